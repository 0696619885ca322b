package com.ixvetix.core;

/**
 * Provides how the mission should proceed when detecting a dirty spot.
 *
*/
public enum PadDirtyPauseControl {
    /**
     * Robot should not pause when detecting a dirty spot.
     */
    ContinueMopping,
    /**
     * Robot should pause when detecting a dirty spot.
     */
    StopMopping;
}
