/*
 * Immutable snapshot of a map-copy progress screen: a configuration string, the id of the script
 * now running, a numeric progress value, and two localized text descriptors, one for display and
 * one for accessibility. Values are fixed at construction and read back unchanged through the
 * getters.
 */
package com.ixvetix.core;

public final class CopyMapProcessViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mCurrentScriptId;
    /*package*/ final double mProgressValue;
    /*package*/ final LocalizedStringDescriptor mProgressTextAccessibilityDescriptor;
    /*package*/ final LocalizedStringDescriptor mProgressTextDescriptor;

    /**
     * Stores each argument as given, with no null or range check, so a null descriptor or an
     * out-of-range progress value is kept and shows up only where a reader uses it.
     */
    public CopyMapProcessViewState(
            String configuration,
            String currentScriptId,
            double progressValue,
            LocalizedStringDescriptor progressTextAccessibilityDescriptor,
            LocalizedStringDescriptor progressTextDescriptor) {
        this.mConfiguration = configuration;
        this.mCurrentScriptId = currentScriptId;
        this.mProgressValue = progressValue;
        this.mProgressTextAccessibilityDescriptor = progressTextAccessibilityDescriptor;
        this.mProgressTextDescriptor = progressTextDescriptor;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getCurrentScriptId() {
        return mCurrentScriptId;
    }

    public double getProgressValue() {
        return mProgressValue;
    }

    public LocalizedStringDescriptor getProgressTextAccessibilityDescriptor() {
        return mProgressTextAccessibilityDescriptor;
    }

    public LocalizedStringDescriptor getProgressTextDescriptor() {
        return mProgressTextDescriptor;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as "null" and the double in Java's default
        // form, so 0.5 gives mProgressValue=0.5.
        return "CopyMapProcessViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mCurrentScriptId=" + mCurrentScriptId
                + ",mProgressValue=" + mProgressValue
                + ",mProgressTextAccessibilityDescriptor=" + mProgressTextAccessibilityDescriptor
                + ",mProgressTextDescriptor=" + mProgressTextDescriptor
                + "}";
    }
}
