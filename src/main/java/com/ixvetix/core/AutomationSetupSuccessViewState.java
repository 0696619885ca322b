/*
 * Holds the values for an automation setup success view: a flag for resetting the primary view,
 * ids for button text and an image, and localized body and title descriptors. All of them are
 * fixed at construction and read back through getters.
 */
package com.ixvetix.core;

public final class AutomationSetupSuccessViewState {
    /*package*/ final boolean mResetPrimaryView;
    /*package*/ final String mButtonTextId;
    /*package*/ final String mImageId;
    /*package*/ final LocalizedStringDescriptor mBody;
    /*package*/ final LocalizedStringDescriptor mTitle;

    public AutomationSetupSuccessViewState(
            boolean resetPrimaryView,
            String buttonTextId,
            String imageId,
            LocalizedStringDescriptor body,
            LocalizedStringDescriptor title) {
        // No argument is checked for null or emptiness. Ids and descriptors are stored exactly as
        // passed.
        this.mResetPrimaryView = resetPrimaryView;
        this.mButtonTextId = buttonTextId;
        this.mImageId = imageId;
        this.mBody = body;
        this.mTitle = title;
    }

    /**
     * This boolean getter uses the get prefix, unlike isUpdateInProgress in the preferences view
     * state, so search for this exact name when tracing its uses.
     */
    public boolean getResetPrimaryView() {
        return mResetPrimaryView;
    }

    public String getButtonTextId() {
        return mButtonTextId;
    }

    public String getImageId() {
        return mImageId;
    }

    public LocalizedStringDescriptor getBody() {
        return mBody;
    }

    public LocalizedStringDescriptor getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        // toString lists all five fields and delegates to the descriptors' own toString for body
        // and title.
        return "AutomationSetupSuccessViewState{"
                + "mResetPrimaryView=" + mResetPrimaryView
                + ",mButtonTextId=" + mButtonTextId
                + ",mImageId=" + mImageId
                + ",mBody=" + mBody
                + ",mTitle=" + mTitle
                + "}";
    }
}
