/*
 * Carries one snapshot of the connected-services screen: a header title id, a configuration
 * string, the list of sections, an optional error dialog and a more-options text id. Values are
 * stored exactly as passed and returned by plain getters.
 */
package com.ixvetix.core;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class ConnectedServicesViewState {
    /*package*/ final String mHeaderTitleId;
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<ConnectedServiceSection> mConnectedServiceSectionList;
    /*package*/ final AlertDialogViewState mErrorDialog;
    /*package*/ final int mMoreOptionsTextId;

    public ConnectedServicesViewState(
            String headerTitleId,
            String configuration,
            ArrayList<ConnectedServiceSection> connectedServiceSectionList,
            @Nullable AlertDialogViewState errorDialog,
            int moreOptionsTextId) {
        this.mHeaderTitleId = headerTitleId;
        this.mConfiguration = configuration;
        this.mConnectedServiceSectionList = connectedServiceSectionList;
        // The error dialog is the one field marked @Nullable; the constructor stores null as is
        // and getErrorDialog hands it back, so readers must check for it.
        this.mErrorDialog = errorDialog;
        this.mMoreOptionsTextId = moreOptionsTextId;
    }

    public String getHeaderTitleId() {
        return mHeaderTitleId;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    /**
     * Returns the stored list itself, so edits made through it change this state.
     */
    public ArrayList<ConnectedServiceSection> getConnectedServiceSectionList() {
        return mConnectedServiceSectionList;
    }

    @Nullable
    public AlertDialogViewState getErrorDialog() {
        return mErrorDialog;
    }

    public int getMoreOptionsTextId() {
        return mMoreOptionsTextId;
    }

    @Override
    public String toString() {
        // Null fields, including an absent error dialog, print as null; the section list prints
        // through each section's own toString.
        return "ConnectedServicesViewState{"
                + "mHeaderTitleId=" + mHeaderTitleId
                + ",mConfiguration=" + mConfiguration
                + ",mConnectedServiceSectionList=" + mConnectedServiceSectionList
                + ",mErrorDialog=" + mErrorDialog
                + ",mMoreOptionsTextId=" + mMoreOptionsTextId
                + "}";
    }
}
