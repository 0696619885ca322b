/*
 * Holds one waypoint's id, pose id, name, type, point and orientation angle. Equality and hashing
 * combine all six fields. The orientation is compared as a primitive double in equals, but hashed
 * through its bit pattern.
 */
package com.ixvetix.core;

public final class WaypointDetailInfo {

    final String mId;

    final String mPoseId;

    final WaypointName mName;

    final WaypointType mType;

    final Point mPoint;

    final double mOrientation;

    /**
     * No argument is checked. A null reference field makes hashCode throw, and makes equals throw
     * when it is this object's field.
     */
    public WaypointDetailInfo(String id, String poseId, WaypointName name, WaypointType type, Point point, double orientation) {
        this.mId = id;
        this.mPoseId = poseId;
        this.mName = name;
        this.mType = type;
        this.mPoint = point;
        this.mOrientation = orientation;
    }

    public String getId() {
        return mId;
    }

    public String getPoseId() {
        return mPoseId;
    }

    public WaypointName getName() {
        return mName;
    }

    public WaypointType getType() {
        return mType;
    }

    public Point getPoint() {
        return mPoint;
    }

    public double getOrientation() {
        return mOrientation;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WaypointDetailInfo)) {
            return false;
        }
        WaypointDetailInfo other = (WaypointDetailInfo) o;
        // The orientation is compared with ==, so a NaN orientation never equals itself.
        return this.mId.equals(other.mId)
                && this.mPoseId.equals(other.mPoseId)
                && this.mName.equals(other.mName)
                && this.mType.equals(other.mType)
                && this.mPoint.equals(other.mPoint)
                && this.mOrientation == other.mOrientation;
    }

    @Override
    public int hashCode() {
        int ret = 17;
        ret = 31 * ret + mId.hashCode();
        ret = 31 * ret + mPoseId.hashCode();
        ret = 31 * ret + mName.hashCode();
        ret = 31 * ret + mType.hashCode();
        ret = 31 * ret + mPoint.hashCode();
        // Folds the 64-bit IEEE bit pattern into an int by XORing its high and low halves, as
        // Double.hashCode does. An orientation of 0.0 has all-zero bits and adds 0.
        long oSTMP = Double.doubleToLongBits(mOrientation);
        ret = 31 * ret + (int) (oSTMP ^ oSTMP >>> 32);
        return ret;
    }

    @Override
    public String toString() {
        return "WaypointDetailInfo"
                + "{"
                + "mId=" + mId
                + ",mPoseId=" + mPoseId
                + ",mName=" + mName
                + ",mType=" + mType
                + ",mPoint=" + mPoint
                + ",mOrientation=" + mOrientation
                + "}";
    }
}
