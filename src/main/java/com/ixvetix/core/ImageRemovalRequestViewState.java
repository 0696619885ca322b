package com.ixvetix.core;

/**
 * UI variables used for the image removal request view.
 *
 */
public final class ImageRemovalRequestViewState {
    /**
     * Configuration values are compared by exact, case-sensitive string content, because equals
     * uses String.equals on mConfiguration.
     */
    public final static String LOADING_CONFIGURATION = "loading";
    public final static String READY_CONFIGURATION = "ready";
    public final static String ALERT_DIALOG_CONFIGURATION = "alertDialog";
    public final static String REMOVAL_REQUEST_RECEIVED = "removalRequestReceived";
    /** Configuration denoting the view state being displayed. */
    final String mConfiguration;
    /** Visibility of the back button. */
    final boolean mIsBackButtonVisible;
    /** Text or translation for the header. */
    final LocalizedStringDescriptor mHeader;
    /** Text or translation for the info description of the removal request. */
    final LocalizedStringDescriptor mInfoDescription;
    /** Text or translation for the button description. */
    final LocalizedStringDescriptor mButtonDescription;
    /** Visibility of the button description. */
    final boolean mIsButtonDescriptionVisible;
    /** Text for the primary button. */
    final LocalizedStringDescriptor mPrimaryButtonText;
    /** Visibility of the primary button. */
    final boolean mIsPrimaryButtonVisible;
    /** Text for the secondary button. */
    final LocalizedStringDescriptor mSecondaryButtonText;
    /** Visibility of the secondary button. */
    final boolean mIsSecondaryButtonVisible;
    /** Optional alert dialog state; may be null. */
    final AlertDialogViewState mAlertDialog;

    /**
     * @param configuration Configuration denoting the view state being displayed.
     * @param isBackButtonVisible Visibility of the back button.
     * @param header Text or translation for the header.
     * @param infoDescription Text or translation for the info description of the removal request.
     * @param buttonDescription Text or translation for the button description.
     * @param isButtonDescriptionVisible Visibility of the button description.
     * @param primaryButtonText Text for the primary button.
     * @param isPrimaryButtonVisible Visibility of the primary button.
     * @param secondaryButtonText Text for the secondary button.
     * @param isSecondaryButtonVisible Visibility of the secondary button.
     * @param alertDialog Optional alert dialog state; may be null.
     */
    public ImageRemovalRequestViewState( String configuration,
                                         boolean isBackButtonVisible,
                                         LocalizedStringDescriptor header,
                                         LocalizedStringDescriptor infoDescription,
                                         LocalizedStringDescriptor buttonDescription,
                                         boolean isButtonDescriptionVisible,
                                         LocalizedStringDescriptor primaryButtonText,
                                         boolean isPrimaryButtonVisible,
                                         LocalizedStringDescriptor secondaryButtonText,
                                         boolean isSecondaryButtonVisible,
                                         AlertDialogViewState alertDialog) {
        // No null checks are made here. Every field except mAlertDialog is dereferenced by equals
        // and hashCode, so passing null for any of them makes those methods throw
        // NullPointerException.
        mConfiguration = configuration;
        mIsBackButtonVisible = isBackButtonVisible;
        mHeader = header;
        mInfoDescription = infoDescription;
        mButtonDescription = buttonDescription;
        mIsButtonDescriptionVisible = isButtonDescriptionVisible;
        mPrimaryButtonText = primaryButtonText;
        mIsPrimaryButtonVisible = isPrimaryButtonVisible;
        mSecondaryButtonText = secondaryButtonText;
        mIsSecondaryButtonVisible = isSecondaryButtonVisible;
        mAlertDialog = alertDialog;
    }

    /** Configuration denoting the view state being displayed. */
    public String getConfiguration() {
        return mConfiguration;
    }

    /** Visibility of the back button. */
    public boolean getIsBackButtonVisible() {
        return mIsBackButtonVisible;
    }

    /** Text or translation for the header. */
    public LocalizedStringDescriptor getHeader() {
        return mHeader;
    }

    /** Text or translation for the info description of the removal request. */
    public LocalizedStringDescriptor getInfoDescription() {
        return mInfoDescription;
    }

    /** Text or translation for the button description. */
    public LocalizedStringDescriptor getButtonDescription() {
        return mButtonDescription;
    }

