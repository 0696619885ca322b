package com.ixvetix.core;

import java.util.ArrayList;

public final class SelectAutomationTypeViewState {
    /*package*/ final String mHeaderTitleId;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final ArrayList<AutomationTypeItem> mAutomationsList;
    /*package*/ final int mViewDescriptionId;

    public SelectAutomationTypeViewState(
            String headerTitleId,
            AlertDialogViewState alertDialog,
            ArrayList<AutomationTypeItem> automationsList,
            int viewDescriptionId) {
        this.mHeaderTitleId = headerTitleId;
        this.mAlertDialog = alertDialog;
        this.mAutomationsList = automationsList;
        this.mViewDescriptionId = viewDescriptionId;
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

    @Override
    public String toString() {
        return "SelectAutomationTypeViewState{"
                + "mHeaderTitleId=" + mHeaderTitleId
                + ",mAlertDialog=" + mAlertDialog
                + ",mAutomationsList=" + mAutomationsList
                + ",mViewDescriptionId=" + mViewDescriptionId
                + "}";
    }
}
