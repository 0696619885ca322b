/*
 * Holds a completion result's single type string, stored unchecked and returned by getType.
 */
package com.ixvetix.core;

public final class CoordinatorCompletionResult {
    /*package*/ final String mType;

    public CoordinatorCompletionResult(
            String type) {
        this.mType = type;
    }

    public String getType() {
        return mType;
    }

    @Override
    public String toString() {
        return "CoordinatorCompletionResult{"
                + "mType=" + mType
                + "}";
    }
}
