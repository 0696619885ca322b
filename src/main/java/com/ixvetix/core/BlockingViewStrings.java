/*
 * Holds six localized string descriptors for one screen: a title, two description parts, a
 * confirmation text, and labels for the verify-email and change-email buttons. The constructor
 * takes them in that fixed order, and each getter returns the matching stored reference. Because
 * all six parameters share one type, the compiler cannot catch two arguments passed in swapped
 * positions.
 */
package com.ixvetix.core;

public final class BlockingViewStrings {
    /*package*/ final LocalizedStringDescriptor mTitleDescriptor;
    /*package*/ final LocalizedStringDescriptor mDescription1Descriptor;
    /*package*/ final LocalizedStringDescriptor mDescription2Descriptor;
    /*package*/ final LocalizedStringDescriptor mConfirmationDescriptor;
    /*package*/ final LocalizedStringDescriptor mVerifyEmailButtonDescriptor;
    /*package*/ final LocalizedStringDescriptor mChangeEmailButtonDescriptor;

    /**
     * Arguments map by position only: the third argument becomes the second description and the
     * fifth becomes the verify-email button label.
     */
    public BlockingViewStrings(
            LocalizedStringDescriptor titleDescriptor,
            LocalizedStringDescriptor description1Descriptor,
            LocalizedStringDescriptor description2Descriptor,
            LocalizedStringDescriptor confirmationDescriptor,
            LocalizedStringDescriptor verifyEmailButtonDescriptor,
            LocalizedStringDescriptor changeEmailButtonDescriptor) {
        // No field is checked for null, so a missing descriptor is stored and later returned as
        // null.
        this.mTitleDescriptor = titleDescriptor;
        this.mDescription1Descriptor = description1Descriptor;
        this.mDescription2Descriptor = description2Descriptor;
        this.mConfirmationDescriptor = confirmationDescriptor;
        this.mVerifyEmailButtonDescriptor = verifyEmailButtonDescriptor;
        this.mChangeEmailButtonDescriptor = changeEmailButtonDescriptor;
    }

    public LocalizedStringDescriptor getTitleDescriptor() {
        return mTitleDescriptor;
    }

    public LocalizedStringDescriptor getDescription1Descriptor() {
        return mDescription1Descriptor;
    }

    public LocalizedStringDescriptor getDescription2Descriptor() {
        return mDescription2Descriptor;
    }

    public LocalizedStringDescriptor getConfirmationDescriptor() {
        return mConfirmationDescriptor;
    }

    public LocalizedStringDescriptor getVerifyEmailButtonDescriptor() {
        return mVerifyEmailButtonDescriptor;
    }

    public LocalizedStringDescriptor getChangeEmailButtonDescriptor() {
        return mChangeEmailButtonDescriptor;
    }

    /**
     * Lists fields in constructor order, so with every descriptor null the output begins
     * "BlockingViewStrings{mTitleDescriptor=null,mDescription1Descriptor=null" and ends
     * ",mChangeEmailButtonDescriptor=null}".
     */
    @Override
    public String toString() {
        return "BlockingViewStrings{"
                + "mTitleDescriptor=" + mTitleDescriptor
                + ",mDescription1Descriptor=" + mDescription1Descriptor
                + ",mDescription2Descriptor=" + mDescription2Descriptor
                + ",mConfirmationDescriptor=" + mConfirmationDescriptor
                + ",mVerifyEmailButtonDescriptor=" + mVerifyEmailButtonDescriptor
                + ",mChangeEmailButtonDescriptor=" + mChangeEmailButtonDescriptor
                + "}";
    }
}
