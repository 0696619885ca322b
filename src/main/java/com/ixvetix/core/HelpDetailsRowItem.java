package com.ixvetix.core;

public final class HelpDetailsRowItem {
    /*package*/ final Object mPayload;

    public HelpDetailsRowItem(
            Object payload) {
        this.mPayload = payload;
    }

    public Object getPayload() {
        return mPayload;
    }

    @Override
    public String toString() {
        return "HelpDetailsRowItem{"
                + "mPayload=" + mPayload
                + "}";
    }
}
