/*
 * Immutable pair of a payload offset and a payload length. No values are validated, so negative
 * ones pass through. Because equals is not overridden, two instances compare by identity.
 */
package com.ixvetix.core;

public final class MessageLengthT {
    final int mPayloadOffset;

    final int mPayloadLength;

    public MessageLengthT(int payloadOffset, int payloadLength) {
        this.mPayloadOffset = payloadOffset;
        this.mPayloadLength = payloadLength;
    }

    public int getPayloadOffset() {
        return mPayloadOffset;
    }

    public int getPayloadLength() {
        return mPayloadLength;
    }

    @Override
    public String toString() {
        return "MessageLengthT{" + "mPayloadOffset=" + mPayloadOffset + "," + "mPayloadLength=" + mPayloadLength + "}";
    }
}
