/*
 * Describes one floor plan entry with six values: two boolean flags, a FloorPlanItemType, a map
 * name string, a status string and a long version timestamp. All six are fixed by the constructor,
 * read back unchanged through getters and printed in declaration order by toString.
 */
package com.ixvetix.core;

public final class FloorPlanItem {
    /*package*/ final boolean mShouldTranslateName;
    /*package*/ final FloorPlanItemType mItemType;
    /*package*/ final String mMapName;
    /*package*/ final String mStatusResId;
    /*package*/ final long mCurrentVersionTimestamp;
    /*package*/ final boolean mShowNewOptionsBadge;

    /**
     * Stores arguments unchecked; the timestamp is kept as given, with no unit or range enforced
     * here, and null strings or a null item type are accepted.
     */
    public FloorPlanItem(
            boolean shouldTranslateName,
            FloorPlanItemType itemType,
            String mapName,
            String statusResId,
            long currentVersionTimestamp,
            boolean showNewOptionsBadge) {
        this.mShouldTranslateName = shouldTranslateName;
        this.mItemType = itemType;
        this.mMapName = mapName;
        this.mStatusResId = statusResId;
        this.mCurrentVersionTimestamp = currentVersionTimestamp;
        this.mShowNewOptionsBadge = showNewOptionsBadge;
    }

    public boolean getShouldTranslateName() {
        return mShouldTranslateName;
    }

    public FloorPlanItemType getItemType() {
        return mItemType;
    }

    public String getMapName() {
        return mMapName;
    }

    public String getStatusResId() {
        return mStatusResId;
    }

    public long getCurrentVersionTimestamp() {
        return mCurrentVersionTimestamp;
    }

    public boolean getShowNewOptionsBadge() {
        return mShowNewOptionsBadge;
    }

    @Override
    public String toString() {
        return "FloorPlanItem{"
                + "mShouldTranslateName=" + mShouldTranslateName
                + ",mItemType=" + mItemType
                + ",mMapName=" + mMapName
                + ",mStatusResId=" + mStatusResId
                + ",mCurrentVersionTimestamp=" + mCurrentVersionTimestamp
                + ",mShowNewOptionsBadge=" + mShowNewOptionsBadge
                + "}";
    }
}
