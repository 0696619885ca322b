/*
 * Settings-and-help screen for one robot: init() labels the two rows, and each row's click handler
 * passes the injected assetId on, either to the settings-screen component or to the help summary.
 */
package com.ixvetix.home;

import com.ixvetix.common.ui.bridge.AppUIComponentBridge;
import com.ixvetix.common.ui.view.SelectableRowComponent;
import com.ixvetix.home.component.CommonUIComponentRegistry;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The settings row of a Braava jet: its settings and its help.
 */
public class BraavaMoreTableViewActivity extends BaseFragmentActivity {

    /**
     * Set from the intent extra before the layout exists; stays null if the intent carries no
     * assetId.
     */
    String assetId;

    SelectableRowComponent helpMenu;
    SelectableRowComponent settingsMenu;

    protected void init() {
        setHeaderTitle(R.string.braava_more_title);
        settingsMenu.setHeadingText(getString(R.string.braava_more_settings));
        helpMenu.setHeadingText(getString(R.string.braava_more_help));
    }

    /**
     * Wraps assetId in a mutable one-element list; if the extra was missing, that list holds a
     * single null.
     */
    void settingsMenu() {
        CommonUIComponentRegistry.getInstance()
                .createComponent(new ArrayList<>(Collections.singletonList(assetId)), "settings-screen", "")
                .start(this);
    }

    void helpMenu() {
        AppUIComponentBridge.getInstance().goToHelpSummary(this, assetId);
    }
}
