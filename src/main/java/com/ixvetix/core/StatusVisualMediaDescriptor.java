/*
 * Describes one visual media entry as a background and a foreground layer, each with an image
 * resource, an animation sequence and an animation transform. It also holds an overall loop count
 * and duration for the entry. Values sit in final fields set once by the constructor and are
 * returned by getters with no checks or copies.
 */
package com.ixvetix.core;

public final class StatusVisualMediaDescriptor {
    /*package*/ final StatusAnimationSequenceDescriptor mBackgroundAnimationSequence;
    /*package*/ final StatusAnimationTransformDescriptor mBackgroundAnimationTransform;
    /*package*/ final StatusAnimationSequenceDescriptor mForegroundAnimationSequence;
    /*package*/ final StatusAnimationTransformDescriptor mForegroundAnimationTransform;
    /*package*/ final double mLoopCount;
    /*package*/ final ResourceDescriptor mBackgroundImage;
    /*package*/ final ResourceDescriptor mForegroundImage;
    /*package*/ final double mDuration;

    /**
     * Sequences and transforms are passed in background-then-foreground pairs, but the two images
     * come after loopCount. Both sequences share one type and both transforms share another, so
     * swapping them still compiles.
     */
    public StatusVisualMediaDescriptor(
            StatusAnimationSequenceDescriptor backgroundAnimationSequence,
            StatusAnimationTransformDescriptor backgroundAnimationTransform,
            StatusAnimationSequenceDescriptor foregroundAnimationSequence,
            StatusAnimationTransformDescriptor foregroundAnimationTransform,
            double loopCount,
            ResourceDescriptor backgroundImage,
            ResourceDescriptor foregroundImage,
            double duration) {
        this.mBackgroundAnimationSequence = backgroundAnimationSequence;
        this.mBackgroundAnimationTransform = backgroundAnimationTransform;
        this.mForegroundAnimationSequence = foregroundAnimationSequence;
        this.mForegroundAnimationTransform = foregroundAnimationTransform;
        // Loop count and duration are doubles here, while each layer's
        // StatusAnimationTransformDescriptor keeps its own loop count as a float and its duration
        // as a double; the two levels are stored independently and nothing here reconciles them.
        this.mLoopCount = loopCount;
        this.mBackgroundImage = backgroundImage;
        this.mForegroundImage = foregroundImage;
        this.mDuration = duration;
    }

    public StatusAnimationSequenceDescriptor getBackgroundAnimationSequence() {
        return mBackgroundAnimationSequence;
    }

    public StatusAnimationTransformDescriptor getBackgroundAnimationTransform() {
        return mBackgroundAnimationTransform;
    }

    public StatusAnimationSequenceDescriptor getForegroundAnimationSequence() {
        return mForegroundAnimationSequence;
    }

    public StatusAnimationTransformDescriptor getForegroundAnimationTransform() {
        return mForegroundAnimationTransform;
    }

    public double getLoopCount() {
        return mLoopCount;
    }

    public ResourceDescriptor getBackgroundImage() {
        return mBackgroundImage;
    }

    public ResourceDescriptor getForegroundImage() {
        return mForegroundImage;
    }

    public double getDuration() {
        return mDuration;
    }

    @Override
    public String toString() {
        // Output nests the transform descriptors' own toString, so one entry prints both layers'
        // full transform fields inline.
        return "StatusVisualMediaDescriptor{"
                + "mBackgroundAnimationSequence=" + mBackgroundAnimationSequence
                + ",mBackgroundAnimationTransform=" + mBackgroundAnimationTransform
                + ",mForegroundAnimationSequence=" + mForegroundAnimationSequence
                + ",mForegroundAnimationTransform=" + mForegroundAnimationTransform
                + ",mLoopCount=" + mLoopCount
                + ",mBackgroundImage=" + mBackgroundImage
                + ",mForegroundImage=" + mForegroundImage
                + ",mDuration=" + mDuration
                + "}";
    }
}
