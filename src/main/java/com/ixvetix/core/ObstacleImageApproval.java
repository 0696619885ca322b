/*
 * Value holder with final fields for one image's approval decision: the constructor stores an
 * event id, an image id, an approved flag, triage status text and a label list, and each getter
 * hands its field back unchanged. toString prints all five fields for logging.
 */
package com.ixvetix.core;

import java.util.ArrayList;

/**
 * An object to represent a user's approval or rejection of an individual obstacle image
 */
public final class ObstacleImageApproval {
    /*package*/ final String mEventId;

    /*package*/ final String mImageId;

    /*package*/ final boolean mApproved;

    /*package*/ final String mTriageStatus;

    /*package*/ final ArrayList<String> mLabels;

    public ObstacleImageApproval(String eventId, String imageId, boolean approved, String triageStatus, ArrayList<String> labels) {
        this.mEventId = eventId;
        this.mImageId = imageId;
        this.mApproved = approved;
        this.mTriageStatus = triageStatus;
        // The list reference is stored as given, so later changes the caller makes to that list
        // show through getLabels, and changes made through getLabels reach the caller's list.
        this.mLabels = labels;
    }

    public String getEventId() {
        return mEventId;
    }

    public String getImageId() {
        return mImageId;
    }

    public boolean getApproved() {
        return mApproved;
    }

    public String getTriageStatus() {
        return mTriageStatus;
    }

    public ArrayList<String> getLabels() {
        return mLabels;
    }

    @Override
    public String toString() {
        return "ObstacleImageApproval{"
                + "mEventId=" + mEventId + ","
                + "mImageId=" + mImageId + ","
                + "mApproved=" + mApproved + ","
                + "mTriageStatus=" + mTriageStatus + ","
                + "mLabels=" + mLabels
                + "}";
    }
}
