/*
 * Immutable pair of a navigation target id and a LocalizedStringDescriptor for a custom title. It
 * is built once and read through two getters.
 */
package com.ixvetix.core;

public final class ChangeAssetOwnershipViewState {
    /*package*/ final String mNavigationTargetId;
    /*package*/ final LocalizedStringDescriptor mCustomTitleId;

    public ChangeAssetOwnershipViewState(
            String navigationTargetId,
            LocalizedStringDescriptor customTitleId) {
        // References are stored exactly as passed; null is accepted and later prints as null in
        // toString.
        this.mNavigationTargetId = navigationTargetId;
        this.mCustomTitleId = customTitleId;
    }

    public String getNavigationTargetId() {
        return mNavigationTargetId;
    }

    public LocalizedStringDescriptor getCustomTitleId() {
        return mCustomTitleId;
    }

    @Override
    public String toString() {
        return "ChangeAssetOwnershipViewState{"
                + "mNavigationTargetId=" + mNavigationTargetId
                + ",mCustomTitleId=" + mCustomTitleId
                + "}";
    }
}
