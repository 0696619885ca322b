package com.ixvetix.core;

public final class MissionMediaListItem {
    /*package*/ final byte[] mImageBinary;
    /*package*/ final long mTimestamp;

    public MissionMediaListItem(
            byte[] imageBinary,
            long timestamp) {
        this.mImageBinary = imageBinary;
        this.mTimestamp = timestamp;
    }

    public byte[] getImageBinary() {
        return mImageBinary;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    @Override
    public String toString() {
        return "MissionMediaListItem{"
                + "mImageBinary=" + mImageBinary
                + ",mTimestamp=" + mTimestamp
                + "}";
    }
}
