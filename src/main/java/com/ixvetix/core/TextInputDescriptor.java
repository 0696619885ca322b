/*
 * Pairs a current string value with a list of TextInputValidator rules. Both are stored as given
 * and nothing here applies the rules to the value.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class TextInputDescriptor {
    /*package*/ final ArrayList<TextInputValidator> mValidators;
    /*package*/ final String mValue;

    public TextInputDescriptor(
            ArrayList<TextInputValidator> validators,
            String value) {
        this.mValidators = validators;
        this.mValue = value;
    }

    /**
     * This returns the constructor's list itself, not a copy, so adding or removing validators
     * through it changes this descriptor despite the final field.
     */
    public ArrayList<TextInputValidator> getValidators() {
        return mValidators;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return "TextInputDescriptor{"
                + "mValidators=" + mValidators
                + ",mValue=" + mValue
                + "}";
    }
}
