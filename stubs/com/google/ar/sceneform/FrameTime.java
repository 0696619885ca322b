// Stand-in for Sceneform's com.google.ar.sceneform.FrameTime (not served): time since the last frame.
package com.google.ar.sceneform;

public class FrameTime {
    private final long deltaNanos;
    private final long startNanos;

    public FrameTime(long startNanos, long deltaNanos) {
        this.startNanos = startNanos;
        this.deltaNanos = deltaNanos;
    }

    public float getDeltaSeconds() { return deltaNanos / 1.0e9f; }

    public float getStartSeconds() { return startNanos / 1.0e9f; }
}
