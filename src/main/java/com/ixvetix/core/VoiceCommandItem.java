/*
 * Pairs a title id, held as a String, with a description id, held as an int. Both are set once in
 * the constructor and only read afterwards.
 */
package com.ixvetix.core;

public final class VoiceCommandItem {
    /*package*/ final String mTitleId;
    /*package*/ final int mDescriptionId;

    public VoiceCommandItem(
            String titleId,
            int descriptionId) {
        this.mTitleId = titleId;
        this.mDescriptionId = descriptionId;
    }

    public String getTitleId() {
        return mTitleId;
    }

    public int getDescriptionId() {
        return mDescriptionId;
    }

    @Override
    public String toString() {
        return "VoiceCommandItem{"
                + "mTitleId=" + mTitleId
                + ",mDescriptionId=" + mDescriptionId
                + "}";
    }
}
