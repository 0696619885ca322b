/*
 * Pairs a body and a title, both LocalizedStringDescriptor values, into one immutable row that
 * EditConnectionSection collects in its list.
 */
package com.ixvetix.core;

public final class EditConnectionItem {
    /*package*/ final LocalizedStringDescriptor mBody;
    /*package*/ final LocalizedStringDescriptor mTitle;

    public EditConnectionItem(
            LocalizedStringDescriptor body,
            LocalizedStringDescriptor title) {
        this.mBody = body;
        this.mTitle = title;
    }

    public LocalizedStringDescriptor getBody() {
        return mBody;
    }

    public LocalizedStringDescriptor getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, body first, and a null descriptor prints as "null".
        return "EditConnectionItem{"
                + "mBody=" + mBody
                + ",mTitle=" + mTitle
                + "}";
    }
}
