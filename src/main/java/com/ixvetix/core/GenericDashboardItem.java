package com.ixvetix.core;

public final class GenericDashboardItem {
    /*package*/ final String mId;

    public GenericDashboardItem(
            String id) {
        this.mId = id;
    }

    public String getId() {
        return mId;
    }

    @Override
    public String toString() {
        return "GenericDashboardItem{"
                + "mId=" + mId
                + "}";
    }
}
