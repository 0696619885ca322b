/*
 * Pairs a PlaybackType with a loop count in final fields: the constructor stores both, the getters
 * return them, and toString prints them, e.g. PlaybackDescriptor{mType=Loop,mLoopCount=3}.
 */
package com.ixvetix.core;

public final class PlaybackDescriptor {
    /*package*/ final PlaybackType mType;
    /*package*/ final int mLoopCount;

    public PlaybackDescriptor(
            PlaybackType type,
            int loopCount) {
        this.mType = type;
        this.mLoopCount = loopCount;
    }

    public PlaybackType getType() {
        return mType;
    }

    public int getLoopCount() {
        return mLoopCount;
    }

    @Override
    public String toString() {
        return "PlaybackDescriptor{"
                + "mType=" + mType
                + ",mLoopCount=" + mLoopCount
                + "}";
    }
}
