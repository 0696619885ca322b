package com.ixvetix.core;

public final class ConnectedServiceListItem {
    /*package*/ final String mIconId;

    public ConnectedServiceListItem(
            String iconId) {
        this.mIconId = iconId;
    }

    public String getIconId() {
        return mIconId;
    }

    @Override
    public String toString() {
        return "ConnectedServiceListItem{"
                + "mIconId=" + mIconId
                + "}";
    }
}
