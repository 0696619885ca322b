/*
 * Holds everything a schedule list screen shows at one moment: the ScheduleListItem rows, a
 * tip-card flag and texts, an update-in-progress flag, an action button descriptor, an optional
 * error dialog, a header title, an info-screen descriptor and navigation accessibility text. It is
 * the type ScheduleListViewModel.currentState returns. Each field is set once in the constructor
 * and read through a getter or directly from within the package.
 */
package com.ixvetix.core;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class ScheduleListViewState {
    /*package*/ final ArrayList<ScheduleListItem> mScheduleItems;
    /*package*/ final boolean mShowTipCard;
    /*package*/ final String mConfiguration;
    /*package*/ final boolean mIsUpdateInProgress;
    /*package*/ final ButtonDescriptor mScheduleActionButton;
    /*package*/ final String mTipDescription;
    /*package*/ final String mTipTitleId;
    /*package*/ final AlertDialogViewState mErrorDialog;
    /*package*/ final LocalizedStringDescriptor mHeaderTitle;
    /*package*/ final InfoScreenDescriptor mInfoScreenDescriptor;
    /*package*/ final String mNavigationActionAccessibilityText;

    public ScheduleListViewState(
            ArrayList<ScheduleListItem> scheduleItems,
            boolean showTipCard,
            String configuration,
            boolean isUpdateInProgress,
            ButtonDescriptor scheduleActionButton,
            String tipDescription,
            String tipTitleId,
            @Nullable AlertDialogViewState errorDialog,
            LocalizedStringDescriptor headerTitle,
            InfoScreenDescriptor infoScreenDescriptor,
            String navigationActionAccessibilityText) {
        this.mScheduleItems = scheduleItems;
        this.mShowTipCard = showTipCard;
        this.mConfiguration = configuration;
        this.mIsUpdateInProgress = isUpdateInProgress;
        this.mScheduleActionButton = scheduleActionButton;
        this.mTipDescription = tipDescription;
        this.mTipTitleId = tipTitleId;
        this.mErrorDialog = errorDialog;
        this.mHeaderTitle = headerTitle;
        this.mInfoScreenDescriptor = infoScreenDescriptor;
        this.mNavigationActionAccessibilityText = navigationActionAccessibilityText;
    }

    /**
     * Returns the stored list itself, so adding or removing rows through it changes this state and
     * what toString prints.
     */
    public ArrayList<ScheduleListItem> getScheduleItems() {
        return mScheduleItems;
    }

    public boolean getShowTipCard() {
        return mShowTipCard;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public boolean isUpdateInProgress() {
        return mIsUpdateInProgress;
    }

    public ButtonDescriptor getScheduleActionButton() {
        return mScheduleActionButton;
    }

    public String getTipDescription() {
        return mTipDescription;
    }

    public String getTipTitleId() {
        return mTipTitleId;
    }

    /**
     * Returns the constructor's errorDialog, which may be null, so callers need a null check
     * before using it.
     */
    @Nullable
    public AlertDialogViewState getErrorDialog() {
        return mErrorDialog;
    }

    public LocalizedStringDescriptor getHeaderTitle() {
        return mHeaderTitle;
    }

    public InfoScreenDescriptor getInfoScreenDescriptor() {
        return mInfoScreenDescriptor;
    }

    public String getNavigationActionAccessibilityText() {
        return mNavigationActionAccessibilityText;
    }

    /**
     * Joins all eleven fields in declaration order. The item list prints each ScheduleListItem
     * through its own toString, so a long list gives long output.
     */
    @Override
    public String toString() {
        return "ScheduleListViewState{"
                + "mScheduleItems=" + mScheduleItems
                + ",mShowTipCard=" + mShowTipCard
                + ",mConfiguration=" + mConfiguration
                + ",mIsUpdateInProgress=" + mIsUpdateInProgress
                + ",mScheduleActionButton=" + mScheduleActionButton
                + ",mTipDescription=" + mTipDescription
                + ",mTipTitleId=" + mTipTitleId
                + ",mErrorDialog=" + mErrorDialog
                + ",mHeaderTitle=" + mHeaderTitle
                + ",mInfoScreenDescriptor=" + mInfoScreenDescriptor
                + ",mNavigationActionAccessibilityText=" + mNavigationActionAccessibilityText
                + "}";
    }
}
