/*
 * Value holder for a details screen: a configuration string, a title, optional info-screen and
 * timeline descriptors, a button list, an optional alert dialog and an optional timeline payload.
 * The constructor sets each field once and the getters return them. equals, hashCode and toString
 * all walk the seven fields in the same order, so two states are equal exactly when every field
 * matches.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class SmartCleanDetailsViewState {

    /**
     * The configuration constants are plain strings. The constructor never checks that
     * mConfiguration is one of them, and equals compares it by String.equals, so an equal literal
     * from elsewhere counts the same.
     */
    public static final String LOADING_CONFIGURATION = "Loading";

    public static final String REFRESHING_CONFIGURATION = "Refreshing";

    public static final String READY_CONFIGURATION = "Ready";

    final String mConfiguration;

    final String mTitle;

    final InfoScreenDescriptor mInfoScreenDescriptor;

    final UIComponentDescriptor mTimelineComponent;

    /**
     * The list is stored as passed in and getButtons returns it without copying. Adding or
     * removing buttons through either reference changes this state's equals and hashCode results.
     */
    final ArrayList<ButtonDescriptor> mButtons;

    final AlertDialogViewState mAlertDialog;

    final String mTimelinePayload;

    /**
     * No argument is checked here. configuration, title and buttons must be non-null because
     * equals and hashCode call methods on them directly; the other four fields may be null.
     */
    public SmartCleanDetailsViewState(String configuration, String title, InfoScreenDescriptor infoScreenDescriptor, UIComponentDescriptor timelineComponent, ArrayList<ButtonDescriptor> buttons, AlertDialogViewState alertDialog, String timelinePayload) {
        this.mConfiguration = configuration;
        this.mTitle = title;
        this.mInfoScreenDescriptor = infoScreenDescriptor;
        this.mTimelineComponent = timelineComponent;
        this.mButtons = buttons;
        this.mAlertDialog = alertDialog;
        this.mTimelinePayload = timelinePayload;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getTitle() {
        return mTitle;
    }

    public InfoScreenDescriptor getInfoScreenDescriptor() {
        return mInfoScreenDescriptor;
    }

    public UIComponentDescriptor getTimelineComponent() {
        return mTimelineComponent;
    }

    public ArrayList<ButtonDescriptor> getButtons() {
        return mButtons;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public String getTimelinePayload() {
        return mTimelinePayload;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SmartCleanDetailsViewState)) {
            return false;
        }
        SmartCleanDetailsViewState other = (SmartCleanDetailsViewState) o;
        // A nullable field matches when both sides are null, or when this side's equals accepts
        // the other. The button lists are compared element by element in order, so the same
        // buttons in a different order are unequal. A null or non-state argument fails the
        // instanceof test and returns false.
        return mConfiguration.equals(other.mConfiguration)
            && mTitle.equals(other.mTitle)
            && ((mInfoScreenDescriptor == null && other.mInfoScreenDescriptor == null) || (mInfoScreenDescriptor != null && mInfoScreenDescriptor.equals(other.mInfoScreenDescriptor)))
            && ((mTimelineComponent == null && other.mTimelineComponent == null) || (mTimelineComponent != null && mTimelineComponent.equals(other.mTimelineComponent)))
            && mButtons.equals(other.mButtons)
            && ((mAlertDialog == null && other.mAlertDialog == null) || (mAlertDialog != null && mAlertDialog.equals(other.mAlertDialog)))
            && ((mTimelinePayload == null && other.mTimelinePayload == null) || (mTimelinePayload != null && mTimelinePayload.equals(other.mTimelinePayload)));
    }

    @Override
    public int hashCode() {
        // Uses the 17/31 fold: the running total is multiplied by 31 before each field's hash is
        // added. A null field adds 0, and the int arithmetic wraps silently on overflow.
        int __result = 17;
        __result = 31 * __result + mConfiguration.hashCode();
        __result = 31 * __result + mTitle.hashCode();
        __result = 31 * __result + (mInfoScreenDescriptor == null ? 0 : mInfoScreenDescriptor.hashCode());
        __result = 31 * __result + (mTimelineComponent == null ? 0 : mTimelineComponent.hashCode());
        __result = 31 * __result + mButtons.hashCode();
        __result = 31 * __result + (mAlertDialog == null ? 0 : mAlertDialog.hashCode());
        __result = 31 * __result + (mTimelinePayload == null ? 0 : mTimelinePayload.hashCode());
        return __result;
    }

    @Override
    public String toString() {
        return "SmartCleanDetailsViewState{"
            + "mConfiguration=" + mConfiguration
            + ",mTitle=" + mTitle
            + ",mInfoScreenDescriptor=" + mInfoScreenDescriptor
            + ",mTimelineComponent=" + mTimelineComponent
            + ",mButtons=" + mButtons
            + ",mAlertDialog=" + mAlertDialog
            + ",mTimelinePayload=" + mTimelinePayload
            + "}";
    }
}
