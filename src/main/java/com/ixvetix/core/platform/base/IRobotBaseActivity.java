package com.ixvetix.core.platform.base;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixvetix.common.logging.ILogger;
import com.ixvetix.common.logging.Log;
import com.ixvetix.common.ui.R;
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController;
import com.ixvetix.common.ui.navigation.stack.OnBackPressed;

/**
 * The base of the app's activities that show flows of screens. An activity that hosts flows hands
 * its {@link FlowNavigationController} in with {@link #setNavigator}; fragments and UI components
 * reach it through the activity.
 */
public class IRobotBaseActivity extends AppCompatActivity {

    protected ILogger mLog = Log.getGlobalLogger();

    @Nullable
    private FlowNavigationController navigator;

    private boolean listensToIntent;

    @Nullable
    public FlowNavigationController getNavigator() {
        return navigator;
    }

    public void setNavigator(@Nullable FlowNavigationController navigator) {
        this.navigator = navigator;
    }

    /**
     * Back goes first to the top screen, if it handles back itself, then pops a screen of the
     * flows; once no flow is left, the activity handles it as usual.
     */
    @Override
    public void onBackPressed() {
        FlowNavigationController flows = navigator;
        if (flows != null) {
            Fragment top = flows.peekFragment();
            if (top instanceof OnBackPressed && ((OnBackPressed) top).onBackPressed()) {
                return;
            }
            if (flows.getStackCount() > 0 && flows.popScreen(flows.getActiveFlowId(), null)) {
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Whether a new intent (an app link coming back) replaces the activity's intent, so that a
     * screen reads its data on resume.
     */
    public void shouldListenToIntent(boolean listen) {
        listensToIntent = listen;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (listensToIntent) {
            setIntent(intent);
        }
    }

    /**
     * Slides this activity in from the end as it opens.
     */
    public void appearSlideIn() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Slides this activity out to the end as it closes.
     */
    public void disappearSlideOut() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
