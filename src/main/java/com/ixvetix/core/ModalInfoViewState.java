/*
 * Immutable holder for a modal info view's header text, image id, body text and primary button
 * text id, with value-based equals, hashCode and toString over all four fields. None of these
 * methods checks a field for null, so every field must be non-null when the object is built, or
 * equals and hashCode throw NullPointerException.
 */
package com.ixvetix.core;

/**
 * View state of modal info view.
**/
public final class ModalInfoViewState {
    
    public ModalInfoViewState(
            String headerText,
            String imageId,
            String bodyText,
            String primaryButtonTextId) {
        this.mHeaderText = headerText;
        this.mImageId = imageId;
        this.mBodyText = bodyText;
        this.mPrimaryButtonTextId = primaryButtonTextId;
    }

    public String getHeaderText() {
        return this.mHeaderText;
    }

    public String getImageId() {
        return this.mImageId;
    }

    public String getBodyText() {
        return this.mBodyText;
    }

    public String getPrimaryButtonTextId() {
        return this.mPrimaryButtonTextId;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(obj instanceof ModalInfoViewState)) {
            return false;
        }
        ModalInfoViewState other = (ModalInfoViewState)obj;
        return this.mHeaderText.equals(other.mHeaderText)
                && this.mImageId.equals(other.mImageId)
                && this.mBodyText.equals(other.mBodyText)
                && this.mPrimaryButtonTextId.equals(other.mPrimaryButtonTextId);
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds in each field with multiplier 31, using the same four fields that
        // equals compares, so equal states always hash alike.
        int __result = 17;
        __result = 31 * __result + this.mHeaderText.hashCode();
        __result = 31 * __result + this.mImageId.hashCode();
        __result = 31 * __result + this.mBodyText.hashCode();
        __result = 31 * __result + this.mPrimaryButtonTextId.hashCode();
        return __result;
    }

    @Override
    public String toString() {
        return "ModalInfoViewState{" +
                "mHeaderText=" + this.mHeaderText +
                "," + "mImageId=" + this.mImageId +
                "," + "mBodyText=" + this.mBodyText +
                "," + "mPrimaryButtonTextId=" + this.mPrimaryButtonTextId +
        "}";
    }

    /**
     * The fields are package-private and final: they are assigned once in the constructor and can
     * be read directly inside the package.
     */
    final String mHeaderText;

    final String mImageId;

    final String mBodyText;

    final String mPrimaryButtonTextId;
}
