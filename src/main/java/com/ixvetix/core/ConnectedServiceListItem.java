/*
 * Immutable list row for a connected service: icon id, title, accessory image id, description id
 * and ConnectedServiceType. Every field is set once in the constructor and read through a getter.
 */
package com.ixvetix.core;

public final class ConnectedServiceListItem {
    /*package*/ final String mIconId;
    /*package*/ final String mTitle;
    /*package*/ final String mAccessoryImageId;
    /*package*/ final int mDescriptionId;
    /*package*/ final ConnectedServiceType mServiceType;

    public ConnectedServiceListItem(
            String iconId,
            String title,
            String accessoryImageId,
            int descriptionId,
            ConnectedServiceType serviceType) {
        this.mIconId = iconId;
        this.mTitle = title;
        this.mAccessoryImageId = accessoryImageId;
        // Unlike the other ids here this one is an int, not a String; no range is checked, so any
        // int is accepted.
        this.mDescriptionId = descriptionId;
        // A null service type is stored as given and prints as null in toString.
        this.mServiceType = serviceType;
    }

    public String getIconId() {
        return mIconId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getAccessoryImageId() {
        return mAccessoryImageId;
    }

    public int getDescriptionId() {
        return mDescriptionId;
    }

    public ConnectedServiceType getServiceType() {
        return mServiceType;
    }

    @Override
    public String toString() {
        // Null string fields print as null, and the int description id prints as its decimal
        // value.
        return "ConnectedServiceListItem{"
                + "mIconId=" + mIconId
                + ",mTitle=" + mTitle
                + ",mAccessoryImageId=" + mAccessoryImageId
                + ",mDescriptionId=" + mDescriptionId
                + ",mServiceType=" + mServiceType
                + "}";
    }
}
