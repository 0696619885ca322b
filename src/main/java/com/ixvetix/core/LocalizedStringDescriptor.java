package com.ixvetix.core;

public final class LocalizedStringDescriptor {
    /*package*/ final String mId;
    /*package*/ final String mFormattedString;

    public LocalizedStringDescriptor(
            String id,
            String formattedString) {
        this.mId = id;
        this.mFormattedString = formattedString;
    }

    public String getId() {
        return mId;
    }

    public String getFormattedString() {
        return mFormattedString;
    }

    @Override
    public String toString() {
        return "LocalizedStringDescriptor{"
                + "mId=" + mId
                + ",mFormattedString=" + mFormattedString
                + "}";
    }
}
