/*
 * Describes one offer for display: an image string, an asset id, and localized title and detail
 * text. All fields are final and set once by the constructor.
 */
package com.ixvetix.core;

public final class PersonalizedOfferViewDescriptor {
    /*package*/ final String mImage;
    /*package*/ final String mAssetId;
    /*package*/ final LocalizedStringDescriptor mDetailText;
    /*package*/ final LocalizedStringDescriptor mTitleText;

    /**
     * No argument is checked, so a null passed in is stored, returned later by its getter and
     * printed as null by toString.
     */
    public PersonalizedOfferViewDescriptor(
            String image,
            String assetId,
            LocalizedStringDescriptor detailText,
            LocalizedStringDescriptor titleText) {
        this.mImage = image;
        this.mAssetId = assetId;
        this.mDetailText = detailText;
        this.mTitleText = titleText;
    }

    public String getImage() {
        return mImage;
    }

    public String getAssetId() {
        return mAssetId;
    }

    public LocalizedStringDescriptor getDetailText() {
        return mDetailText;
    }

    public LocalizedStringDescriptor getTitleText() {
        return mTitleText;
    }

    @Override
    public String toString() {
        // The text descriptors are printed through their own toString.
        return "PersonalizedOfferViewDescriptor{"
                + "mImage=" + mImage
                + ",mAssetId=" + mAssetId
                + ",mDetailText=" + mDetailText
                + ",mTitleText=" + mTitleText
                + "}";
    }
}
