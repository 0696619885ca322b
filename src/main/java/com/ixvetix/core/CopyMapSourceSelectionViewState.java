/*
 * Immutable snapshot for the source selection screen: a configuration string, the list of offered
 * sources and an optional alert dialog.
 */
package com.ixvetix.core;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class CopyMapSourceSelectionViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<CopyMapSourceInfo> mSourceInfos;
    /*package*/ final AlertDialogViewState mAlertDialog;

    /**
     * The list is stored by reference, not copied, and getSourceInfos returns that same instance,
     * so any change a holder makes to it is seen by every reader of this state.
     */
    public CopyMapSourceSelectionViewState(
            String configuration,
            ArrayList<CopyMapSourceInfo> sourceInfos,
            @Nullable AlertDialogViewState alertDialog) {
        this.mConfiguration = configuration;
        this.mSourceInfos = sourceInfos;
        this.mAlertDialog = alertDialog;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<CopyMapSourceInfo> getSourceInfos() {
        return mSourceInfos;
    }

    /**
     * May return null, as the annotation marks, so check before use.
     */
    @Nullable
    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    @Override
    public String toString() {
        return "CopyMapSourceSelectionViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mSourceInfos=" + mSourceInfos
                + ",mAlertDialog=" + mAlertDialog
                + "}";
    }
}
