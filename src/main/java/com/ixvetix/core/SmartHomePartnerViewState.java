/*
 * Holds one unchanging snapshot of a smart-home partner screen: seven text identifier strings, a
 * configuration string, two in-progress flags, an optional alert dialog, an int description id and
 * a list of voice command items. A caller supplies all thirteen values at once through the
 * constructor and reads them back through the getters. No method reassigns a field after
 * construction. toString prints every field for logging.
 */
package com.ixvetix.core;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class SmartHomePartnerViewState {
    /*package*/ final String mHeaderTitleId;
    /*package*/ final String mViewTitleId;
    /*package*/ final String mFootnoteTextId;
    /*package*/ final String mTrademarkTextId;
    /*package*/ final String mSetupHelpHyperlinkTextId;
    /*package*/ final String mMoreInfoHyperlinkTextId;
    /*package*/ final String mPrimaryButtonTextId;
    /*package*/ final String mConfiguration;
    /*package*/ final boolean mIsDisconnectInProgress;
    /*package*/ final boolean mIsUpdateInProgress;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final int mViewDescriptionId;
    /*package*/ final ArrayList<VoiceCommandItem> mVoiceCommandList;

    /**
     * Values are taken positionally in field order, so two adjacent String parameters swapped at a
     * call site still compile. Only alertDialog is marked as allowed to be null, and no argument
     * is checked.
     */
    public SmartHomePartnerViewState(
            String headerTitleId,
            String viewTitleId,
            String footnoteTextId,
            String trademarkTextId,
            String setupHelpHyperlinkTextId,
            String moreInfoHyperlinkTextId,
            String primaryButtonTextId,
            String configuration,
            boolean isDisconnectInProgress,
            boolean isUpdateInProgress,
            @Nullable AlertDialogViewState alertDialog,
            int viewDescriptionId,
            ArrayList<VoiceCommandItem> voiceCommandList) {
        this.mHeaderTitleId = headerTitleId;
        this.mViewTitleId = viewTitleId;
        this.mFootnoteTextId = footnoteTextId;
        this.mTrademarkTextId = trademarkTextId;
        this.mSetupHelpHyperlinkTextId = setupHelpHyperlinkTextId;
        this.mMoreInfoHyperlinkTextId = moreInfoHyperlinkTextId;
        this.mPrimaryButtonTextId = primaryButtonTextId;
        this.mConfiguration = configuration;
        this.mIsDisconnectInProgress = isDisconnectInProgress;
        this.mIsUpdateInProgress = isUpdateInProgress;
        this.mAlertDialog = alertDialog;
        this.mViewDescriptionId = viewDescriptionId;
        // The list is stored as passed, not copied, so later changes made by whoever built it show
        // up in this state too.
        this.mVoiceCommandList = voiceCommandList;
    }

    public String getHeaderTitleId() {
        return mHeaderTitleId;
    }

    public String getViewTitleId() {
        return mViewTitleId;
    }

    public String getFootnoteTextId() {
        return mFootnoteTextId;
    }

    public String getTrademarkTextId() {
        return mTrademarkTextId;
    }

    public String getSetupHelpHyperlinkTextId() {
        return mSetupHelpHyperlinkTextId;
    }

    public String getMoreInfoHyperlinkTextId() {
        return mMoreInfoHyperlinkTextId;
    }

    public String getPrimaryButtonTextId() {
        return mPrimaryButtonTextId;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public boolean isDisconnectInProgress() {
        return mIsDisconnectInProgress;
    }

    public boolean isUpdateInProgress() {
        return mIsUpdateInProgress;
    }

    /**
     * Returns null when the state was built without a dialog, so callers must check before
     * dereferencing.
     */
    @Nullable
    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    /**
     * Unlike the other identifiers, which are Strings, this one is an int.
     */
    public int getViewDescriptionId() {
        return mViewDescriptionId;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this state
     * despite the final field.
     */
    public ArrayList<VoiceCommandItem> getVoiceCommandList() {
        return mVoiceCommandList;
    }

    @Override
    public String toString() {
        // Null fields print as "null"; the voice command list is rendered by ArrayList.toString,
        // which calls toString on each item.
        return "SmartHomePartnerViewState{"
                + "mHeaderTitleId=" + mHeaderTitleId
                + ",mViewTitleId=" + mViewTitleId
                + ",mFootnoteTextId=" + mFootnoteTextId
                + ",mTrademarkTextId=" + mTrademarkTextId
                + ",mSetupHelpHyperlinkTextId=" + mSetupHelpHyperlinkTextId
                + ",mMoreInfoHyperlinkTextId=" + mMoreInfoHyperlinkTextId
                + ",mPrimaryButtonTextId=" + mPrimaryButtonTextId
                + ",mConfiguration=" + mConfiguration
                + ",mIsDisconnectInProgress=" + mIsDisconnectInProgress
                + ",mIsUpdateInProgress=" + mIsUpdateInProgress
                + ",mAlertDialog=" + mAlertDialog
                + ",mViewDescriptionId=" + mViewDescriptionId
                + ",mVoiceCommandList=" + mVoiceCommandList
                + "}";
    }
}
