/*
 * Carries what is needed to show one alert dialog: an id, a title and a message (each both as a
 * localized descriptor and as plain text), labels for a positive, a negative and a neutral action,
 * and whether the dialog can be cancelled. Values are set once and never change.
 */
package com.ixvetix.core;

public final class AlertDialogViewState {
    /*package*/ final String mId;
    /*package*/ final LocalizedStringDescriptor mTitle;
    /*package*/ final String mPositiveActionText;
    /*package*/ final LocalizedStringDescriptor mMessage;
    /*package*/ final String mNegativeActionText;
    /*package*/ final boolean mIsCancelable;
    /*package*/ final String mNeutralActionText;
    /*package*/ final String mTitleText;
    /*package*/ final String mMessageText;

    /**
     * The title and message arrive twice, as LocalizedStringDescriptor and as ready text. The
     * constructor keeps both without checking that they agree or that either one is non-null.
     */
    public AlertDialogViewState(
            String id,
            LocalizedStringDescriptor title,
            String positiveActionText,
            LocalizedStringDescriptor message,
            String negativeActionText,
            boolean isCancelable,
            String neutralActionText,
            String titleText,
            String messageText) {
        this.mId = id;
        this.mTitle = title;
        this.mPositiveActionText = positiveActionText;
        this.mMessage = message;
        this.mNegativeActionText = negativeActionText;
        this.mIsCancelable = isCancelable;
        this.mNeutralActionText = neutralActionText;
        this.mTitleText = titleText;
        this.mMessageText = messageText;
    }

    public String getId() {
        return mId;
    }

    public LocalizedStringDescriptor getTitle() {
        return mTitle;
    }

    public String getPositiveActionText() {
        return mPositiveActionText;
    }

    public LocalizedStringDescriptor getMessage() {
        return mMessage;
    }

    public String getNegativeActionText() {
        return mNegativeActionText;
    }

    public boolean isCancelable() {
        return mIsCancelable;
    }

    public String getNeutralActionText() {
        return mNeutralActionText;
    }

    public String getTitleText() {
        return mTitleText;
    }

    public String getMessageText() {
        return mMessageText;
    }

    @Override
    public String toString() {
        return "AlertDialogViewState{"
                + "mId=" + mId
                + ",mTitle=" + mTitle
                + ",mPositiveActionText=" + mPositiveActionText
                + ",mMessage=" + mMessage
                + ",mNegativeActionText=" + mNegativeActionText
                + ",mIsCancelable=" + mIsCancelable
                + ",mNeutralActionText=" + mNeutralActionText
                + ",mTitleText=" + mTitleText
                + ",mMessageText=" + mMessageText
                + "}";
    }
}
