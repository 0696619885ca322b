/*
 * Describes a status animation as an ordered list of strings, a duration and a loop count, all
 * fixed at construction.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class StatusAnimationSequenceDescriptor {
    /*package*/ final ArrayList<String> mSequence;
    /*package*/ final double mDuration;
    /*package*/ final double mLoopCount;

    /**
     * Both numbers are doubles and are stored unchecked. The list is kept by reference, so changes
     * made through getSequence affect this object.
     */
    public StatusAnimationSequenceDescriptor(
            ArrayList<String> sequence,
            double duration,
            double loopCount) {
        this.mSequence = sequence;
        this.mDuration = duration;
        this.mLoopCount = loopCount;
    }

    public ArrayList<String> getSequence() {
        return mSequence;
    }

    public double getDuration() {
        return mDuration;
    }

    public double getLoopCount() {
        return mLoopCount;
    }

    @Override
    public String toString() {
        return "StatusAnimationSequenceDescriptor{"
                + "mSequence=" + mSequence
                + ",mDuration=" + mDuration
                + ",mLoopCount=" + mLoopCount
                + "}";
    }
}
