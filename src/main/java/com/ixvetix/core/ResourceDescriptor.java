package com.ixvetix.core;

public final class ResourceDescriptor {
    /*package*/ final String mId;
    /*package*/ final PlaybackDescriptor mPlayback;
    /*package*/ final ResourceType mType;

    public ResourceDescriptor(
            String id,
            PlaybackDescriptor playback,
            ResourceType type) {
        this.mId = id;
        this.mPlayback = playback;
        this.mType = type;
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

    @Override
    public String toString() {
        return "ResourceDescriptor{"
                + "mId=" + mId
                + ",mPlayback=" + mPlayback
                + ",mType=" + mType
                + "}";
    }
}
