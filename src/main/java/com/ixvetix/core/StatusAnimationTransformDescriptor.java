package com.ixvetix.core;

public final class StatusAnimationTransformDescriptor {
    /*package*/ final double mDuration;
    /*package*/ final double mFromAlpha;
    /*package*/ final double mToAlpha;

    public StatusAnimationTransformDescriptor(
            double duration,
            double fromAlpha,
            double toAlpha) {
        this.mDuration = duration;
        this.mFromAlpha = fromAlpha;
        this.mToAlpha = toAlpha;
    }

    public double getDuration() {
        return mDuration;
    }

    public double getFromAlpha() {
        return mFromAlpha;
    }

    public double getToAlpha() {
        return mToAlpha;
    }

    @Override
    public String toString() {
        return "StatusAnimationTransformDescriptor{"
                + "mDuration=" + mDuration
                + ",mFromAlpha=" + mFromAlpha
                + ",mToAlpha=" + mToAlpha
                + "}";
    }
}
