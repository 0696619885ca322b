/*
 * Pairs a preformatted time string with an int title identifier, and TimeWindowViewState holds a
 * list of these. The time stays as text, so nothing here parses or formats it.
 */
package com.ixvetix.core;

public final class TimeItem {
    /*package*/ final String mTimeText;
    /*package*/ final int mTitleId;

    public TimeItem(
            String timeText,
            int titleId) {
        this.mTimeText = timeText;
        this.mTitleId = titleId;
    }

    public String getTimeText() {
        return mTimeText;
    }

    public int getTitleId() {
        return mTitleId;
    }

    @Override
    public String toString() {
        return "TimeItem{"
                + "mTimeText=" + mTimeText
                + ",mTitleId=" + mTitleId
                + "}";
    }
}
