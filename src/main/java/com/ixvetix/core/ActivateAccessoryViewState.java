/*
 * Carries what the accessory activation screen shows: an info-screen descriptor, help URL,
 * optional alert dialog, button label, configuration text and list of accessory items. The
 * constructor sets each value once in a final, package-visible field, and getters and toString
 * read it back. Of all the fields, only alertDialog is annotated @Nullable.
 */
package com.ixvetix.core;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class ActivateAccessoryViewState {
    /*package*/ final InfoScreenDescriptor mInfoScreenDescriptor;
    /*package*/ final String mHelpUrl;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final LocalizedStringDescriptor mButtonId;
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<AccessoryListItem> mItems;

    public ActivateAccessoryViewState(
            InfoScreenDescriptor infoScreenDescriptor,
            String helpUrl,
            @Nullable AlertDialogViewState alertDialog,
            LocalizedStringDescriptor buttonId,
            String configuration,
            ArrayList<AccessoryListItem> items) {
        this.mInfoScreenDescriptor = infoScreenDescriptor;
        this.mHelpUrl = helpUrl;
        this.mAlertDialog = alertDialog;
        this.mButtonId = buttonId;
        this.mConfiguration = configuration;
        this.mItems = items;
    }

    public InfoScreenDescriptor getInfoScreenDescriptor() {
        return mInfoScreenDescriptor;
    }

    public String getHelpUrl() {
        return mHelpUrl;
    }

    /**
     * Nullable to match the constructor parameter, so callers must check for null before using the
     * dialog.
     */
    @Nullable
    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public LocalizedStringDescriptor getButtonId() {
        return mButtonId;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    /**
     * Returns the stored list reference itself, so changes to it are seen by anyone else holding
     * this state object.
     */
    public ArrayList<AccessoryListItem> getItems() {
        return mItems;
    }

    @Override
    public String toString() {
        // Concatenates every field, so a null alert dialog prints as "null" rather than throwing.
        return "ActivateAccessoryViewState{"
                + "mInfoScreenDescriptor=" + mInfoScreenDescriptor
                + ",mHelpUrl=" + mHelpUrl
                + ",mAlertDialog=" + mAlertDialog
                + ",mButtonId=" + mButtonId
                + ",mConfiguration=" + mConfiguration
                + ",mItems=" + mItems
                + "}";
    }
}
