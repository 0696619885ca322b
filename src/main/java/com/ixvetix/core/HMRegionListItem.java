package com.ixvetix.core;

public final class HMRegionListItem {
    /*package*/ final String mName;
    /*package*/ final Object mId;
    /*package*/ final boolean mIsSelected;

    public HMRegionListItem(
            String name,
            Object id,
            boolean isSelected) {
        this.mName = name;
        this.mId = id;
        this.mIsSelected = isSelected;
    }

    public String getName() {
        return mName;
    }

    public Object getId() {
        return mId;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    @Override
    public String toString() {
        return "HMRegionListItem{"
                + "mName=" + mName
                + ",mId=" + mId
                + ",mIsSelected=" + mIsSelected
                + "}";
    }
}
