/*
 * Immutable snapshot of a form screen's state: a configuration string, the form, and four optional
 * pieces (alert dialog, toast, activity indicator, completion indicator). The constructor sets all
 * six once and the getters only read them back. Value equality and hashing cover every field,
 * treating configuration and form as required and the other four as nullable.
 */
package com.ixvetix.core;

public final class GenericFormViewState {
    final String mConfiguration;
    final GenericForm mForm;
    final AlertDialogViewState mAlertDialog;
    final ToastDescriptor mToastDescriptor;
    final ResourceDescriptor mActivityIndicator;
    final ResourceDescriptor mActivityCompleteIndicator;

    /**
     * Configuration names a state can carry; the constructor accepts any string, so nothing here
     * ties mConfiguration to one of these values.
     */
    public static final String LOADING_CONFIGURATION = "Loading";
    public static final String READY_CONFIGURATION = "Ready";
    public static final String DIALOG_CONFIGURATION = "ShowDialog";
    public static final String PROCESSING_CONFIGURATION = "Processing";
    public static final String PROCESSING_COMPLETE_CONFIGURATION = "ProcessingComplete";

    /**
     * Stores each argument as given, with no checks; pass a non-null configuration and form, since
     * equals and hashCode dereference both.
     */
    public GenericFormViewState (
        String configuration,
        GenericForm form,
        AlertDialogViewState alertDialog,
        ToastDescriptor toastDescriptor,
        ResourceDescriptor activityIndicator,
        ResourceDescriptor activityCompleteIndicator)
    {
        this.mConfiguration = configuration;
        this.mForm = form;
        this.mAlertDialog = alertDialog;
        this.mToastDescriptor = toastDescriptor;
        this.mActivityIndicator = activityIndicator;
        this.mActivityCompleteIndicator = activityCompleteIndicator;
    }
    public String getConfiguration() {
        return mConfiguration;
    }

    public GenericForm getForm() {
        return mForm;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public ToastDescriptor getToastDescriptor() {
        return mToastDescriptor;
    }

    public ResourceDescriptor getActivityIndicator() {
        return mActivityIndicator;
    }

    public ResourceDescriptor getActivityCompleteIndicator() {
        return mActivityCompleteIndicator;
    }

    @Override
    public boolean equals(Object obj) {
        // Also covers null: instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof GenericFormViewState)) {
          return false;
        }

        GenericFormViewState other = (GenericFormViewState) obj;

        // Because && binds tighter than ||, each nullable clause is true when both sides are null
        // or when this side is non-null and equal; a null here against a non-null there gives
        // false.
        return mConfiguration.equals(other.mConfiguration) &&
            mForm.equals(other.mForm) &&
            (mAlertDialog == null && other.mAlertDialog == null || (mAlertDialog != null && mAlertDialog.equals(other.mAlertDialog))) &&
            (mToastDescriptor == null && other.mToastDescriptor == null || (mToastDescriptor != null && mToastDescriptor.equals(other.mToastDescriptor))) &&
            (mActivityIndicator == null && other.mActivityIndicator == null || (mActivityIndicator != null && mActivityIndicator.equals(other.mActivityIndicator))) &&
            (mActivityCompleteIndicator == null && other.mActivityCompleteIndicator == null || (mActivityCompleteIndicator != null && mActivityCompleteIndicator.equals(other.mActivityCompleteIndicator)));
    }

    @Override
    public int hashCode() {
        // Starts at 527 and, for each field, multiplies by 31 before adding that field's hash,
        // using 0 for a null optional field; for example, with all four optional fields null the
        // last four steps only multiply by 31. Integer overflow wraps silently.
        int hashCode = 527;

        hashCode = (hashCode*31) + mConfiguration.hashCode();
        hashCode = (hashCode*31) + mForm.hashCode();
        hashCode = (hashCode*31) + (mAlertDialog == null ? 0 : mAlertDialog.hashCode());
        hashCode = (hashCode*31) + (mToastDescriptor == null ? 0 : mToastDescriptor.hashCode());
        hashCode = (hashCode*31) + (mActivityIndicator == null ? 0 : mActivityIndicator.hashCode());
        hashCode = (hashCode*31) + (mActivityCompleteIndicator == null ? 0 : mActivityCompleteIndicator.hashCode());
        return hashCode;
    }

    @Override
    public String toString() {
        return "GenericFormViewState{" +
            "mConfiguration=" + mConfiguration + "," +
            "mForm=" + mForm + "," +
            "mAlertDialog=" + mAlertDialog + "," +
            "mToastDescriptor=" + mToastDescriptor + "," +
            "mActivityIndicator=" + mActivityIndicator + "," +
            "mActivityCompleteIndicator=" + mActivityCompleteIndicator +
        "}";
    }
}
