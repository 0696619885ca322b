/*
 * Holds one connection preference row: body text, an accessory image id and an int title id,
 * stored as given and returned by getters.
 */
package com.ixvetix.core;

public final class ConnectionPreferenceItem {
    /*package*/ final String mBody;
    /*package*/ final String mAccessoryImageId;
    /*package*/ final int mTitleId;

    /**
     * No argument is checked; null strings are stored and later print as null in toString.
     */
    public ConnectionPreferenceItem(
            String body,
            String accessoryImageId,
            int titleId) {
        this.mBody = body;
        this.mAccessoryImageId = accessoryImageId;
        this.mTitleId = titleId;
    }

    public String getBody() {
        return mBody;
    }

    public String getAccessoryImageId() {
        return mAccessoryImageId;
    }

    public int getTitleId() {
        return mTitleId;
    }

    @Override
    public String toString() {
        return "ConnectionPreferenceItem{"
                + "mBody=" + mBody
                + ",mAccessoryImageId=" + mAccessoryImageId
                + ",mTitleId=" + mTitleId
                + "}";
    }
}
