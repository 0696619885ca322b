package com.ixvetix.home;

import com.ixvetix.home.ui.mission.NoMapMissionDetailsFragment;

/**
 * The mission details of the legacy renderer path: the mission's details and status for assetId
 * and missionId, without the native mission map.
 */
public class LegacyMissionDetailsActivity extends BaseFragmentActivity {

    String assetId;
    int missionId;

    void init() {
        if (isAssetDataMissing() || getSupportFragmentManager().findFragmentById(R.id.mission_details_container) != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mission_details_container, NoMapMissionDetailsFragment.newInstance(assetId, missionId))
                .commit();
    }
}
