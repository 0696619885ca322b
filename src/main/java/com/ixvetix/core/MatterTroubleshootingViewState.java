/*
 * Immutable snapshot of the Matter troubleshooting screen: a configuration name, header text, a
 * list of troubleshooting items and a list of action button descriptors. Equality and hashing run
 * over all four fields. The two constants name configurations a caller may use.
 */
package com.ixvetix.core;

import java.util.ArrayList;

/**
 * State of the Matter troubleshooting UI.
 */
public final class MatterTroubleshootingViewState {
    public static final String INITIAL_CONFIGURATION = "Initial";
    public static final String READY_CONFIGURATION = "Ready";
    /**
     * State of the Matter troubleshooting UI.
     */
    public MatterTroubleshootingViewState(
            /*package*/ String configuration,
            /*package*/ String headerText,
            /*package*/ ArrayList<MatterTroubleshootingItem> items,
            /*package*/ ArrayList<ButtonDescriptor> actionButtons) {
        mConfiguration = configuration;
        mHeaderText = headerText;
        // The lists are stored as passed with no copy, and the getters hand back those same
        // instances. Changing a list after construction therefore changes this state's equals and
        // hashCode.
        mItems = items;
        mActionButtons = actionButtons;
    }

    public String getConfiguration() {
        return mConfiguration;
    }
    /*package*/ final String mConfiguration;

    public String getHeaderText() {
        return mHeaderText;
    }
    /*package*/ final String mHeaderText;

    public ArrayList<MatterTroubleshootingItem> getItems() {
        return mItems;
    }
    /*package*/ final ArrayList<MatterTroubleshootingItem> mItems;

    public ArrayList<ButtonDescriptor> getActionButtons() {
        return mActionButtons;
    }
    /*package*/ final ArrayList<ButtonDescriptor> mActionButtons;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MatterTroubleshootingViewState)) {
            return false;
        }
        MatterTroubleshootingViewState otherMatterTroubleshootingViewState = (MatterTroubleshootingViewState) other;
        // No field here is null-checked, so all four must be non-null. Lists compare element by
        // element and in order, so reordering the action buttons makes two states unequal.
        return mConfiguration.equals(otherMatterTroubleshootingViewState.mConfiguration) && mHeaderText.equals(otherMatterTroubleshootingViewState.mHeaderText) && mItems.equals(otherMatterTroubleshootingViewState.mItems) && mActionButtons.equals(otherMatterTroubleshootingViewState.mActionButtons);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Same 17/31 fold over four fields: 15699857 (that is 17*31^4) + 31^3*config + 31^2*header
        // + 31*items + buttons, wrapping on int overflow.
        result = 31 * result + mConfiguration.hashCode();
        result = 31 * result + mHeaderText.hashCode();
        result = 31 * result + mItems.hashCode();
        result = 31 * result + mActionButtons.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MatterTroubleshootingViewState{");
        stringBuilder.append("mConfiguration=");
        stringBuilder.append(mConfiguration);
        stringBuilder.append(",mHeaderText=");
        stringBuilder.append(mHeaderText);
        stringBuilder.append(",mItems=");
        stringBuilder.append(mItems);
        stringBuilder.append(",mActionButtons=");
        stringBuilder.append(mActionButtons);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
