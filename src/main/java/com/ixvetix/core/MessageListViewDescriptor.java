/*
 * Wraps the given message descriptor list and hands back that same list, not a copy. Equality and
 * hashing delegate to ArrayList.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class MessageListViewDescriptor {
    final ArrayList<MessageViewDescriptor> mMessages;

    public MessageListViewDescriptor(ArrayList<MessageViewDescriptor> messages) {
        this.mMessages = messages;
    }

    public ArrayList<MessageViewDescriptor> getMessages() {
        return mMessages;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MessageListViewDescriptor)) {
            return false;
        }
        MessageListViewDescriptor other = (MessageListViewDescriptor) obj;
        // ArrayList.equals compares elements pairwise in order using MessageViewDescriptor.equals;
        // a null mMessages here throws NullPointerException.
        return (this.mMessages.equals(other.mMessages));
    }

    @Override
    public int hashCode() {
        int h = 17;
        h = h * 31 + mMessages.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "MessageListViewDescriptor{" + "mMessages=" + mMessages + "}";
    }
}
