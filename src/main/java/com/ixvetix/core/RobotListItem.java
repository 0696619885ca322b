/*
 * Holds one list row: an int type, title, description, additional info, spinner flag and icon id,
 * set once and read through getters or the package-level fields.
 */
package com.ixvetix.core;

public final class RobotListItem {
    /*package*/ final int mType;
    /*package*/ final String mTitle;
    /*package*/ final String mDescriptionText;
    /*package*/ final String mAdditionalInfo;
    /*package*/ final boolean mVisibleSpinner;
    /*package*/ final String mIconId;

    public RobotListItem(
            int type,
            String title,
            String descriptionText,
            String additionalInfo,
            boolean visibleSpinner,
            String iconId) {
        this.mType = type;
        this.mTitle = title;
        this.mDescriptionText = descriptionText;
        this.mAdditionalInfo = additionalInfo;
        this.mVisibleSpinner = visibleSpinner;
        this.mIconId = iconId;
    }

    /**
     * The type is a raw int; nothing here limits its range or maps it to constants.
     */
    public int getType() {
        return mType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescriptionText() {
        return mDescriptionText;
    }

    public String getAdditionalInfo() {
        return mAdditionalInfo;
    }

    /**
     * Uses a get prefix rather than is for this boolean, so search for getVisibleSpinner when
     * looking for callers.
     */
    public boolean getVisibleSpinner() {
        return mVisibleSpinner;
    }

    public String getIconId() {
        return mIconId;
    }

    @Override
    public String toString() {
        // Example: type 2, title "A", no spinner and nulls elsewhere print
        // RobotListItem{mType=2,mTitle=A,mDescriptionText=null,mAdditionalInfo=null,mVisibleSpinner=false,mIconId=null}.
        return "RobotListItem{"
                + "mType=" + mType
                + ",mTitle=" + mTitle
                + ",mDescriptionText=" + mDescriptionText
                + ",mAdditionalInfo=" + mAdditionalInfo
                + ",mVisibleSpinner=" + mVisibleSpinner
                + ",mIconId=" + mIconId
                + "}";
    }
}
