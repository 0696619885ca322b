/*
 * Carries a single requiresName flag fixed at construction; as a primitive boolean it can never be
 * null, and toString prints true or false.
 */
package com.ixvetix.core;

public final class SelectedZoneInfo {
    /*package*/ final boolean mRequiresName;

    public SelectedZoneInfo(
            boolean requiresName) {
        this.mRequiresName = requiresName;
    }

    public boolean getRequiresName() {
        return mRequiresName;
    }

    @Override
    public String toString() {
        return "SelectedZoneInfo{"
                + "mRequiresName=" + mRequiresName
                + "}";
    }
}
