package com.ixvetix.home;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.home.fragments.InfoscreenFragment_;
import com.ixvetix.home.util.IRUtils;

import java.util.ArrayList;

/**
 * A help screen: a title, a video or an image with its steps, and optionally an action button that
 * closes the help (and with proceedToCleanScreen goes on to the home screen).
 */
public class VideoHelpActivity extends BaseFragmentActivity {

    int titleId;
    int resId;
    boolean isImageRes;
    ArrayList<String> infoText;
    boolean showActionButton;
    boolean shouldBackActAsActionButton;
    boolean proceedToCleanScreen;

    ButtonComponent actionButton;

    @Override
    protected boolean getRequiresAssetContent() {
        return false;
    }

    protected void init() {
        if (titleId != 0) {
            setHeaderTitle(titleId);
        }
        actionButton.setVisibility(showActionButton ? android.view.View.VISIBLE : android.view.View.GONE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.informationFragmentContainer, InfoscreenFragment_.builder()
                        .resId(resId).isImageRes(isImageRes).infoText(infoText).build())
                .commitAllowingStateLoss();
    }

    void actionButton() {
        if (proceedToCleanScreen) {
            IRUtils.showHomeScreenForCurrentAsset(this);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (shouldBackActAsActionButton) {
            actionButton();
        } else {
            super.onBackPressed();
        }
    }
}
