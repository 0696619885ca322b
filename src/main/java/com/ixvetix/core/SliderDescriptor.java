package com.ixvetix.core;

public final class SliderDescriptor {
    /*package*/ final double mMaxValue;

    public SliderDescriptor(
            double maxValue) {
        this.mMaxValue = maxValue;
    }

    public double getMaxValue() {
        return mMaxValue;
    }

    @Override
    public String toString() {
        return "SliderDescriptor{"
                + "mMaxValue=" + mMaxValue
                + "}";
    }
}
