package com.ixvetix.core;

public final class HMRegionListItem {
    /*package*/ final String mName;
    /*package*/ final Object mId;

    public HMRegionListItem(
            String name,
            Object id) {
        this.mName = name;
        this.mId = id;
    }

    public String getName() {
        return mName;
    }

    public Object getId() {
        return mId;
    }

    @Override
    public String toString() {
        return "HMRegionListItem{"
                + "mName=" + mName
                + ",mId=" + mId
                + "}";
    }
}
