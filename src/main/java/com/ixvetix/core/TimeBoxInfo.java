package com.ixvetix.core;

public final class TimeBoxInfo {
    /*package*/ final String mTitle;

    public TimeBoxInfo(
            String title) {
        this.mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return "TimeBoxInfo{"
                + "mTitle=" + mTitle
                + "}";
    }
}
