/*
 * Carries the values one render of a history screen uses: a configuration name, titles and texts,
 * graph selection and graph data, a danger-zone multiplier and label, time selection titles with a
 * selected index, an info section and an alert dialog. Each field is final and set once by the
 * constructor. There is no equals or hashCode override, so instances compare by identity.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class AirPurifierAQIHistoryViewState {

    /**
     * These are configuration names. The constructor accepts any string, and nothing here checks
     * mConfiguration against them.
     */
    public final static String LOADING_CONFIGURATION = "Loading";

    public final static String READY_CONFIGURATION = "Ready";

    public final static String READY_EMPTY_GRAPH_CONFIGURATION = "ReadyEmptyGraph";

    public final static String READY_WITH_DIALOG_CONFIGURATION = "ReadyWithDialog";

    public final static String ALERT_DIALOG_CONFIGURATION = "AlertDialog";

    final String mConfiguration;
    final String mViewTitle;
    final String mEmptyGraphDescription;
    /**
     * This is a boxed Integer, so it can be null. Unboxing a null into an int when reading it
     * would throw NullPointerException.
     */
    final Integer mGraphSelectionIndex;
    final AttributedStringDescriptor mGraphSelectionAttributedStringDescriptor;
    final GraphContainerInfo mGraphContainerInfo;
    final TaggedLineGraphInfo mIndoorAQIGraphInfo;
    /**
     * This is a boxed Float, so it may be null. Callers that unbox it must check for null first.
     */
    final Float mDangerZoneMultiplier;
    final String mDangerZoneText;
    /**
     * The list is stored as passed, and getTimeSelectionTitles returns that same list.
     */
    final ArrayList<String> mTimeSelectionTitles;
    /**
     * As a primitive int, this value can never be null, unlike the boxed graph selection index
     * above.
     */
    final int mTimeSelectionIndex;
    final String mInfoSectionTitle;
    final String mInfoSectionDescription;
    final AlertDialogViewState mAlertDialog;

    /**
     * Takes fourteen arguments in field order and stores each one with no checks.
     */
    public AirPurifierAQIHistoryViewState(
        String configuration,
        String viewTitle,
        String emptyGraphDescription,
        Integer graphSelectionIndex,
        AttributedStringDescriptor graphSelectionAttributedStringDescriptor,
        GraphContainerInfo graphContainerInfo,
        TaggedLineGraphInfo indoorAQIGraphInfo,
        Float dangerZoneMultiplier,
        String dangerZoneText,
        ArrayList<String> timeSelectionTitles,
        int timeSelectionIndex,
        String infoSectionTitle,
        String infoSectionDescription,
        AlertDialogViewState alertDialog) {
        this.mConfiguration = configuration;
        this.mViewTitle = viewTitle;
        this.mEmptyGraphDescription = emptyGraphDescription;
        this.mGraphSelectionIndex = graphSelectionIndex;
        this.mGraphSelectionAttributedStringDescriptor = graphSelectionAttributedStringDescriptor;
        this.mGraphContainerInfo = graphContainerInfo;
        this.mIndoorAQIGraphInfo = indoorAQIGraphInfo;
        this.mDangerZoneMultiplier = dangerZoneMultiplier;
        this.mDangerZoneText = dangerZoneText;
        this.mTimeSelectionTitles = timeSelectionTitles;
        this.mTimeSelectionIndex = timeSelectionIndex;
        this.mInfoSectionTitle = infoSectionTitle;
        this.mInfoSectionDescription = infoSectionDescription;
        this.mAlertDialog = alertDialog;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getViewTitle() {
        return mViewTitle;
    }

    public String getEmptyGraphDescription() {
        return mEmptyGraphDescription;
    }

    public Integer getGraphSelectionIndex() {
        return mGraphSelectionIndex;
    }

    public AttributedStringDescriptor getGraphSelectionAttributedStringDescriptor() {
        return mGraphSelectionAttributedStringDescriptor;
    }

    public GraphContainerInfo getGraphContainerInfo() {
        return mGraphContainerInfo;
    }

    public TaggedLineGraphInfo getIndoorAQIGraphInfo() {
        return mIndoorAQIGraphInfo;
    }

    public Float getDangerZoneMultiplier() {
        return mDangerZoneMultiplier;
    }

    public String getDangerZoneText() {
        return mDangerZoneText;
    }

    public ArrayList<String> getTimeSelectionTitles() {
        return mTimeSelectionTitles;
    }

    public int getTimeSelectionIndex() {
        return mTimeSelectionIndex;
    }

    public String getInfoSectionTitle() {
        return mInfoSectionTitle;
    }

    public String getInfoSectionDescription() {
        return mInfoSectionDescription;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    @Override
    public String toString() {
        // Null fields print as null through string concatenation, so this method does not throw on
        // a partly filled state.
        return "AirPurifierAQIHistoryViewState{" +
            "mConfiguration=" + mConfiguration + "," +
            "mViewTitle=" + mViewTitle + "," +
            "mEmptyGraphDescription=" + mEmptyGraphDescription + "," +
            "mGraphSelectionIndex=" + mGraphSelectionIndex + "," +
            "mGraphSelectionAttributedStringDescriptor=" + mGraphSelectionAttributedStringDescriptor + "," +
            "mGraphContainerInfo=" + mGraphContainerInfo + "," +
            "mIndoorAQIGraphInfo=" + mIndoorAQIGraphInfo + "," +
            "mDangerZoneMultiplier=" + mDangerZoneMultiplier + "," +
            "mDangerZoneText=" + mDangerZoneText + "," +
            "mTimeSelectionTitles=" + mTimeSelectionTitles + "," +
            "mTimeSelectionIndex=" + mTimeSelectionIndex + "," +
            "mInfoSectionTitle=" + mInfoSectionTitle + "," +
            "mInfoSectionDescription=" + mInfoSectionDescription + "," +
            "mAlertDialog=" + mAlertDialog +
        "}";
    }
}
