/*
 * Immutable pairing of an image resource with a localized title, stored exactly as passed.
 */
package com.ixvetix.core;

public final class ImageLabelDescriptor {
    /*package*/ final ResourceDescriptor mImage;
    /*package*/ final LocalizedStringDescriptor mTitle;

    public ImageLabelDescriptor(
            ResourceDescriptor image,
            LocalizedStringDescriptor title) {
        this.mImage = image;
        this.mTitle = title;
    }

    public ResourceDescriptor getImage() {
        return mImage;
    }

    public LocalizedStringDescriptor getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        // Both parts print through their own toString, so the output is only as detailed as those
        // types make it.
        return "ImageLabelDescriptor{"
                + "mImage=" + mImage
                + ",mTitle=" + mTitle
                + "}";
    }
}
