/*
 * Immutable colour value: the ColorType, Id or Hex, says how to read the string value.
 */
package com.ixvetix.core;

public final class ColorDescriptor {
    /*package*/ final ColorType mType;
    /*package*/ final String mValue;

    public ColorDescriptor(
            ColorType type,
            String value) {
        // Neither argument is checked; a null type or value is stored as given.
        this.mType = type;
        this.mValue = value;
    }

    public ColorType getType() {
        return mType;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return "ColorDescriptor{"
                + "mType=" + mType
                + ",mValue=" + mValue
                + "}";
    }
}
