/*
 * Holds the factory reset screen's display state: a configuration string chosen from the three
 * constants, an optional text shown when reset is unavailable, and an optional alert dialog.
 * Fields are final and set only in the constructor. equals and hashCode allow both optional fields
 * to be null but dereference mConfiguration directly.
 */
package com.ixvetix.core;

public final class FactoryResetViewState {

    public static final String LOADING_CONFIGURATION = "Loading";

    public static final String DIALOG_CONFIGURATION = "Dialog";

    public static final String READY_CONFIGURATION = "Ready";

    /**
     * Required: equals and hashCode call methods on it, so null makes them throw
     * NullPointerException.
     */
    final String mConfiguration;

    final LocalizedStringDescriptor mResetUnavailableText;

    final AlertDialogViewState mAlertDialog;

    public FactoryResetViewState(
            String mConfiguration,
            LocalizedStringDescriptor mResetUnavailableText,
            AlertDialogViewState mAlertDialog) {
        this.mConfiguration = mConfiguration;
        this.mResetUnavailableText = mResetUnavailableText;
        this.mAlertDialog = mAlertDialog;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public LocalizedStringDescriptor getResetUnavailableText() {
        return mResetUnavailableText;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    @Override
    public boolean equals(Object obj) {
        // Returns false for null as well, since instanceof fails on null.
        if (!(obj instanceof FactoryResetViewState)) {
            return false;
        }
        FactoryResetViewState other = (FactoryResetViewState) obj;
        // The optional fields use a both-null-or-equal test, so two states with null dialogs
        // compare equal when their configurations match.
        return (
            this.mConfiguration.equals(other.mConfiguration)
                && (
                    (this.mResetUnavailableText == null && other.mResetUnavailableText == null)
                    || (this.mResetUnavailableText != null && this.mResetUnavailableText.equals(other.mResetUnavailableText))
                )
                && (
                    (this.mAlertDialog == null && other.mAlertDialog == null)
                    || (this.mAlertDialog != null && this.mAlertDialog.equals(other.mAlertDialog))
                )
        );
    }

    @Override
    public int hashCode() {
        // With configuration hash c and both optional fields null, the result is ((17 * 31 + c) *
        // 31 + 0) * 31 + 0, that is (527 + c) * 961, wrapped to int on overflow.
        int hashCode = 17;
        hashCode = hashCode * 31 + this.mConfiguration.hashCode();
        hashCode = hashCode * 31 + (mResetUnavailableText == null ? 0 : mResetUnavailableText.hashCode());
        hashCode = hashCode * 31 + (mAlertDialog == null ? 0 : mAlertDialog.hashCode());
        return hashCode;
    }

    @Override
    public String toString() {
        return "FactoryResetViewState{"
                + "mConfiguration=" + mConfiguration + ","
                + "mResetUnavailableText=" + mResetUnavailableText + ","
                + "mAlertDialog=" + mAlertDialog
            + "}";
    }

}
