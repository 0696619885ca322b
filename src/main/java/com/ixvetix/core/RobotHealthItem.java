/*
 * Holds one robot health entry: its state, reset and category enums, two flags, an int level, two
 * localized descriptors and three strings, all set once by the constructor. Fields are
 * package-private finals, so code in com.ixvetix.core reads them directly while other code goes
 * through the getters. Without equals or hashCode, two items with the same values are still
 * distinct under equals.
 */
package com.ixvetix.core;

public final class RobotHealthItem {
    /*package*/ final RobotHealthState mLevelState;
    /*package*/ final CoreRobotHealthResetBy mResetBy;
    /*package*/ final CoreRobotHealthCounterCategory mCategory;
    /*package*/ final boolean mIsEmpty;
    /*package*/ final boolean mIsExpanded;
    /*package*/ final int mLevel;
    /*package*/ final LocalizedStringDescriptor mTitle;
    /*package*/ final LocalizedStringDescriptor mItemDescription;
    /*package*/ final String mCountRemaining;
    /*package*/ final String mImageId;
    /*package*/ final String mScriptId;

    /**
     * Takes eleven values in field order and stores them unchecked; null references are kept as
     * given and later print as null.
     */
    public RobotHealthItem(
            RobotHealthState levelState,
            CoreRobotHealthResetBy resetBy,
            CoreRobotHealthCounterCategory category,
            boolean isEmpty,
            boolean isExpanded,
            int level,
            LocalizedStringDescriptor title,
            LocalizedStringDescriptor itemDescription,
            String countRemaining,
            String imageId,
            String scriptId) {
        this.mLevelState = levelState;
        this.mResetBy = resetBy;
        this.mCategory = category;
        this.mIsEmpty = isEmpty;
        this.mIsExpanded = isExpanded;
        this.mLevel = level;
        this.mTitle = title;
        this.mItemDescription = itemDescription;
        this.mCountRemaining = countRemaining;
        this.mImageId = imageId;
        this.mScriptId = scriptId;
    }

    public RobotHealthState getLevelState() {
        return mLevelState;
    }

    public CoreRobotHealthResetBy getResetBy() {
        return mResetBy;
    }

    public CoreRobotHealthCounterCategory getCategory() {
        return mCategory;
    }

    /**
     * Reports the stored flag only, not whether any field is null or blank.
     */
    public boolean isEmpty() {
        return mIsEmpty;
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    public int getLevel() {
        return mLevel;
    }

    public LocalizedStringDescriptor getTitle() {
        return mTitle;
    }

    public LocalizedStringDescriptor getItemDescription() {
        return mItemDescription;
    }

    /**
     * Returned as the string it was built with; no number is parsed or checked here.
     */
    public String getCountRemaining() {
        return mCountRemaining;
    }

    public String getImageId() {
        return mImageId;
    }

    public String getScriptId() {
        return mScriptId;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order; the localized descriptors show through their
        // own toString and the enums by constant name.
        return "RobotHealthItem{"
                + "mLevelState=" + mLevelState
                + ",mResetBy=" + mResetBy
                + ",mCategory=" + mCategory
                + ",mIsEmpty=" + mIsEmpty
                + ",mIsExpanded=" + mIsExpanded
                + ",mLevel=" + mLevel
                + ",mTitle=" + mTitle
                + ",mItemDescription=" + mItemDescription
                + ",mCountRemaining=" + mCountRemaining
                + ",mImageId=" + mImageId
                + ",mScriptId=" + mScriptId
                + "}";
    }
}
