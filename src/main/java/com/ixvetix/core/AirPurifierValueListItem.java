package com.ixvetix.core;

public final class AirPurifierValueListItem {
    /*package*/ final ColorDescriptor mColor;
    /*package*/ final String mInfoIconId;
    /*package*/ final String mId;

    public AirPurifierValueListItem(
            ColorDescriptor color,
            String infoIconId,
            String id) {
        this.mColor = color;
        this.mInfoIconId = infoIconId;
        this.mId = id;
    }

    public ColorDescriptor getColor() {
        return mColor;
    }

    public String getInfoIconId() {
        return mInfoIconId;
    }

    public String getId() {
        return mId;
    }

    @Override
    public String toString() {
        return "AirPurifierValueListItem{"
                + "mColor=" + mColor
                + ",mInfoIconId=" + mInfoIconId
                + ",mId=" + mId
                + "}";
    }
}
