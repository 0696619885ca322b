/*
 * Holds six animation parameters as an immutable value: a duration, a start and end alpha, a loop
 * count and a target translation on X and Y. The constructor writes its arguments straight into
 * final fields, and the getters return them unchanged. There are no range checks, so any float,
 * including NaN or a negative value, is kept as given.
 */
package com.ixvetix.core;

public final class StatusAnimationTransformDescriptor {
    /*package*/ final double mDuration;
    /*package*/ final float mFromAlpha;
    /*package*/ final float mToAlpha;
    /*package*/ final float mLoopCount;
    /*package*/ final float mTranslateToX;
    /*package*/ final float mTranslateToY;

    public StatusAnimationTransformDescriptor(
            double duration,
            float fromAlpha,
            float toAlpha,
            float loopCount,
            float translateToX,
            float translateToY) {
        this.mDuration = duration;
        this.mFromAlpha = fromAlpha;
        this.mToAlpha = toAlpha;
        this.mLoopCount = loopCount;
        this.mTranslateToX = translateToX;
        this.mTranslateToY = translateToY;
    }

    public double getDuration() {
        return mDuration;
    }

    public float getFromAlpha() {
        return mFromAlpha;
    }

    public float getToAlpha() {
        return mToAlpha;
    }

    public float getLoopCount() {
        return mLoopCount;
    }

    public float getTranslateToX() {
        return mTranslateToX;
    }

    public float getTranslateToY() {
        return mTranslateToY;
    }

    @Override
    public String toString() {
        // Prints each field in declaration order using Java's default number formatting, so a
        // duration of 2 and a loop count of 3 appear as mDuration=2.0 and mLoopCount=3.0.
        return "StatusAnimationTransformDescriptor{"
                + "mDuration=" + mDuration
                + ",mFromAlpha=" + mFromAlpha
                + ",mToAlpha=" + mToAlpha
                + ",mLoopCount=" + mLoopCount
                + ",mTranslateToX=" + mTranslateToX
                + ",mTranslateToY=" + mTranslateToY
                + "}";
    }
}
