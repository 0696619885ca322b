/*
 * Describes a slider as a fixed bundle of bounds, current value, unit text and title, with no
 * checks between them.
 */
package com.ixvetix.core;

public final class SliderDescriptor {
    /*package*/ final int mMaxValue;
    /*package*/ final int mMinValue;
    /*package*/ final String mUnit;
    /*package*/ final int mValue;
    /*package*/ final LocalizedStringDescriptor mTitle;

    /**
     * Takes maxValue before minValue, and since both are ints a swapped call compiles; nor does it
     * check minValue <= value <= maxValue, so (0, 10, "min", 5, t) is stored with max 0 and min
     * 10.
     */
    public SliderDescriptor(
            int maxValue,
            int minValue,
            String unit,
            int value,
            LocalizedStringDescriptor title) {
        this.mMaxValue = maxValue;
        this.mMinValue = minValue;
        this.mUnit = unit;
        this.mValue = value;
        this.mTitle = title;
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public int getMinValue() {
        return mMinValue;
    }

    public String getUnit() {
        return mUnit;
    }

    public int getValue() {
        return mValue;
    }

    public LocalizedStringDescriptor getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        // For (10, 0, "min", 5, null) this yields
        // SliderDescriptor{mMaxValue=10,mMinValue=0,mUnit=min,mValue=5,mTitle=null}.
        return "SliderDescriptor{"
                + "mMaxValue=" + mMaxValue
                + ",mMinValue=" + mMinValue
                + ",mUnit=" + mUnit
                + ",mValue=" + mValue
                + ",mTitle=" + mTitle
                + "}";
    }
}
