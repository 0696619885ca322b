/*
 * Immutable title and detail text pair: the fields are final and package-visible, with getters and
 * a toString that prints null fields as null.
 */
package com.ixvetix.core;

public final class NoMessagesViewDescriptor {
    /*package*/ final String mTitleText;
    /*package*/ final String mDetailText;

    /**
     * No null or empty check is made; both strings are kept exactly as given.
     */
    public NoMessagesViewDescriptor(
            String titleText,
            String detailText) {
        this.mTitleText = titleText;
        this.mDetailText = detailText;
    }

    public String getTitleText() {
        return mTitleText;
    }

    public String getDetailText() {
        return mDetailText;
    }

    @Override
    public String toString() {
        return "NoMessagesViewDescriptor{"
                + "mTitleText=" + mTitleText
                + ",mDetailText=" + mDetailText
                + "}";
    }
}
