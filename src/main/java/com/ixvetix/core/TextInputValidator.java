/*
 * Holds one validation rule, an optional minimum and maximum length plus a message string, stored
 * as given and only read back.
 */
package com.ixvetix.core;

public final class TextInputValidator {
    /*package*/ final Integer mMaxLength;
    /*package*/ final String mMessage;
    /*package*/ final Integer mMinLength;

    /**
     * The bounds are boxed Integers, so either may be null. Unboxing a null bound into an int
     * throws NullPointerException, and toString prints it as mMaxLength=null.
     */
    public TextInputValidator(
            Integer maxLength,
            String message,
            Integer minLength) {
        this.mMaxLength = maxLength;
        this.mMessage = message;
        this.mMinLength = minLength;
    }

    public Integer getMaxLength() {
        return mMaxLength;
    }

    public String getMessage() {
        return mMessage;
    }

    public Integer getMinLength() {
        return mMinLength;
    }

    @Override
    public String toString() {
        return "TextInputValidator{"
                + "mMaxLength=" + mMaxLength
                + ",mMessage=" + mMessage
                + ",mMinLength=" + mMinLength
                + "}";
    }
}
