/*
 * Wraps a single message id string; null is stored unchecked and toString then prints
 * mMessageId=null.
 */
package com.ixvetix.core;

public final class ContextualMessageItem {
    /*package*/ final String mMessageId;

    public ContextualMessageItem(
            String messageId) {
        this.mMessageId = messageId;
    }

    public String getMessageId() {
        return mMessageId;
    }

    @Override
    public String toString() {
        return "ContextualMessageItem{"
                + "mMessageId=" + mMessageId
                + "}";
    }
}
