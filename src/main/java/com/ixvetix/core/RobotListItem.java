package com.ixvetix.core;

public final class RobotListItem {
    /*package*/ final int mType;
    /*package*/ final String mTitle;
    /*package*/ final String mDescriptionText;
    /*package*/ final String mAdditionalInfo;
    /*package*/ final boolean mArg4;
    /*package*/ final Object mArg5;

    public RobotListItem(
            int type,
            String title,
            String descriptionText,
            String additionalInfo,
            boolean arg4,
            Object arg5) {
        this.mType = type;
        this.mTitle = title;
        this.mDescriptionText = descriptionText;
        this.mAdditionalInfo = additionalInfo;
        this.mArg4 = arg4;
        this.mArg5 = arg5;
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

    public Object getArg5() {
        return mArg5;
    }

    @Override
    public String toString() {
        return "RobotListItem{"
                + "mType=" + mType
                + ",mTitle=" + mTitle
                + ",mDescriptionText=" + mDescriptionText
                + ",mAdditionalInfo=" + mAdditionalInfo
                + ",mArg4=" + mArg4
                + ",mArg5=" + mArg5
                + "}";
    }
}
