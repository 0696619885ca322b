/*
 * State for the automation type screen: a header id, an alert dialog, a list of automation items,
 * a description id and a configuration string. The constructor keeps the arguments as given, with
 * no checks, and toString prints each field.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class SelectAutomationTypeViewState {
    /*package*/ final String mHeaderTitleId;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final ArrayList<AutomationTypeItem> mAutomationsList;
    /*package*/ final int mViewDescriptionId;
    /*package*/ final String mConfiguration;

    public SelectAutomationTypeViewState(
            String headerTitleId,
            AlertDialogViewState alertDialog,
            ArrayList<AutomationTypeItem> automationsList,
            int viewDescriptionId,
            String configuration) {
        this.mHeaderTitleId = headerTitleId;
        this.mAlertDialog = alertDialog;
        // The list is stored and returned by reference, not copied, so changes made to it show
        // through this object.
        this.mAutomationsList = automationsList;
        this.mViewDescriptionId = viewDescriptionId;
        this.mConfiguration = configuration;
    }

    public String getHeaderTitleId() {
        return mHeaderTitleId;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public ArrayList<AutomationTypeItem> getAutomationsList() {
        return mAutomationsList;
    }

    public int getViewDescriptionId() {
        return mViewDescriptionId;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "SelectAutomationTypeViewState{"
                + "mHeaderTitleId=" + mHeaderTitleId
                + ",mAlertDialog=" + mAlertDialog
                + ",mAutomationsList=" + mAutomationsList
                + ",mViewDescriptionId=" + mViewDescriptionId
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
