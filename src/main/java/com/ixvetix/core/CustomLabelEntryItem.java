package com.ixvetix.core;

public final class CustomLabelEntryItem {
    /*package*/ final String mLabelName;

    public CustomLabelEntryItem(
            String labelName) {
        this.mLabelName = labelName;
    }

    public String getLabelName() {
        return mLabelName;
    }

    @Override
    public String toString() {
        return "CustomLabelEntryItem{"
                + "mLabelName=" + mLabelName
                + "}";
    }
}
