package com.ixvetix.core;

public final class ChangeAssetOwnershipViewState {
    /*package*/ final String mNavigationTargetId;

    public ChangeAssetOwnershipViewState(
            String navigationTargetId) {
        this.mNavigationTargetId = navigationTargetId;
    }

    public String getNavigationTargetId() {
        return mNavigationTargetId;
    }

    @Override
    public String toString() {
        return "ChangeAssetOwnershipViewState{"
                + "mNavigationTargetId=" + mNavigationTargetId
                + "}";
    }
}
