package com.ixvetix.home;

import com.ixvetix.common.ui.bridge.AppUIComponentBridge;
import com.ixvetix.core.Assembler;
import com.ixvetix.core.LegacyMapsUIServiceCommand;
import com.ixvetix.core.LegacyMapsUIServiceData;
import com.ixvetix.core.RenderPresenter;
import com.ixvetix.home.fragments.MapGLRenderFragment;

/**
 * Map customization of the legacy renderer: tells the legacy maps service which persistent map the
 * application tracks and shows that map in MapGLRenderFragment. Leaving goes back to the clean
 * screen when the screen was opened from a push or asked to.
 */
public class LegacyMapCustomizationActivity extends BaseFragmentActivity {

    String assetId;
    int mapLearningPercent;
    boolean isLaunchedFromPush;
    boolean shouldReturnToCleanScreen;

    void init() {
        if (isAssetDataMissing() || getSupportFragmentManager().findFragmentById(R.id.map_renderer_fragment_container) != null) {
            return;
        }
        LegacyMapsUIServiceData data = LegacyMapsUIServiceData.create();
        data.setCustomizationMapId(((IRobotApplication) getApplication()).getPersistentMapIdentifier());
        Assembler.getInstance().getLegacyMapUIService(assetId).sendCommand(LegacyMapsUIServiceCommand.SetPersistentMapId, data);
        RenderPresenter renderPresenter = data.getMapRenderer();
        if (renderPresenter != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.map_renderer_fragment_container, MapGLRenderFragment.newInstance(renderPresenter, false, true))
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (isLaunchedFromPush || shouldReturnToCleanScreen) {
            AppUIComponentBridge.getInstance().goToCleanScreen(this);
        }
        super.onBackPressed();
    }
}
