package com.ixvetix.core;

public final class TabBarItemDescriptor {
    /*package*/ final String mId;

    public TabBarItemDescriptor(
            String id) {
        this.mId = id;
    }

    public String getId() {
        return mId;
    }

    @Override
    public String toString() {
        return "TabBarItemDescriptor{"
                + "mId=" + mId
                + "}";
    }
}
