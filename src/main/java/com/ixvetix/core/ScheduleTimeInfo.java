/*
 * Immutable value holding three strings: a colour id, a text and an icon id. The constructor
 * stores them unchecked, so any may be null, and toString then prints the word null for that
 * field.
 */
package com.ixvetix.core;

public final class ScheduleTimeInfo {
    /*package*/ final String mColorId;
    /*package*/ final String mText;
    /*package*/ final String mIconId;

    public ScheduleTimeInfo(
            String colorId,
            String text,
            String iconId) {
        this.mColorId = colorId;
        this.mText = text;
        this.mIconId = iconId;
    }

    public String getColorId() {
        return mColorId;
    }

    public String getText() {
        return mText;
    }

    public String getIconId() {
        return mIconId;
    }

    @Override
    public String toString() {
        return "ScheduleTimeInfo{"
                + "mColorId=" + mColorId
                + ",mText=" + mText
                + ",mIconId=" + mIconId
                + "}";
    }
}
