package com.ixvetix.core;

public final class ConnectionReturnBehaviorViewState {
    /*package*/ final String mHeaderTitleId;
    /*package*/ final String mDescriptionId;

    public ConnectionReturnBehaviorViewState(
            String headerTitleId,
            String descriptionId) {
        this.mHeaderTitleId = headerTitleId;
        this.mDescriptionId = descriptionId;
    }

    public String getHeaderTitleId() {
        return mHeaderTitleId;
    }

    public String getDescriptionId() {
        return mDescriptionId;
    }

    @Override
    public String toString() {
        return "ConnectionReturnBehaviorViewState{"
                + "mHeaderTitleId=" + mHeaderTitleId
                + ",mDescriptionId=" + mDescriptionId
                + "}";
    }
}
