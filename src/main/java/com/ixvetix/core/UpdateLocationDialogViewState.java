package com.ixvetix.core;

public final class UpdateLocationDialogViewState {
    /*package*/ final String mLatitudeHintText;
    /*package*/ final String mLongitudeHintText;

    public UpdateLocationDialogViewState(
            String latitudeHintText,
            String longitudeHintText) {
        this.mLatitudeHintText = latitudeHintText;
        this.mLongitudeHintText = longitudeHintText;
    }

    public String getLatitudeHintText() {
        return mLatitudeHintText;
    }

    public String getLongitudeHintText() {
        return mLongitudeHintText;
    }

    @Override
    public String toString() {
        return "UpdateLocationDialogViewState{"
                + "mLatitudeHintText=" + mLatitudeHintText
                + ",mLongitudeHintText=" + mLongitudeHintText
                + "}";
    }
}
