/*
 * Holds one snapshot of survey view data: a list of options, two lists of SurveyAnswer, a column
 * count, two flags and six strings, all set once in the constructor and read through getters.
 * Fields are final, but the three ArrayLists are stored and returned by reference, so their
 * contents can still change.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class MissionSurveyViewState {
    /*package*/ final ArrayList<MissionSurveyOption> mOptions;
    /*package*/ final String mConfiguration;
    /*package*/ final int mColumnsCount;
    /*package*/ final boolean mSatisfactionHighlighted;
    /*package*/ final String mSelectOptionsHint;
    /*package*/ final boolean mSubmitEnabled;
    /*package*/ final String mSubmitTitle;
    /*package*/ final String mSubtitle;
    /*package*/ final String mTitle;
    /*package*/ final String mSelectOptionsImage;
    /*package*/ final ArrayList<SurveyAnswer> mSatisfactionImages;
    /*package*/ final ArrayList<SurveyAnswer> mActionButtons;

    /**
     * Twelve arguments in a fixed order; swapping adjacent String parameters such as subtitle and
     * title compiles without error.
     */
    public MissionSurveyViewState(
            ArrayList<MissionSurveyOption> options,
            String configuration,
            int columnsCount,
            boolean satisfactionHighlighted,
            String selectOptionsHint,
            boolean submitEnabled,
            String submitTitle,
            String subtitle,
            String title,
            String selectOptionsImage,
            ArrayList<SurveyAnswer> satisfactionImages,
            ArrayList<SurveyAnswer> actionButtons) {
        // Lists are kept without copying; a caller that later edits its list edits this state too.
        this.mOptions = options;
        this.mConfiguration = configuration;
        // Stored as any int; the class does not check that it is positive.
        this.mColumnsCount = columnsCount;
        this.mSatisfactionHighlighted = satisfactionHighlighted;
        this.mSelectOptionsHint = selectOptionsHint;
        this.mSubmitEnabled = submitEnabled;
        this.mSubmitTitle = submitTitle;
        this.mSubtitle = subtitle;
        this.mTitle = title;
        this.mSelectOptionsImage = selectOptionsImage;
        this.mSatisfactionImages = satisfactionImages;
        this.mActionButtons = actionButtons;
    }

    /**
     * Returns the live list, so a caller's add or remove changes this state object.
     */
    public ArrayList<MissionSurveyOption> getOptions() {
        return mOptions;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public int getColumnsCount() {
        return mColumnsCount;
    }

    public boolean getSatisfactionHighlighted() {
        return mSatisfactionHighlighted;
    }

    public String getSelectOptionsHint() {
        return mSelectOptionsHint;
    }

    public boolean getSubmitEnabled() {
        return mSubmitEnabled;
    }

    public String getSubmitTitle() {
        return mSubmitTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSelectOptionsImage() {
        return mSelectOptionsImage;
    }

    public ArrayList<SurveyAnswer> getSatisfactionImages() {
        return mSatisfactionImages;
    }

    public ArrayList<SurveyAnswer> getActionButtons() {
        return mActionButtons;
    }

    @Override
    public String toString() {
        // Lists print through ArrayList.toString, which calls each element's toString;
        // MissionSurveyOption and its proxy declare no override, so each option prints as its
        // class name, an @ and a hex hash code.
        return "MissionSurveyViewState{"
                + "mOptions=" + mOptions
                + ",mConfiguration=" + mConfiguration
                + ",mColumnsCount=" + mColumnsCount
                + ",mSatisfactionHighlighted=" + mSatisfactionHighlighted
                + ",mSelectOptionsHint=" + mSelectOptionsHint
                + ",mSubmitEnabled=" + mSubmitEnabled
                + ",mSubmitTitle=" + mSubmitTitle
                + ",mSubtitle=" + mSubtitle
                + ",mTitle=" + mTitle
                + ",mSelectOptionsImage=" + mSelectOptionsImage
                + ",mSatisfactionImages=" + mSatisfactionImages
                + ",mActionButtons=" + mActionButtons
                + "}";
    }
}
