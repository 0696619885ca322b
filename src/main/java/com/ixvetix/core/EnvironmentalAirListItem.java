package com.ixvetix.core;

public final class EnvironmentalAirListItem {
    /*package*/ final String mValueText;

    public EnvironmentalAirListItem(
            String valueText) {
        this.mValueText = valueText;
    }

    public String getValueText() {
        return mValueText;
    }

    @Override
    public String toString() {
        return "EnvironmentalAirListItem{"
                + "mValueText=" + mValueText
                + "}";
    }
}
