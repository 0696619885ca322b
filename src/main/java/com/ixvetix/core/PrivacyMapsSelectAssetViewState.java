package com.ixvetix.core;

import java.util.ArrayList;

/** 
 *      ViewState for the PrivacyMaps select asset viewModel.
 * 
 *      ### mConfiguration
 * 
 *      The configuration is used by the viewController to select a layout.
 * 
 *      * *Loading* 		The viewController should show a loading indicator.
 *      * *Ready*			The viewController should show a spinner.
 *      * *ShowDialog* 		The viewController should show an alert dialog.
 *      * *SettingActiveAsset* The viewController should show saving (status) dialog.
*/
public final class PrivacyMapsSelectAssetViewState {
    //! View controller should show a loading indicator.
    public static final String LOADING_CONFIGURATION = "Loading";
    //! View controller should show the spinner.
    public static final String READY_CONFIGURATION = "Ready";
    //! View controller should show an alert dialog.
    public static final String DIALOG_CONFIGURATION = "ShowDialog";
    //! View controller should show saving (status) dialog.
    public static final String SETTING_ACTIVE_ASSET_CONFIGURATION = "SettingActiveAsset";
    /*package*/ final String mConfiguration;
    /*package*/ final String mTitle;
    /*package*/ final ArrayList<String> mAssetNames;
    /*package*/ final AlertDialogViewState mAlertDialog;

    /**
     * All arguments are stored as given. Configuration, title and asset names must be non-null
     * because equals and hashCode dereference them. Only alertDialog may be null.
     */
    public PrivacyMapsSelectAssetViewState(
            String configuration,
            String title,
            ArrayList<String> assetNames,
            AlertDialogViewState alertDialog) {
        this.mConfiguration = configuration;
        this.mTitle = title;
        this.mAssetNames = assetNames;
        this.mAlertDialog = alertDialog;
    }

    /**
     * The value is expected to be one of the four *_CONFIGURATION constants above, so compare it
     * with equals rather than ==.
     */
    public String getConfiguration() {
        return mConfiguration;
    }

    public String getTitle() {
        return mTitle;
    }

    public ArrayList<String> getAssetNames() {
        return mAssetNames;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PrivacyMapsSelectAssetViewState))
            return false;
        PrivacyMapsSelectAssetViewState other = (PrivacyMapsSelectAssetViewState)obj;
        // Every field takes part in the comparison, and the alert dialog is the only one compared
        // null-safely. Asset names compare in list order.
        return this.mConfiguration.equals(other.mConfiguration)
                && this.mTitle.equals(other.mTitle)
                && this.mAssetNames.equals(other.mAssetNames)
                && (this.mAlertDialog == null ? other.mAlertDialog == null : this.mAlertDialog.equals(other.mAlertDialog));
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Fields are hashed in the same order that equals checks them, starting from 17 with
        // multiplier 31. A null dialog adds 0.
        result = 31 * result + this.mConfiguration.hashCode();
        result = 31 * result + this.mTitle.hashCode();
        result = 31 * result + this.mAssetNames.hashCode();
        result = 31 * result + (this.mAlertDialog == null ? 0 : this.mAlertDialog.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PrivacyMapsSelectAssetViewState{" +
                "mConfiguration=" + mConfiguration +
                ",mTitle=" + mTitle +
                ",mAssetNames=" + mAssetNames +
                ",mAlertDialog=" + mAlertDialog +
        "}";
    }
}
