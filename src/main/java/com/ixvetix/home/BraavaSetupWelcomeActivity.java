/*
 * First setup screen for the Altadena SKU type: init() labels the rows and loops the add-robot
 * video. Its row handlers open the connect step or the help summary.
 */
package com.ixvetix.home;

import com.ixvetix.common.ui.bridge.AppUIComponentBridge;
import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.core.SkuType;
import com.ixvetix.home.util.AssetMovieFactory;
import com.ixvetix.home.util.AssetMovieLocation;

/**
 * The start of a Braava jet setup: an introduction video, the way on to connecting the robot, and
 * a link to learn more.
 */
public class BraavaSetupWelcomeActivity extends BaseFragmentActivity {

    SelectableRowComponent addRobot;
    SelectableRowComponent learnMore;
    CustomVideoView setupIntroVideo;

    /**
     * Overrides the base activity's hook with false; this screen reads no asset extra.
     */
    @Override
    protected boolean getRequiresAssetContent() {
        return false;
    }

    protected void init() {
        setHeaderTitle(R.string.braava_setup_title);
        addRobot.setHeadingText(getString(R.string.braava_setup_add_robot));
        learnMore.setHeadingText(getString(R.string.learn_more));
        // Uses the add-robot clip, while the connect step uses the activation clip of the same
        // type.
        setupIntroVideo.setSource(AssetMovieFactory.getMovieResourceForSkuType(AssetMovieLocation.Provisioning_AddRobot, SkuType.Altadena));
        setupIntroVideo.setLooping(true);
        setupIntroVideo.start();
    }

    /**
     * Launches the connect step without finish(), so pressing back returns here.
     */
    void addRobot() {
        BraavaSetupConnectActivity_.intent(this).start();
    }

    /**
     * Passes null as the asset id, because this screen holds none.
     */
    void learnMore() {
        AppUIComponentBridge.getInstance().goToHelpSummary(this, null);
    }
}
