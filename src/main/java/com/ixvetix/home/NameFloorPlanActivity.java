package com.ixvetix.home;

import android.widget.ImageView;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.core.MapsUIService;
import com.ixvetix.core.MapsUIServiceCommand;
import com.ixvetix.core.MapsUIServiceData;
import com.ixvetix.core.RegistryService;

/**
 * Lets the user pick or type a name for the asset's map in NameFloorPlanFragment; done sends the
 * name to the maps service and finishes with RESULT_OK, close finishes without naming.
 */
public class NameFloorPlanActivity extends BaseFragmentActivity {

    String assetId;
    String doneButtonText;
    boolean isRenamingMap;

    CustomTextView doneButton;
    ImageView closeButton;

    private NameFloorPlanFragment fragment;

    void init() {
        if (isAssetDataMissing()) {
            return;
        }
        if (doneButtonText != null) {
            doneButton.setText(doneButtonText);
        }
        fragment = NameFloorPlanFragment.newInstance(assetId);
        getSupportFragmentManager().beginTransaction().replace(R.id.nameFloorPlanContainer, fragment).commitNow();
    }

    public void configureDoneButton(boolean enabled) {
        doneButton.setEnabled(enabled);
    }

    void doneButton() {
        MapsUIService mapsUIService = RegistryService.getInstance().getMapsUIService(assetId);
        MapsUIServiceData data = RegistryService.getInstance().createMapsUIServiceData();
        data.setNewMapName(fragment.getFloorPlanName());
        mapsUIService.sendCommand(MapsUIServiceCommand.NameMap, data);
        setResult(RESULT_OK);
        finish();
    }

    void closeButton() {
        finish();
    }
}
