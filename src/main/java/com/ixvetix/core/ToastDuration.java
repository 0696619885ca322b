/*
 * Three display lengths for a toast, the last kept until the user dismisses it.
 */
package com.ixvetix.core;

public enum ToastDuration {
    Short,
    Long,
    UntilDismissed;
}
