/*
 * Second setup step for the Altadena SKU type: init() sets the texts and loops the activation
 * video. The next button opens provisioning for that type's default SKU and closes this screen.
 */
package com.ixvetix.home;

import android.content.Intent;
import android.widget.TextView;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.core.SkuType;
import com.ixvetix.core.SkuUtils;
import com.ixvetix.home.ui.provisioning.ProvisioningFlowActivity;
import com.ixvetix.home.util.AssetMovieFactory;
import com.ixvetix.home.util.AssetMovieLocation;

/**
 * Shows how to wake the Braava jet so the phone finds it; next goes on to the guided setup of that
 * model.
 */
public class BraavaSetupConnectActivity extends BaseFragmentActivity {

    ButtonComponent nextButton;
    CustomVideoView setupConnectVideo;
    TextView setupDescription;
    TextView setupSubtitle;

    /**
     * Overrides the base activity's hook with false; this screen reads no asset extra.
     */
    @Override
    protected boolean getRequiresAssetContent() {
        return false;
    }

    protected void init() {
        setHeaderTitle(R.string.braava_setup_title);
        setupSubtitle.setText(R.string.braava_setup_connect_subtitle);
        setupDescription.setText(R.string.braava_setup_connect_description);
        // The video is chosen by SKU type, not by a specific robot.
        setupConnectVideo.setSource(AssetMovieFactory.getMovieResourceForSkuType(AssetMovieLocation.Provisioning_Activate, SkuType.Altadena));
        setupConnectVideo.setLooping(true);
        setupConnectVideo.start();
    }

    /**
     * Calling finish() after startActivity drops this step from the back stack, so pressing back
     * from provisioning skips it.
     */
    void nextButton() {
        Intent intent = new Intent(this, ProvisioningFlowActivity.class);
        intent.putExtra("sku", SkuUtils.getDefaultSkuForSkuType(SkuType.Altadena));
        startActivity(intent);
        finish();
    }
}
