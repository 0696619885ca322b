// Stand-in for Sceneform's com.google.ar.sceneform.math.Vector3Evaluator (not served).
package com.google.ar.sceneform.math;

import android.animation.TypeEvaluator;

public class Vector3Evaluator implements TypeEvaluator<Vector3> {
    @Override
    public Vector3 evaluate(float fraction, Vector3 start, Vector3 end) { return Vector3.lerp(start, end, fraction); }
}
