/*
 * Shows an information screen for map customization built from launch-provided resource ids and
 * text, and on the action button hands the asset and map ids to MapsActivityLauncher before
 * closing.
 */
package com.ixvetix.home;

import android.view.View;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.home.fragments.InfoscreenFragment_;

import java.util.ArrayList;

/**
 * Introduces map customization: a title, a video or an image with its text, and an action button
 * that goes on to customize the map (mapId, mapVersion) of assetId.
 */
public class MapCustomizationIntroductionActivity extends BaseFragmentActivity {

    String assetId;
    String mapId;
    String mapVersion;
    int titleId;
    int resId;
    boolean isImageRes;
    boolean loopBack;
    ArrayList<String> infoText;
    int buttonTextResource;
    boolean showActionButton;
    int learningPercent;
    boolean isLaunchedFromPush;

    ButtonComponent actionButton;

    void init() {
        if (isAssetDataMissing()) {
            return;
        }
        // Zero means no resource was passed, so the header and the button text keep what the
        // layout gives them.
        if (titleId != 0) {
            setHeaderTitle(titleId);
        }
        if (buttonTextResource != 0) {
            actionButton.setText(buttonTextResource);
        }
        // showActionButton is false unless set, so without that extra the button is GONE and
        // actionButton() cannot be reached.
        actionButton.setVisibility(showActionButton ? View.VISIBLE : View.GONE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.informationFragmentContainer, InfoscreenFragment_.builder()
                        .resId(resId).isImageRes(isImageRes).loopBack(loopBack).infoText(infoText).build())
                .commitAllowingStateLoss();
    }

    void actionButton() {
        MapsActivityLauncher.launchMapsCustomization(this, assetId, mapId, mapVersion, learningPercent, isLaunchedFromPush, 0);
        finish();
    }
}
