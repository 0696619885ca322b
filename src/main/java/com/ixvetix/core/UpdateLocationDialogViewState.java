/*
 * View state for a location dialog. It adds latitude and longitude hint texts to a base
 * AlertDialogViewState, which it holds as a field rather than extending it.
 */
package com.ixvetix.core;

public final class UpdateLocationDialogViewState {
    /*package*/ final String mLatitudeHintText;
    /*package*/ final String mLongitudeHintText;
    /*package*/ final AlertDialogViewState mBaseViewState;

    public UpdateLocationDialogViewState(
            String latitudeHintText,
            String longitudeHintText,
            AlertDialogViewState baseViewState) {
        this.mLatitudeHintText = latitudeHintText;
        this.mLongitudeHintText = longitudeHintText;
        this.mBaseViewState = baseViewState;
    }

    public String getLatitudeHintText() {
        return mLatitudeHintText;
    }

    public String getLongitudeHintText() {
        return mLongitudeHintText;
    }

    public AlertDialogViewState getBaseViewState() {
        return mBaseViewState;
    }

    @Override
    public String toString() {
        return "UpdateLocationDialogViewState{"
                + "mLatitudeHintText=" + mLatitudeHintText
                + ",mLongitudeHintText=" + mLongitudeHintText
                + ",mBaseViewState=" + mBaseViewState
                + "}";
    }
}
