/*
 * Holds the title, text and image id for the accessories card as three immutable strings, with
 * value equality and hashing over all three.
 */
package com.ixvetix.core;

public final class AccessoriesData {
    /*package*/ final String mTitle;

    /*package*/ final String mText;

    /*package*/ final String mImageId;

    /**
     * Stores the strings without checks. equals and hashCode call methods on all three, so none
     * may be null when comparing or hashing.
     */
    public AccessoriesData(
            String title,
            String text,
            String imageId
    ) {
        this.mTitle = title;
        this.mText = text;
        this.mImageId = imageId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getText() {
        return mText;
    }

    public String getImageId() {
        return mImageId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AccessoriesData)) {
            return false;
        }
        AccessoriesData other = (AccessoriesData) o;
        return this.mTitle.equals(other.mTitle)
                && this.mText.equals(other.mText)
                && this.mImageId.equals(other.mImageId);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Uses the same 17/31 scheme with fields in equals order, so equal data always gives equal
        // hashes.
        result = 31 * result + mTitle.hashCode();
        result = 31 * result + mText.hashCode();
        result = 31 * result + mImageId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AccessoriesData{"
                + "mTitle=" + mTitle + ","
                + "mText=" + mText + ","
                + "mImageId=" + mImageId
                + "}";
    }
}
