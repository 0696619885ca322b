/*
 * Immutable pairing of a row title with an untyped payload: both fields are final and
 * package-visible, the getters return them as stored, and toString prints both.
 */
package com.ixvetix.core;

public final class HelpDetailsRowItem {
    /*package*/ final String mTitle;
    /*package*/ final Object mPayload;

    public HelpDetailsRowItem(
            String title,
            Object payload) {
        this.mTitle = title;
        this.mPayload = payload;
    }

    public String getTitle() {
        return mTitle;
    }

    public Object getPayload() {
        return mPayload;
    }

    @Override
    public String toString() {
        return "HelpDetailsRowItem{"
                + "mTitle=" + mTitle
                + ",mPayload=" + mPayload
                + "}";
    }
}
