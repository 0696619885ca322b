/*
 * Opens a screen for one message centre notification. start() packs the asset id and the
 * notification's event id into the intent, and onCreate hands both to a
 * MessageCenterTemplateFragment placed in the container view.
 */
package com.ixvetix.home.notificationcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvetix.core.NotificationCenterDataItem;
import com.ixvetix.core.platform.base.IRobotBaseActivity;
import com.ixvetix.home.R;
import com.ixvetix.home.coaching.messagecenter.MessageCenterTemplateFragment;

/**
 * Shows the details of one message centre notification: its title, texts, media and call to
 * action, found by the notification's event id.
 */
public class NotificationDetailsActivity extends IRobotBaseActivity {

    private static final String ASSET_ID_EXTRA = "ASSET_ID";
    private static final String EVENT_ID_EXTRA = "EVENT_ID";

    public static void start(Context context, String assetId, NotificationCenterDataItem item) {
        Intent intent = new Intent(context, NotificationDetailsActivity.class);
        intent.putExtra(ASSET_ID_EXTRA, assetId);
        intent.putExtra(EVENT_ID_EXTRA, item.getEventId());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            String assetId = getIntent().getStringExtra(ASSET_ID_EXTRA);
            String eventId = getIntent().getStringExtra(EVENT_ID_EXTRA);
            // Missing extras become empty strings before they reach the fragment.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, MessageCenterTemplateFragment.newInstance(
                            assetId == null ? "" : assetId, eventId == null ? "" : eventId))
                    .commit();
        }
    }
}
