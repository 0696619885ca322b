/*
 * Holds two int ids and one string id, all set once by the constructor and read through the
 * getters or, inside com.ixvetix.core, straight from the package-private fields.
 */
package com.ixvetix.core;

public final class ReturnBehaviorItem {
    /*package*/ final int mDescriptionId;
    /*package*/ final int mTitleId;
    /*package*/ final String mAccessoryImageId;

    public ReturnBehaviorItem(
            int descriptionId,
            int titleId,
            String accessoryImageId) {
        this.mDescriptionId = descriptionId;
        this.mTitleId = titleId;
        this.mAccessoryImageId = accessoryImageId;
    }

    public int getDescriptionId() {
        return mDescriptionId;
    }

    public int getTitleId() {
        return mTitleId;
    }

    public String getAccessoryImageId() {
        return mAccessoryImageId;
    }

    @Override
    public String toString() {
        // Null fields print as null; for example ids 3 and 7 with accessory "x" give
        // ReturnBehaviorItem{mDescriptionId=3,mTitleId=7,mAccessoryImageId=x}.
        return "ReturnBehaviorItem{"
                + "mDescriptionId=" + mDescriptionId
                + ",mTitleId=" + mTitleId
                + ",mAccessoryImageId=" + mAccessoryImageId
                + "}";
    }
}
