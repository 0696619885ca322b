/*
 * Holds an image byte array, a long timestamp and a media name, set once in the constructor and
 * read through getters.
 */
package com.ixvetix.core;

public final class MissionMediaListItem {
    /*package*/ final byte[] mImageBinary;
    /*package*/ final long mTimestamp;
    /*package*/ final String mMediaName;

    public MissionMediaListItem(
            byte[] imageBinary,
            long timestamp,
            String mediaName) {
        // The array reference is stored without a copy, and getImageBinary returns that same
        // array.
        this.mImageBinary = imageBinary;
        this.mTimestamp = timestamp;
        this.mMediaName = mediaName;
    }

    public byte[] getImageBinary() {
        return mImageBinary;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public String getMediaName() {
        return mMediaName;
    }

    @Override
    public String toString() {
        // The byte array concatenates by reference, printing its type and identity hash, not its
        // contents.
        return "MissionMediaListItem{"
                + "mImageBinary=" + mImageBinary
                + ",mTimestamp=" + mTimestamp
                + ",mMediaName=" + mMediaName
                + "}";
    }
}
