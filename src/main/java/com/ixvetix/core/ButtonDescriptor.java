package com.ixvetix.core;

public final class ButtonDescriptor {
    /*package*/ final String mTitle;
    /*package*/ final ButtonType mType;
    /*package*/ final int mUuid;
    /*package*/ final boolean mIsDisabled;

    public ButtonDescriptor(
            String title,
            ButtonType type,
            int uuid,
            boolean isDisabled) {
        this.mTitle = title;
        this.mType = type;
        this.mUuid = uuid;
        this.mIsDisabled = isDisabled;
    }

    public String getTitle() {
        return mTitle;
    }

    public ButtonType getType() {
        return mType;
    }

    public int getUuid() {
        return mUuid;
    }

    public boolean getIsDisabled() {
        return mIsDisabled;
    }

    @Override
    public String toString() {
        return "ButtonDescriptor{"
                + "mTitle=" + mTitle
                + ",mType=" + mType
                + ",mUuid=" + mUuid
                + ",mIsDisabled=" + mIsDisabled
                + "}";
    }
}
