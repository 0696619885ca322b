/*
 * Describes one snapshot of the review follow-up page: a configuration string, three localized
 * texts, two tidy-up flags and an optional alert dialog. All fields are final and set once in the
 * constructor. equals and hashCode cover every field, so states built from the same values compare
 * equal and hash alike.
 */
package com.ixvetix.core;

/**
 * An Obstacle Review Follow Up Page ViewState object
 * The ViewState is immutable and can be used from any thread
 */
@SuppressWarnings({"ALL", "unused", "WeakerAccess"})
public final class ObstacleReviewFollowUpViewState {
    // Named values for the configuration field; the constructor does not check that configuration
    // is one of them.
    public static final String LOADING_CONFIGURATION = "Loading";

    public static final String REVIEW_COMPLETED_CONFIGURATION = "ReviewCompleted";

    public static final String CANNOT_START_TIDY_UP_CONFIGURATION = "CannotStartTidyUp";

    /*package*/ final String mConfiguration;

    /*package*/ final LocalizedStringDescriptor mTitleText;

    /*package*/ final LocalizedStringDescriptor mDescriptionText;

    /*package*/ final LocalizedStringDescriptor mActionDetailsText;

    /*package*/ final boolean mAllowTidyUp;

    /*package*/ final boolean mEnableTidyUp;

    /*package*/ final AlertDialogViewState mAlertDialog;

    // configuration and the three text descriptors must be non-null, because equals and hashCode
    // call methods on them; alertDialog alone may be null.
    public ObstacleReviewFollowUpViewState(String configuration, LocalizedStringDescriptor titleText, LocalizedStringDescriptor descriptionText, LocalizedStringDescriptor actionDetailsText, boolean allowTidyUp, boolean enableTidyUp, AlertDialogViewState alertDialog) {
        this.mConfiguration = configuration;
        this.mTitleText = titleText;
        this.mDescriptionText = descriptionText;
        this.mActionDetailsText = actionDetailsText;
        this.mAllowTidyUp = allowTidyUp;
        this.mEnableTidyUp = enableTidyUp;
        this.mAlertDialog = alertDialog;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public LocalizedStringDescriptor getTitleText() {
        return mTitleText;
    }

    public LocalizedStringDescriptor getDescriptionText() {
        return mDescriptionText;
    }

    public LocalizedStringDescriptor getActionDetailsText() {
        return mActionDetailsText;
    }

    public boolean getAllowTidyUp() {
        return mAllowTidyUp;
    }

    public boolean getEnableTidyUp() {
        return mEnableTidyUp;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObstacleReviewFollowUpViewState)) {
            return false;
        }
        ObstacleReviewFollowUpViewState other = (ObstacleReviewFollowUpViewState) o;
        // Configuration is compared with String.equals, so a configuration built as a new string
        // with the same text as a constant still matches.
        return this.mConfiguration.equals(other.mConfiguration)
                && this.mTitleText.equals(other.mTitleText)
                && this.mDescriptionText.equals(other.mDescriptionText)
                && this.mActionDetailsText.equals(other.mActionDetailsText)
                && this.mAllowTidyUp == other.mAllowTidyUp
                && this.mEnableTidyUp == other.mEnableTidyUp
                && ((this.mAlertDialog == null && other.mAlertDialog == null) || (this.mAlertDialog != null && this.mAlertDialog.equals(other.mAlertDialog)));
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + mConfiguration.hashCode();
        result = 31 * result + mTitleText.hashCode();
        result = 31 * result + mDescriptionText.hashCode();
        result = 31 * result + mActionDetailsText.hashCode();
        // Booleans fold in as 1 or 0. For allowTidyUp true and enableTidyUp false with a running
        // value r, the result becomes 31 * (31 * r + 1) + 0, that is 961 * r + 31.
        result = 31 * result + (mAllowTidyUp ? 1 : 0);
        result = 31 * result + (mEnableTidyUp ? 1 : 0);
        // A null alert dialog adds 0, in line with equals, which treats two null dialogs as equal.
        result = 31 * result + (mAlertDialog == null ? 0 : mAlertDialog.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString, and a null dialog prints as null.
        return "ObstacleReviewFollowUpViewState{"
                + "mConfiguration=" + mConfiguration + ","
                + "mTitleText=" + mTitleText + ","
                + "mDescriptionText=" + mDescriptionText + ","
                + "mActionDetailsText=" + mActionDetailsText + ","
                + "mAllowTidyUp=" + mAllowTidyUp + ","
                + "mEnableTidyUp=" + mEnableTidyUp + ","
                + "mAlertDialog=" + mAlertDialog
                + "}";
    }
}
