/*
 * Holds one inferred object's id, region id, polygon geometry, type, visibility, orientation and
 * optional user. It defines equality, hashing and a text form over all seven fields, where mUser
 * is the only field compared and hashed with a null check and the rest are dereferenced directly.
 */
package com.ixvetix.core;

public final class InferredObjectInfo {
    final String mId;
    final String mRegionId;
    final Polygon mGeometry;
    final InferredObjectType mType;
    final boolean mIsVisible;
    final double mOrientation;
    final InferredObjectUser mUser;

    public InferredObjectInfo(String id, String regionId, Polygon geometry, InferredObjectType type, boolean isVisible, double orientation, InferredObjectUser user) {
        mId = id;
        mRegionId = regionId;
        mGeometry = geometry;
        mType = type;
        mIsVisible = isVisible;
        mOrientation = orientation;
        mUser = user;
    }

    public String getId() {
        return mId;
    }

    public String getRegionId() {
        return mRegionId;
    }

    public Polygon getGeometry() {
        return mGeometry;
    }

    public InferredObjectType getType() {
        return mType;
    }

    public boolean getIsVisible() {
        return mIsVisible;
    }

    /** Orientation of the object. */
    public double getOrientation() {
        return mOrientation;
    }

    public InferredObjectUser getUser() {
        return mUser;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof InferredObjectInfo)) {
            return false;
        }
        InferredObjectInfo o = (InferredObjectInfo) other;
        // mType is compared with ==, and mUser counts as equal when both users are null or when
        // mUser.equals accepts the other.
        return mId.equals(o.mId)
                && mRegionId.equals(o.mRegionId)
                && mGeometry.equals(o.mGeometry)
                && mType == o.mType
                && mIsVisible == o.mIsVisible
                && mOrientation == o.mOrientation
                && ((mUser == null && o.mUser == null) || (mUser != null && mUser.equals(o.mUser)));
    }

    @Override
    public int hashCode() {
        int ret = 17;
        ret = 31 * ret + mId.hashCode();
        ret = 31 * ret + mRegionId.hashCode();
        ret = 31 * ret + mGeometry.hashCode();
        ret = 31 * ret + mType.hashCode();
        ret = 31 * ret + (mIsVisible ? 1 : 0);
        // Folds the 64-bit pattern of the orientation into an int by XORing its high and low
        // halves, the same mix as Double.hashCode. For example, 1.0 has bits 0x3FF0000000000000,
        // which gives 0x3FF00000.
        ret = 31 * ret + (int) (Double.doubleToLongBits(mOrientation) ^ (Double.doubleToLongBits(mOrientation) >>> 32));
        // A null user adds 0, in line with equals treating two null users as equal.
        ret = 31 * ret + (mUser == null ? 0 : mUser.hashCode());

        return ret;
    }

    @Override
    public String toString() {
        return "InferredObjectInfo{"
            + "mId=" + mId + ","
            + "mRegionId=" + mRegionId + ","
            + "mGeometry=" + mGeometry + ","
            + "mType=" + mType + ","
            + "mIsVisible=" + mIsVisible + ","
            + "mOrientation=" + mOrientation + ","
            + "mUser=" + mUser
            + "}";
    }
}
