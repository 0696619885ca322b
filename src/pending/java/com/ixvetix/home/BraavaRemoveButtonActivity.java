/*
 * Drives removal of one robot from a confirmation screen. populateViews labels the screen with the
 * robot's name and records an analytics view. Confirming the dialog leads to
 * registerForRemovalEvent, which subscribes this activity to RemoveRobotEvent and asks
 * RobotManager to remove the current robot. When the event arrives, onRemoveRobotEvent drops the
 * subscription, forgets the removed robot and shows a message whose dismissal returns home. The
 * subscription is released at most once, either there or in onDestroy.
 */
package com.ixvetix.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.Keep;
import android.widget.Button;
import android.widget.TextView;

import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.Assembler;
import com.ixvetix.core.AssetId;
import com.ixvetix.core.AssetInfo;
import com.ixvetix.core.EventType;
import com.ixvetix.core.RemoveRobotEvent;
import com.ixvetix.home.events.DomainEventBus;
import com.ixvetix.home.util.LocaleUtils;

public class BraavaRemoveButtonActivity extends BaseFragmentActivity {

    private final static String TAG = BraavaRemoveButtonActivity.class.getSimpleName();

    /**
     * Non-null only while subscribed; both release paths unsubscribe and then reset it to null, so
     * the second path finds nothing to undo.
     */
    private DomainEventBus domainEventBus = null;

    /**
     * BraavaRemoveButtonActivity_ fills these from intent extras and view lookup before
     * populateViews runs.
     */
    String robotName;

    String assetId;

    TextView removeText;

    Button removeButton;

    IRobotApplication app;

    void populateViews() {
        setTitles(robotName, R.string.title_activity_remove_table_view);
        removeButton.setText(getString(R.string.remove_robot, robotName));
        removeButton.setBackground(getResources().getDrawable(R.drawable.clickable_background_blue));
        removeText.setText(getString(R.string.remove_desc, robotName));
        // Looks the robot up by the assetId extra and uses the result without a null check.
        AssetInfo assetInfo = LocaleUtils.getRobot(assetId).getAssetInfo();
        AnalyticsSubsystem.getInstance().trackRemoveRobotViewed(assetInfo);
    }

    public void showRemoveConfirmation() {
        new android.app.AlertDialog.Builder(this)
        .setTitle(getString(R.string.remove_robot, robotName))
        .setMessage(getString(R.string.confirm_robot_remove_desc, robotName))
        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                registerForRemovalEvent();
            }
        })
        .setNegativeButton(R.string.no, null)
        .show();
    }

    protected void registerForRemovalEvent() {
        domainEventBus = (DomainEventBus) Assembler.getInstance().getDomainEventBus();
        // Subscribing before the removal request means the event for this removal already has a
        // subscriber when it fires; the removal itself targets LocaleUtils.getCurrentRobot(), not
        // the assetId field.
        domainEventBus.subscribe(this, EventType.RemoveRobotEvent);
        RobotManager.removeRobot(LocaleUtils.getCurrentRobot());
    }

    public void showRemovedMessage() {
        // Don't show a dialog once the activity is going away.
        if (!isFinishing() && !isDestroyed()) {
            // Reports OK to the calling screen before the message is shown.
            setResult(RESULT_OK);
            String message = String.format(getString(R.string.removed_message), robotName);
            new AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LocaleUtils.goHome(BraavaRemoveButtonActivity.this);
                }
            })
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    LocaleUtils.goHome(BraavaRemoveButtonActivity.this);
                }
            })
            .show();
        }
    }

    @Override
    protected void onDestroy() {
        if (domainEventBus != null) {
            domainEventBus.unsubscribe(this, EventType.RemoveRobotEvent);
            domainEventBus = null;
        }
        super.onDestroy();
    }

    @Keep
    public void onRemoveRobotEvent(RemoveRobotEvent event) {
        if (domainEventBus != null) {
            domainEventBus.unsubscribe(this, EventType.RemoveRobotEvent);
            domainEventBus = null;
        }

        AssetId removedRobotAssetId = event.assetId();
        // Forgets the robot named by the event's asset id rather than this screen's assetId field.
        LocaleUtils.forgetRobot(removedRobotAssetId.getId());
        showRemovedMessage();
    }
}
