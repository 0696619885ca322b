package com.ixvetix.core;

public final class RobotListItem {
    /*package*/ final int mType;
    /*package*/ final String mTitle;
    /*package*/ final String mDescriptionText;
    /*package*/ final String mAdditionalInfo;
    /*package*/ final boolean mArg4;
    /*package*/ final String mIconId;

    public RobotListItem(
            int type,
            String title,
            String descriptionText,
            String additionalInfo,
            boolean arg4,
            String iconId) {
        this.mType = type;
        this.mTitle = title;
        this.mDescriptionText = descriptionText;
        this.mAdditionalInfo = additionalInfo;
        this.mArg4 = arg4;
        this.mIconId = iconId;
    }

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

    public boolean getArg4() {
        return mArg4;
    }

    public String getIconId() {
        return mIconId;
    }

    @Override
    public String toString() {
        return "RobotListItem{"
                + "mType=" + mType
                + ",mTitle=" + mTitle
                + ",mDescriptionText=" + mDescriptionText
                + ",mAdditionalInfo=" + mAdditionalInfo
                + ",mArg4=" + mArg4
                + ",mIconId=" + mIconId
                + "}";
    }
}
