/*
 * Represents one obstacle row in the review view: image id, name id, location, an optional chosen
 * action, and whether the obstacle can always be avoided. The action is an Integer meant to hold
 * one of the four constants below, though the constructor does not check it. equals and hashCode
 * cover all five fields with matching null handling.
 */
package com.ixvetix.core;

/**
 * Obstacle Review ViewEntry
 **/
@SuppressWarnings({"unused", "WeakerAccess"})
public final class ObstacleReviewViewEntry {
    // Action codes 0 to 3 for mChosenAction; they start at zero, unlike the navigation constants
    // elsewhere in this package.
    public static final int TEMPORARY_OBSTACLE = 0;

    public static final int ADD_KEEP_OUT_ZONE = 1;

    public static final int NO_OBSTACLE = 2;

    public static final int SKIP = 3;

    /*package*/ final String mObstacleImageId;

    /*package*/ final String mObstacleNameId;

    /*package*/ final String mObstacleLocation;

    /*package*/ final Integer mChosenAction;

    /*package*/ final boolean mCanAvoidObstacleAlways;

    // The three strings must be non-null for equals and hashCode to work; chosenAction may be
    // null.
    public ObstacleReviewViewEntry(String obstacleImageId, String obstacleNameId, String obstacleLocation, Integer chosenAction, boolean canAvoidObstacleAlways) {
        this.mObstacleImageId = obstacleImageId;
        this.mObstacleNameId = obstacleNameId;
        this.mObstacleLocation = obstacleLocation;
        this.mChosenAction = chosenAction;
        this.mCanAvoidObstacleAlways = canAvoidObstacleAlways;
    }

    public String getObstacleImageId() {
        return mObstacleImageId;
    }

    public String getObstacleNameId() {
        return mObstacleNameId;
    }

    public String getObstacleLocation() {
        return mObstacleLocation;
    }

    public Integer getChosenAction() {
        return mChosenAction;
    }

    public boolean getCanAvoidObstacleAlways() {
        return mCanAvoidObstacleAlways;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObstacleReviewViewEntry)) {
            return false;
        }
        ObstacleReviewViewEntry other = (ObstacleReviewViewEntry) o;
        // Two null actions count as equal, while a null action never equals any code, including
        // TEMPORARY_OBSTACLE's 0.
        return this.mObstacleImageId.equals(other.mObstacleImageId)
                && this.mObstacleNameId.equals(other.mObstacleNameId)
                && this.mObstacleLocation.equals(other.mObstacleLocation)
                && ((this.mChosenAction == null && other.mChosenAction == null) || (this.mChosenAction != null && this.mChosenAction.equals(other.mChosenAction)))
                && this.mCanAvoidObstacleAlways == other.mCanAvoidObstacleAlways;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + mObstacleImageId.hashCode();
        result = 31 * result + mObstacleNameId.hashCode();
        result = 31 * result + mObstacleLocation.hashCode();
        // A null action adds 0, which is also the value of Integer.valueOf(0).hashCode(). So a
        // null-action entry and a TEMPORARY_OBSTACLE entry with the same other fields share a hash
        // yet are unequal, which the hashCode contract allows.
        result = 31 * result + (mChosenAction == null ? 0 : mChosenAction.hashCode());
        result = 31 * result + (mCanAvoidObstacleAlways ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ObstacleReviewViewEntry{"
                + "mObstacleImageId=" + mObstacleImageId + ","
                + "mObstacleNameId=" + mObstacleNameId + ","
                + "mObstacleLocation=" + mObstacleLocation + ","
                + "mChosenAction=" + mChosenAction + ","
                + "mCanAvoidObstacleAlways=" + mCanAvoidObstacleAlways
                + "}";
    }
}
