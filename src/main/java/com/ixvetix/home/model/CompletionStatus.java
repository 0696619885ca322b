/*
 * Parses a completion status from either a digit string, matched by constant order, or a lowercase
 * name, and falls back to NONE when nothing matches.
 */
package com.ixvetix.home.model;

import android.text.TextUtils;

public enum CompletionStatus {
    NONE,
    BUSY,
    OK,
    FULL,
    STUCK,
    CNCL,
    BAT;

    public static CompletionStatus fromString(final String status) {
        // The string "3" maps by ordinal to FULL, while "12" is out of range and gives NONE. A
        // null status throws here.
        if (!status.isEmpty() && TextUtils.isDigitsOnly(status)) {
            try {
                return forCode(Integer.parseInt(status));
            } catch (NumberFormatException e) {
                return NONE;
            }
        }
        return forName(status);
    }

    private static CompletionStatus forCode(int code) {
        CompletionStatus status = NONE;

        for (CompletionStatus e : values()) {
            if (e.ordinal() == code) {
                status = e;
                break;
            }
        }

        return status;
    }

    private static CompletionStatus forName(final String name) {
        for (CompletionStatus status : values()) {
            // The input is compared as it is: "ok" matches OK, but "OK" does not.
            if (status.name().toLowerCase().equals(name)) {
                return status;
            }
        }

        return NONE;
    }
}
