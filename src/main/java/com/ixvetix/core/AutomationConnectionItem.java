/*
 * Value holder for one automation connection entry: an accessory image id, a title, a description
 * id and an icon id. Each is kept in a final field and read back through a getter.
 */
package com.ixvetix.core;

public final class AutomationConnectionItem {
    /*package*/ final String mAccessoryImageId;
    /*package*/ final String mTitle;
    /*package*/ final int mDescriptionId;
    /*package*/ final String mIconId;

    public AutomationConnectionItem(
            String accessoryImageId,
            String title,
            int descriptionId,
            String iconId) {
        this.mAccessoryImageId = accessoryImageId;
        this.mTitle = title;
        // descriptionId is an int while the other three ids are strings. The constructor stores
        // each argument as given and does not check for null.
        this.mDescriptionId = descriptionId;
        this.mIconId = iconId;
    }

    public String getAccessoryImageId() {
        return mAccessoryImageId;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getDescriptionId() {
        return mDescriptionId;
    }

    public String getIconId() {
        return mIconId;
    }

    @Override
    public String toString() {
        // toString prints every field in declaration order, so a null id appears as the word null.
        return "AutomationConnectionItem{"
                + "mAccessoryImageId=" + mAccessoryImageId
                + ",mTitle=" + mTitle
                + ",mDescriptionId=" + mDescriptionId
                + ",mIconId=" + mIconId
                + "}";
    }
}
