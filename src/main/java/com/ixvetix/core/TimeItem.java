package com.ixvetix.core;

public final class TimeItem {
    /*package*/ final String mTimeText;

    public TimeItem(
            String timeText) {
        this.mTimeText = timeText;
    }

    public String getTimeText() {
        return mTimeText;
    }

    @Override
    public String toString() {
        return "TimeItem{"
                + "mTimeText=" + mTimeText
                + "}";
    }
}
