package com.ixvetix.core;

public final class PlaybackDescriptor {
    /*package*/ final PlaybackType mType;

    public PlaybackDescriptor(
            PlaybackType type) {
        this.mType = type;
    }

    public PlaybackType getType() {
        return mType;
    }

    @Override
    public String toString() {
        return "PlaybackDescriptor{"
                + "mType=" + mType
                + "}";
    }
}
