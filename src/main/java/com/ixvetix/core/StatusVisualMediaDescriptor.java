package com.ixvetix.core;

public final class StatusVisualMediaDescriptor {
    /*package*/ final StatusAnimationSequenceDescriptor mBackgroundAnimationSequence;
    /*package*/ final StatusAnimationTransformDescriptor mBackgroundAnimationTransform;
    /*package*/ final StatusAnimationSequenceDescriptor mForegroundAnimationSequence;
    /*package*/ final StatusAnimationTransformDescriptor mForegroundAnimationTransform;
    /*package*/ final double mLoopCount;

    public StatusVisualMediaDescriptor(
            StatusAnimationSequenceDescriptor backgroundAnimationSequence,
            StatusAnimationTransformDescriptor backgroundAnimationTransform,
            StatusAnimationSequenceDescriptor foregroundAnimationSequence,
            StatusAnimationTransformDescriptor foregroundAnimationTransform,
            double loopCount) {
        this.mBackgroundAnimationSequence = backgroundAnimationSequence;
        this.mBackgroundAnimationTransform = backgroundAnimationTransform;
        this.mForegroundAnimationSequence = foregroundAnimationSequence;
        this.mForegroundAnimationTransform = foregroundAnimationTransform;
        this.mLoopCount = loopCount;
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

    @Override
    public String toString() {
        return "StatusVisualMediaDescriptor{"
                + "mBackgroundAnimationSequence=" + mBackgroundAnimationSequence
                + ",mBackgroundAnimationTransform=" + mBackgroundAnimationTransform
                + ",mForegroundAnimationSequence=" + mForegroundAnimationSequence
                + ",mForegroundAnimationTransform=" + mForegroundAnimationTransform
                + ",mLoopCount=" + mLoopCount
                + "}";
    }
}
