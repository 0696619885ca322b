package com.ixvetix.core;

public final class FloorPlanItem {
    /*package*/ final boolean mShouldTranslateName;
    /*package*/ final FloorPlanItemType mItemType;

    public FloorPlanItem(
            boolean shouldTranslateName,
            FloorPlanItemType itemType) {
        this.mShouldTranslateName = shouldTranslateName;
        this.mItemType = itemType;
    }

    public boolean getShouldTranslateName() {
        return mShouldTranslateName;
    }

    public FloorPlanItemType getItemType() {
        return mItemType;
    }

    @Override
    public String toString() {
        return "FloorPlanItem{"
                + "mShouldTranslateName=" + mShouldTranslateName
                + ",mItemType=" + mItemType
                + "}";
    }
}
