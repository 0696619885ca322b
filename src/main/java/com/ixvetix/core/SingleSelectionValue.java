package com.ixvetix.core;

public final class SingleSelectionValue {
    /*package*/ final String mArg0;
    /*package*/ final LocalizedStringDescriptor mTitle;
    /*package*/ final LocalizedStringDescriptor mBody;
    /*package*/ final Boolean mArg3;

    public SingleSelectionValue(
            String arg0,
            LocalizedStringDescriptor title,
            LocalizedStringDescriptor body,
            Boolean arg3) {
        this.mArg0 = arg0;
        this.mTitle = title;
        this.mBody = body;
        this.mArg3 = arg3;
    }

    public String getArg0() {
        return mArg0;
    }

    public LocalizedStringDescriptor getTitle() {
        return mTitle;
    }

    public LocalizedStringDescriptor getBody() {
        return mBody;
    }

    public Boolean getArg3() {
        return mArg3;
    }

    @Override
    public String toString() {
        return "SingleSelectionValue{"
                + "mArg0=" + mArg0
                + ",mTitle=" + mTitle
                + ",mBody=" + mBody
                + ",mArg3=" + mArg3
                + "}";
    }
}
