/*
 * Value object for one selectable region in a list. Equality and hashing both cover name, id and
 * selection, so two items built from equal parts compare and hash alike.
 */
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
    public boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof HMRegionListItem)) {
            return false;
        }
        HMRegionListItem other = (HMRegionListItem) obj;
        // Objects.equals treats two nulls as equal. The id is an Object, so its comparison depends
        // on that object's own equals.
        return java.util.Objects.equals(mName, other.mName)
                && java.util.Objects.equals(mId, other.mId)
                && mIsSelected == other.mIsSelected;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal items hash equally. For example, a null name, a
        // null id and a selected item give 17*31=527, then 527*31=16337, then 16337*31+1=506448.
        int h = 17;
        h = h * 31 + (mName == null ? 0 : mName.hashCode());
        h = h * 31 + (mId == null ? 0 : mId.hashCode());
        h = h * 31 + (mIsSelected ? 1 : 0);
        return h;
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
