/*
 * Holds one immutable snapshot of a provisioning screen's display data: flags, strings, localized
 * text descriptors, item lists and an optional alert dialog. Values go in once through the
 * constructor and come out through plain getters, and toString prints every field for diagnostics.
 * Nothing here computes or validates anything; it only carries what the caller supplies.
 */
package com.ixvetix.core;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Fields are final, but the two ArrayList fields and the descriptor objects are shared by
 * reference, so the object is only as immutable as what is passed in.
 */
public final class ProvisioningViewState {
    /*package*/ final boolean mCancelable;
    /*package*/ final String mConfiguration;
    /*package*/ final String mDebugInfo;
    /*package*/ final String mHelpUrl;
    /*package*/ final ArrayList<SuggestedSsidItem> mSsidItems;
    /*package*/ final boolean mIsProcessing;
    /*package*/ final String mBottomCardIcon;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final LocalizedStringDescriptor mBottomCardText;
    /*package*/ final LocalizedStringDescriptor mButtonId;
    /*package*/ final LocalizedStringDescriptor mHeaderId;
    /*package*/ final LocalizedStringDescriptor mSecondaryButtonId;
    /*package*/ final ArrayList<ProgressInfoItem> mInfoItems;
    /*package*/ final SuggestedSsidItem mSuggestedSsidItem;
    /*package*/ final String mSupportPhone;
    /*package*/ final InfoScreenDescriptor mInfoScreenDescriptor;
    /*package*/ final LocalizedStringDescriptor mSubheaderId;
    /*package*/ final String mErrorCode;

    public ProvisioningViewState(
            boolean cancelable,
            String configuration,
            String debugInfo,
            String helpUrl,
            ArrayList<SuggestedSsidItem> ssidItems,
            boolean isProcessing,
            String bottomCardIcon,
            @Nullable AlertDialogViewState alertDialog,
            LocalizedStringDescriptor bottomCardText,
            LocalizedStringDescriptor buttonId,
            LocalizedStringDescriptor headerId,
            LocalizedStringDescriptor secondaryButtonId,
            ArrayList<ProgressInfoItem> infoItems,
            SuggestedSsidItem suggestedSsidItem,
            String supportPhone,
            InfoScreenDescriptor infoScreenDescriptor,
            LocalizedStringDescriptor subheaderId,
            String errorCode) {
        this.mCancelable = cancelable;
        this.mConfiguration = configuration;
        this.mDebugInfo = debugInfo;
        this.mHelpUrl = helpUrl;
        // The caller's list is kept by reference, so later changes to that list, or to the list
        // returned by getSsidItems, also show up in this state.
        this.mSsidItems = ssidItems;
        this.mIsProcessing = isProcessing;
        this.mBottomCardIcon = bottomCardIcon;
        // A null alert dialog is allowed and is passed on unchanged.
        this.mAlertDialog = alertDialog;
        this.mBottomCardText = bottomCardText;
        this.mButtonId = buttonId;
        this.mHeaderId = headerId;
        this.mSecondaryButtonId = secondaryButtonId;
        this.mInfoItems = infoItems;
        this.mSuggestedSsidItem = suggestedSsidItem;
        this.mSupportPhone = supportPhone;
        this.mInfoScreenDescriptor = infoScreenDescriptor;
        this.mSubheaderId = subheaderId;
        this.mErrorCode = errorCode;
    }

    public boolean getCancelable() {
        return mCancelable;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getDebugInfo() {
        return mDebugInfo;
    }

    public String getHelpUrl() {
        return mHelpUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that mutates it alters this
     * snapshot.
     */
    public ArrayList<SuggestedSsidItem> getSsidItems() {
        return mSsidItems;
    }

    public boolean isProcessing() {
        return mIsProcessing;
    }

    public String getBottomCardIcon() {
        return mBottomCardIcon;
    }

    /**
     * Returns null when no alert dialog was supplied, so callers should check before using the
     * result.
     */
    @Nullable
    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public LocalizedStringDescriptor getBottomCardText() {
        return mBottomCardText;
    }

    /**
     * The fields named with an Id suffix hold LocalizedStringDescriptor objects rather than plain
     * String values.
     */
    public LocalizedStringDescriptor getButtonId() {
        return mButtonId;
    }

    public LocalizedStringDescriptor getHeaderId() {
        return mHeaderId;
    }

    public LocalizedStringDescriptor getSecondaryButtonId() {
        return mSecondaryButtonId;
    }

    public ArrayList<ProgressInfoItem> getInfoItems() {
        return mInfoItems;
    }

    public SuggestedSsidItem getSuggestedSsidItem() {
        return mSuggestedSsidItem;
    }

    public String getSupportPhone() {
        return mSupportPhone;
    }

    public InfoScreenDescriptor getInfoScreenDescriptor() {
        return mInfoScreenDescriptor;
    }

    public LocalizedStringDescriptor getSubheaderId() {
        return mSubheaderId;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String toString() {
        // Concatenates every field into one line in constructor order. Null fields print as null,
        // lists print element by element through ArrayList's own toString, and nested objects use
        // their own toString, so the output includes the debug info and the support phone.
        return "ProvisioningViewState{"
                + "mCancelable=" + mCancelable
                + ",mConfiguration=" + mConfiguration
                + ",mDebugInfo=" + mDebugInfo
                + ",mHelpUrl=" + mHelpUrl
                + ",mSsidItems=" + mSsidItems
                + ",mIsProcessing=" + mIsProcessing
                + ",mBottomCardIcon=" + mBottomCardIcon
                + ",mAlertDialog=" + mAlertDialog
                + ",mBottomCardText=" + mBottomCardText
                + ",mButtonId=" + mButtonId
                + ",mHeaderId=" + mHeaderId
                + ",mSecondaryButtonId=" + mSecondaryButtonId
                + ",mInfoItems=" + mInfoItems
                + ",mSuggestedSsidItem=" + mSuggestedSsidItem
                + ",mSupportPhone=" + mSupportPhone
                + ",mInfoScreenDescriptor=" + mInfoScreenDescriptor
                + ",mSubheaderId=" + mSubheaderId
                + ",mErrorCode=" + mErrorCode
                + "}";
    }
}
