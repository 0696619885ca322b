package com.ixvetix.core;

import java.util.ArrayList;

public final class SmartCleanActionsViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<ButtonDescriptor> mButtons;

    public SmartCleanActionsViewState(
            String configuration,
            ArrayList<ButtonDescriptor> buttons) {
        this.mConfiguration = configuration;
        this.mButtons = buttons;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<ButtonDescriptor> getButtons() {
        return mButtons;
    }

    @Override
    public String toString() {
        return "SmartCleanActionsViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mButtons=" + mButtons
                + "}";
    }
}
