package com.ixvetix.home;

import android.view.View;
import android.widget.FrameLayout;

import com.ixvetix.home.ui.mission.GoToMapPrivacyFragment;

/**
 * Shown instead of the floor plan when the robot (extra assetId) may not upload maps: says that
 * smart maps are off and leads to the map privacy settings.
 */
public class GoToMapPrivacyActivity extends BaseFragmentActivity {

    String assetId;

    protected void init() {
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), GoToMapPrivacyFragment.newInstance(assetId, false))
                .commit();
    }
}
