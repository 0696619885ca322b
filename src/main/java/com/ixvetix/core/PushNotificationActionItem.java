/*
 * Carries one notification action as four values: an id, a localized text descriptor, a plain text
 * string and a URL string. They are fixed at construction and read back through getters.
 */
package com.ixvetix.core;

public final class PushNotificationActionItem {
    /*package*/ final String mActionId;
    /*package*/ final LocalizedStringDescriptor mActionTextDescriptor;
    /*package*/ final String mActionText;
    /*package*/ final String mActionUrl;

    /**
     * A LocalizedStringDescriptor and a plain text string are both stored. The constructor neither
     * checks them against each other nor rejects nulls.
     */
    public PushNotificationActionItem(
            String actionId,
            LocalizedStringDescriptor actionTextDescriptor,
            String actionText,
            String actionUrl) {
        this.mActionId = actionId;
        this.mActionTextDescriptor = actionTextDescriptor;
        this.mActionText = actionText;
        this.mActionUrl = actionUrl;
    }

    public String getActionId() {
        return mActionId;
    }

    public LocalizedStringDescriptor getActionTextDescriptor() {
        return mActionTextDescriptor;
    }

    public String getActionText() {
        return mActionText;
    }

    public String getActionUrl() {
        return mActionUrl;
    }

    @Override
    public String toString() {
        // Prints all four fields in order, with null values shown as null.
        return "PushNotificationActionItem{"
                + "mActionId=" + mActionId
                + ",mActionTextDescriptor=" + mActionTextDescriptor
                + ",mActionText=" + mActionText
                + ",mActionUrl=" + mActionUrl
                + "}";
    }
}
