package com.ixvetix.core;

import java.util.ArrayList;

public final class ScheduleListViewState {
    /*package*/ final ArrayList<ScheduleListItem> mScheduleItems;
    /*package*/ final boolean mShowTipCard;
    /*package*/ final String mConfiguration;
    /*package*/ final boolean mIsUpdateInProgress;
    /*package*/ final ButtonDescriptor mScheduleActionButton;

    public ScheduleListViewState(
            ArrayList<ScheduleListItem> scheduleItems,
            boolean showTipCard,
            String configuration,
            boolean isUpdateInProgress,
            ButtonDescriptor scheduleActionButton) {
        this.mScheduleItems = scheduleItems;
        this.mShowTipCard = showTipCard;
        this.mConfiguration = configuration;
        this.mIsUpdateInProgress = isUpdateInProgress;
        this.mScheduleActionButton = scheduleActionButton;
    }

    public ArrayList<ScheduleListItem> getScheduleItems() {
        return mScheduleItems;
    }

    public boolean getShowTipCard() {
        return mShowTipCard;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public boolean getIsUpdateInProgress() {
        return mIsUpdateInProgress;
    }

    public ButtonDescriptor getScheduleActionButton() {
        return mScheduleActionButton;
    }

    @Override
    public String toString() {
        return "ScheduleListViewState{"
                + "mScheduleItems=" + mScheduleItems
                + ",mShowTipCard=" + mShowTipCard
                + ",mConfiguration=" + mConfiguration
                + ",mIsUpdateInProgress=" + mIsUpdateInProgress
                + ",mScheduleActionButton=" + mScheduleActionButton
                + "}";
    }
}
