/*
 * Immutable record of one button: title, ButtonType style, an int uuid, a disabled flag,
 * description text and icon name. The constructor sets each field once and a matching getter reads
 * it back, so an instance never changes after it is built.
 */
package com.ixvetix.core;

public final class ButtonDescriptor {
    /*package*/ final String mTitle;
    /*package*/ final ButtonType mType;
    /*package*/ final int mUuid;
    /*package*/ final boolean mIsDisabled;
    /*package*/ final String mDescriptionText;
    /*package*/ final String mIconName;

    /**
     * Stores every argument as given, with no null or range checks, so the uuid can be any int,
     * including negative values.
     */
    public ButtonDescriptor(
            String title,
            ButtonType type,
            int uuid,
            boolean isDisabled,
            String descriptionText,
            String iconName) {
        this.mTitle = title;
        this.mType = type;
        this.mUuid = uuid;
        this.mIsDisabled = isDisabled;
        this.mDescriptionText = descriptionText;
        this.mIconName = iconName;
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

    public boolean isDisabled() {
        return mIsDisabled;
    }

    public String getDescriptionText() {
        return mDescriptionText;
    }

    public String getIconName() {
        return mIconName;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, because string concatenation converts null that way.
        return "ButtonDescriptor{"
                + "mTitle=" + mTitle
                + ",mType=" + mType
                + ",mUuid=" + mUuid
                + ",mIsDisabled=" + mIsDisabled
                + ",mDescriptionText=" + mDescriptionText
                + ",mIconName=" + mIconName
                + "}";
    }
}
