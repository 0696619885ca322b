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

    public MissionSurveyViewState(
            ArrayList<MissionSurveyOption> options,
            String configuration,
            int columnsCount,
            boolean satisfactionHighlighted,
            String selectOptionsHint,
            boolean submitEnabled,
            String submitTitle,
            String subtitle,
            String title) {
        this.mOptions = options;
        this.mConfiguration = configuration;
        this.mColumnsCount = columnsCount;
        this.mSatisfactionHighlighted = satisfactionHighlighted;
        this.mSelectOptionsHint = selectOptionsHint;
        this.mSubmitEnabled = submitEnabled;
        this.mSubmitTitle = submitTitle;
        this.mSubtitle = subtitle;
        this.mTitle = title;
    }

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

    @Override
    public String toString() {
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
                + "}";
    }
}
