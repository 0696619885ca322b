package com.ixvetix.core;

/**
 * Provides the state of the pad dry mode.
 *
*/
public enum PadDryMode {
    /**
     * This state is invalid.
     */
    Invalid,
    /**
     * PadDry is ready.
     */
    Ready,
    /**
     * PadDry is currently in progress.
     */
    PadDryInProgress,
    /**
     * PadDry has completed with success.
     */
    PadDryCompleteWithSuccess,
    /**
     * PadDry was interrupted by the robot.
     */
    PadDryInterruptByRobot,
    /**
     * PadDry was interrupted by mission.
     */
    PadDryInterruptByMission,
    /**
     * PadDry was interrupted by user.
     */
    PadDryInterruptByUser,
    /**
     * PadDry has an error.
     */
    Error,
    /**
     * PadDry is not available.
     */
    NotAvailable;
}
