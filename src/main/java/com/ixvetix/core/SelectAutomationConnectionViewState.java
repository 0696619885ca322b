/*
 * Snapshot of the automation connection screen: header and configuration strings, an updating
 * flag, a banner, a list of connection sections, two optional dialogs, two text ids and a
 * setup-success state. The constructor stores each argument as given and the getters return the
 * same objects, so only the references are fixed and the section list is not copied. toString
 * prints every field, showing absent dialogs as null.
 */
package com.ixvetix.core;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class SelectAutomationConnectionViewState {
    /*package*/ final String mHeaderTitleId;
    /*package*/ final String mConfiguration;
    /*package*/ final boolean mIsConnectionListUpdating;
    /*package*/ final BannerDescriptor mAlertBanner;
    /*package*/ final ArrayList<AutomationConnectionSection> mConnectionSectionList;
    /*package*/ final AlertDialogViewState mErrorDialog;
    /*package*/ final AlertDialogViewState mSwitchConnectionDialog;
    /*package*/ final int mMoreOptionsTextId;
    /*package*/ final int mTipDescriptionTextId;
    /*package*/ final AutomationSetupSuccessViewState mSetupSuccessViewState;

    /**
     * No argument is checked; only the two dialog parameters are declared nullable, yet nothing
     * rejects null for the others.
     */
    public SelectAutomationConnectionViewState(
            String headerTitleId,
            String configuration,
            boolean isConnectionListUpdating,
            BannerDescriptor alertBanner,
            ArrayList<AutomationConnectionSection> connectionSectionList,
            @Nullable AlertDialogViewState errorDialog,
            @Nullable AlertDialogViewState switchConnectionDialog,
            int moreOptionsTextId,
            int tipDescriptionTextId,
            AutomationSetupSuccessViewState setupSuccessViewState) {
        this.mHeaderTitleId = headerTitleId;
        this.mConfiguration = configuration;
        this.mIsConnectionListUpdating = isConnectionListUpdating;
        this.mAlertBanner = alertBanner;
        // The list is kept by reference and the getter returns that same list, so adding or
        // removing sections through either one changes this state.
        this.mConnectionSectionList = connectionSectionList;
        // This field and mSwitchConnectionDialog may be null, as their @Nullable parameters and
        // getters declare; readers must check before using them.
        this.mErrorDialog = errorDialog;
        this.mSwitchConnectionDialog = switchConnectionDialog;
        this.mMoreOptionsTextId = moreOptionsTextId;
        this.mTipDescriptionTextId = tipDescriptionTextId;
        this.mSetupSuccessViewState = setupSuccessViewState;
    }

    public String getHeaderTitleId() {
        return mHeaderTitleId;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public boolean isConnectionListUpdating() {
        return mIsConnectionListUpdating;
    }

    public BannerDescriptor getAlertBanner() {
        return mAlertBanner;
    }

    public ArrayList<AutomationConnectionSection> getConnectionSectionList() {
        return mConnectionSectionList;
    }

    @Nullable
    public AlertDialogViewState getErrorDialog() {
        return mErrorDialog;
    }

    @Nullable
    public AlertDialogViewState getSwitchConnectionDialog() {
        return mSwitchConnectionDialog;
    }

    public int getMoreOptionsTextId() {
        return mMoreOptionsTextId;
    }

    public int getTipDescriptionTextId() {
        return mTipDescriptionTextId;
    }

    public AutomationSetupSuccessViewState getSetupSuccessViewState() {
        return mSetupSuccessViewState;
    }

    @Override
    public String toString() {
        return "SelectAutomationConnectionViewState{"
                + "mHeaderTitleId=" + mHeaderTitleId
                + ",mConfiguration=" + mConfiguration
                + ",mIsConnectionListUpdating=" + mIsConnectionListUpdating
                + ",mAlertBanner=" + mAlertBanner
                + ",mConnectionSectionList=" + mConnectionSectionList
                + ",mErrorDialog=" + mErrorDialog
                + ",mSwitchConnectionDialog=" + mSwitchConnectionDialog
                + ",mMoreOptionsTextId=" + mMoreOptionsTextId
                + ",mTipDescriptionTextId=" + mTipDescriptionTextId
                + ",mSetupSuccessViewState=" + mSetupSuccessViewState
                + "}";
    }
}
