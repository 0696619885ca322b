/*
 * Runs an animation backwards, so input 0.25 gives 0.75 and 1 gives 0.
 */
package com.ixvetix.home.animation;

import android.view.animation.Interpolator;

public class ReverseInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return Math.abs(1f - input);
    }
}
