package com.ixvetix.core;

public final class ConnectionReturnBehaviorViewState {
    /*package*/ final String mHeaderTitleId;
    /*package*/ final String mDescriptionId;
    /*package*/ final boolean mIsUpdateInProgress;

    public ConnectionReturnBehaviorViewState(
            String headerTitleId,
            String descriptionId,
            boolean isUpdateInProgress) {
        this.mHeaderTitleId = headerTitleId;
        this.mDescriptionId = descriptionId;
        this.mIsUpdateInProgress = isUpdateInProgress;
    }

    public String getHeaderTitleId() {
        return mHeaderTitleId;
    }

    public String getDescriptionId() {
        return mDescriptionId;
    }

    public boolean getIsUpdateInProgress() {
        return mIsUpdateInProgress;
    }

    @Override
    public String toString() {
        return "ConnectionReturnBehaviorViewState{"
                + "mHeaderTitleId=" + mHeaderTitleId
                + ",mDescriptionId=" + mDescriptionId
                + ",mIsUpdateInProgress=" + mIsUpdateInProgress
                + "}";
    }
}
