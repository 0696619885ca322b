/*
 * Snapshot holding one contextual message item, stored as passed; toString embeds the item's own
 * toString, or null when the item is null.
 */
package com.ixvetix.core;

public final class ContextualMessageViewState {
    /*package*/ final ContextualMessageItem mMessageItem;

    public ContextualMessageViewState(
            ContextualMessageItem messageItem) {
        this.mMessageItem = messageItem;
    }

    public ContextualMessageItem getMessageItem() {
        return mMessageItem;
    }

    @Override
    public String toString() {
        return "ContextualMessageViewState{"
                + "mMessageItem=" + mMessageItem
                + "}";
    }
}
