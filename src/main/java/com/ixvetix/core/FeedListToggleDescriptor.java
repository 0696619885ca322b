/*
 * Pairs a title string with an image ResourceDescriptor. Both are set once in the constructor,
 * read back through getters and printed by toString, where a null field shows as null.
 */
package com.ixvetix.core;

public final class FeedListToggleDescriptor {
    /*package*/ final String mTitle;
    /*package*/ final ResourceDescriptor mImageDescriptor;

    public FeedListToggleDescriptor(
            String title,
            ResourceDescriptor imageDescriptor) {
        this.mTitle = title;
        this.mImageDescriptor = imageDescriptor;
    }

    public String getTitle() {
        return mTitle;
    }

    public ResourceDescriptor getImageDescriptor() {
        return mImageDescriptor;
    }

    @Override
    public String toString() {
        return "FeedListToggleDescriptor{"
                + "mTitle=" + mTitle
                + ",mImageDescriptor=" + mImageDescriptor
                + "}";
    }
}
