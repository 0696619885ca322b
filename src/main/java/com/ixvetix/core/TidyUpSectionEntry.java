/*
 * Pairs an image identifier with one TidyUpSelectionState. TidyUpSummarySection keeps a list of
 * these, and the state is stored as given, even if it is null.
 */
package com.ixvetix.core;

public final class TidyUpSectionEntry {
    /*package*/ final String mImageId;
    /*package*/ final TidyUpSelectionState mSelectionState;

    public TidyUpSectionEntry(
            String imageId,
            TidyUpSelectionState selectionState) {
        this.mImageId = imageId;
        this.mSelectionState = selectionState;
    }

    public String getImageId() {
        return mImageId;
    }

    public TidyUpSelectionState getSelectionState() {
        return mSelectionState;
    }

    @Override
    public String toString() {
        return "TidyUpSectionEntry{"
                + "mImageId=" + mImageId
                + ",mSelectionState=" + mSelectionState
                + "}";
    }
}
