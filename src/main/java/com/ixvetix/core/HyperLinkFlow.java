/*
 * Pairs a flow name with a payload string, both fixed at construction; toString prints them raw,
 * so a null field shows as "null".
 */
package com.ixvetix.core;

public final class HyperLinkFlow {
    /*package*/ final String mName;
    /*package*/ final String mPayload;

    public HyperLinkFlow(
            String name,
            String payload) {
        this.mName = name;
        this.mPayload = payload;
    }

    public String getName() {
        return mName;
    }

    public String getPayload() {
        return mPayload;
    }

    @Override
    public String toString() {
        return "HyperLinkFlow{"
                + "mName=" + mName
                + ",mPayload=" + mPayload
                + "}";
    }
}
