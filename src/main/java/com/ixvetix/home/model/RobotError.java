/*
 * Pairs a robot error id string with an optional string resource for its history message, using -1
 * as the marker for none. Objects cannot change once built, and the single-argument constructor
 * chains to the two-argument one with that marker.
 */
package com.ixvetix.home.model;

import com.ixvetix.common.logging.Log;

/**
 * Wraps a robot error.
 */
public class RobotError {
    public static final int INVALID_STRING_RESOURCE_ID = -1;

    private static final String LOG_TAG = RobotError.class.getSimpleName();

    private final String errorId;
    private final int historyErrorMessageResourceId;

    public final String getErrorId() {
        return errorId;
    }

    public final int getHistoryErrorMessageResourceId() {
        // When the marker is stored, this logs the problem and still returns -1, so callers must
        // check the value before using it as a resource id.
        if (historyErrorMessageResourceId == INVALID_STRING_RESOURCE_ID) {
            Log.e(LOG_TAG, "Trying to access non-existent history error message");
        }

        return historyErrorMessageResourceId;
    }

    /**
     * Creates one instance without a history error message string resource.
     * @param errorId the robot error id
     */
    public RobotError(String errorId) {
        this(errorId, INVALID_STRING_RESOURCE_ID);
    }

    public RobotError(String errorId, int historyErrorMessageResourceId) {
        this.errorId = errorId;
        this.historyErrorMessageResourceId = historyErrorMessageResourceId;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("RobotError")
                .append("{errorId='").append(errorId).append('\'')
                .append(", historyErrorMessageResourceId=").append(historyErrorMessageResourceId)
                .append('}');

        return sb.toString();
    }

}
