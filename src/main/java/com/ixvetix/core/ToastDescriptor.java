/*
 * Immutable value describing one toast: how long it stays, its localized message, an attached
 * media resource and the component that asked for it. Values go in only through the constructor
 * and come back out through getters.
 */
package com.ixvetix.core;

public final class ToastDescriptor {
    /*package*/ final ToastDuration mDuration;
    /*package*/ final LocalizedStringDescriptor mMessage;
    /*package*/ final ResourceDescriptor mMediaDescriptor;
    /*package*/ final String mRequesterComponent;

    /**
     * Arguments are stored as given, with no null checks or copies, so any field may be null.
     */
    public ToastDescriptor(
            ToastDuration duration,
            LocalizedStringDescriptor message,
            ResourceDescriptor mediaDescriptor,
            String requesterComponent) {
        this.mDuration = duration;
        this.mMessage = message;
        this.mMediaDescriptor = mediaDescriptor;
        this.mRequesterComponent = requesterComponent;
    }

    public ToastDuration getDuration() {
        return mDuration;
    }

    public LocalizedStringDescriptor getMessage() {
        return mMessage;
    }

    public ResourceDescriptor getMediaDescriptor() {
        return mMediaDescriptor;
    }

    public String getRequesterComponent() {
        return mRequesterComponent;
    }

    @Override
    public String toString() {
        // Nested descriptors and the duration print through their own toString.
        return "ToastDescriptor{"
                + "mDuration=" + mDuration
                + ",mMessage=" + mMessage
                + ",mMediaDescriptor=" + mMediaDescriptor
                + ",mRequesterComponent=" + mRequesterComponent
                + "}";
    }
}
