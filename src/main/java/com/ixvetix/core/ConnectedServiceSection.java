package com.ixvetix.core;

public final class ConnectedServiceSection {
    /*package*/ final String mTitleId;

    public ConnectedServiceSection(
            String titleId) {
        this.mTitleId = titleId;
    }

    public String getTitleId() {
        return mTitleId;
    }

    @Override
    public String toString() {
        return "ConnectedServiceSection{"
                + "mTitleId=" + mTitleId
                + "}";
    }
}
