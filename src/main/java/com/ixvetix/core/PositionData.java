/*
 * Ties a list of robot positions to one map id and one map version id, all held in final fields.
 * The two ids may be null and are compared and hashed null-safely, but equals and hashCode
 * dereference the list directly, so it must be non-null.
 */
package com.ixvetix.core;

import java.util.ArrayList;

/** 
 *      Record representing the positions of the robots on a map.
*/
public final class PositionData {
    /*package*/ final String mPMapId;
    /*package*/ final String mPMapVersionId;
    /*package*/ final ArrayList<RobotPosition> mRobotPositions;

    public PositionData(
            String pMapId,
            String pMapVersionId,
            ArrayList<RobotPosition> robotStatus) {
        this.mPMapId = pMapId;
        this.mPMapVersionId = pMapVersionId;
        // Stores the caller's list itself, so later changes to it show through getRobotPositions
        // and alter equals and hashCode.
        this.mRobotPositions = robotStatus;
    }

    public String getPMapId() {
        return mPMapId;
    }

    public String getPMapVersionId() {
        return mPMapVersionId;
    }

    public ArrayList<RobotPosition> getRobotPositions() {
        return mRobotPositions;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PositionData))
            return false;
        PositionData other = (PositionData)obj;
        // Two null ids match each other; the position lists match only with equal elements in the
        // same order.
        return (this.mPMapId == null ? other.mPMapId == null : this.mPMapId.equals(other.mPMapId))
                && (this.mPMapVersionId == null ? other.mPMapVersionId == null : this.mPMapVersionId.equals(other.mPMapVersionId))
                && this.mRobotPositions.equals(other.mRobotPositions);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // A null id contributes 0, so it hashes the same as any id whose hash is 0.
        result = 31 * result + (this.mPMapId == null ? 0 : this.mPMapId.hashCode());
        result = 31 * result + (this.mPMapVersionId == null ? 0 : this.mPMapVersionId.hashCode());
        result = 31 * result + this.mRobotPositions.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PositionData{" +
                "mPMapId=" + mPMapId +
                ",mPMapVersionId=" + mPMapVersionId +
                ",mRobotPositions=" + mRobotPositions +
        "}";
    }
}