    /** Visibility of the button description. */
    public boolean getIsButtonDescriptionVisible() {
        return mIsButtonDescriptionVisible;
    }

    /** Text for the primary button. */
    public LocalizedStringDescriptor getPrimaryButtonText() {
        return mPrimaryButtonText;
    }

    /** Visibility of the primary button. */
    public boolean getIsPrimaryButtonVisible() {
        return mIsPrimaryButtonVisible;
    }

    /** Text for the secondary button. */
    public LocalizedStringDescriptor getSecondaryButtonText() {
        return mSecondaryButtonText;
    }

    /** Visibility of the secondary button. */
    public boolean getIsSecondaryButtonVisible() {
        return mIsSecondaryButtonVisible;
    }

    /** Optional alert dialog state; may be null. */
    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    @Override
    public boolean equals(Object other) {
        // A null argument fails the instanceof test, so equals(null) returns false without
        // touching any field.
        if (!(other instanceof ImageRemovalRequestViewState)) {
            return false;
        }
        ImageRemovalRequestViewState o = (ImageRemovalRequestViewState) other;
        // Only mAlertDialog is compared null-tolerantly. Two states with a null dialog are equal,
        // and a null dialog never equals a non-null one. Any field added later must also be added
        // to hashCode and toString.
        return mConfiguration.equals(o.mConfiguration)
                && mIsBackButtonVisible == o.mIsBackButtonVisible
                && mHeader.equals(o.mHeader)
                && mInfoDescription.equals(o.mInfoDescription)
                && mButtonDescription.equals(o.mButtonDescription)
                && mIsButtonDescriptionVisible == o.mIsButtonDescriptionVisible
                && mPrimaryButtonText.equals(o.mPrimaryButtonText)
                && mIsPrimaryButtonVisible == o.mIsPrimaryButtonVisible
                && mSecondaryButtonText.equals(o.mSecondaryButtonText)
                && mIsSecondaryButtonVisible == o.mIsSecondaryButtonVisible
                && ((mAlertDialog == null && o.mAlertDialog == null)
                        || (mAlertDialog != null && mAlertDialog.equals(o.mAlertDialog)));
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash. Int overflow simply wraps.
        // Booleans contribute 1 or 0, so with two equal prefixes, flipping one visibility flag
        // changes that step by exactly 1.
        int ret = 17;
        ret = 31 * ret + mConfiguration.hashCode();
        ret = 31 * ret + (mIsBackButtonVisible ? 1 : 0);
        ret = 31 * ret + mHeader.hashCode();
        ret = 31 * ret + mInfoDescription.hashCode();
        ret = 31 * ret + mButtonDescription.hashCode();
        ret = 31 * ret + (mIsButtonDescriptionVisible ? 1 : 0);
        ret = 31 * ret + mPrimaryButtonText.hashCode();
        ret = 31 * ret + (mIsPrimaryButtonVisible ? 1 : 0);
        ret = 31 * ret + mSecondaryButtonText.hashCode();
        ret = 31 * ret + (mIsSecondaryButtonVisible ? 1 : 0);
        // A null dialog hashes as 0, which matches equals treating two null dialogs as equal.
        ret = 31 * ret + (mAlertDialog == null ? 0 : mAlertDialog.hashCode());

        return ret;
    }

    @Override
    public String toString() {
        // Nested descriptors and the dialog are printed with their own toString, and a null dialog
        // appears as "null".
        return "ImageRemovalRequestViewState{"
            + "mConfiguration=" + mConfiguration + ","
            + "mIsBackButtonVisible=" + mIsBackButtonVisible + ","
            + "mHeader=" + mHeader + ","
            + "mInfoDescription=" + mInfoDescription + ","
            + "mButtonDescription=" + mButtonDescription + ","
            + "mIsButtonDescriptionVisible=" + mIsButtonDescriptionVisible + ","
            + "mPrimaryButtonText=" + mPrimaryButtonText + ","
            + "mIsPrimaryButtonVisible=" + mIsPrimaryButtonVisible + ","
            + "mSecondaryButtonText=" + mSecondaryButtonText + ","
            + "mIsSecondaryButtonVisible=" + mIsSecondaryButtonVisible + ","
            + "mAlertDialog=" + mAlertDialog
            + "}";
    }
}
