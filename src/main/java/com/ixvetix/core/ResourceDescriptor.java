/*
 * Describes one resource by id, playback descriptor, resource type and view size. All four values
 * are set once in the constructor, stored as given without checks, and returned unchanged by the
 * getters.
 */
package com.ixvetix.core;

public final class ResourceDescriptor {
    /*package*/ final String mId;
    /*package*/ final PlaybackDescriptor mPlayback;
    /*package*/ final ResourceType mType;
    /*package*/ final ViewSize mViewSize;

    public ResourceDescriptor(
            String id,
            PlaybackDescriptor playback,
            ResourceType type,
            ViewSize viewSize) {
        this.mId = id;
        this.mPlayback = playback;
        this.mType = type;
        this.mViewSize = viewSize;
    }

    public String getId() {
        return mId;
    }

    public PlaybackDescriptor getPlayback() {
        return mPlayback;
    }

    public ResourceType getType() {
        return mType;
    }

    public ViewSize getViewSize() {
        return mViewSize;
    }

    @Override
    public String toString() {
        // The playback descriptor and view size are printed through their own toString, and any
        // null field prints as "null".
        return "ResourceDescriptor{"
                + "mId=" + mId
                + ",mPlayback=" + mPlayback
                + ",mType=" + mType
                + ",mViewSize=" + mViewSize
                + "}";
    }
}
