/*
 * Immutable record of a running mission: its start time, sequence number and id, with equals and
 * hashCode based on these three values.
 */
package com.ixvetix.core;

/**
 * Provides basic mission related data.
 */

public final class MissionInfo {
    /**
     * Time when the mission started running
     */
    final int mStartTime;

    /**
     * Mission sequence number
     */
    final float mNMssn;

    /** Identifier of the running mission */
    final String mMissionId;

    public MissionInfo(
            int startTime,
            float NMssn,
            String missionId) {
        this.mStartTime = startTime;
        this.mNMssn = NMssn;
        this.mMissionId = missionId;
    }

    public int getStartTime() { return mStartTime; }

    public float getNMssn() { return mNMssn; }

    public String getMissionId() { return mMissionId; }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MissionInfo)) {
            return false;
        }
        MissionInfo rhs = (MissionInfo) obj;
        // Start time and sequence number are compared with ==; the id uses a null-safe check in
        // which two nulls match.
        return mStartTime == rhs.mStartTime &&
                mNMssn == rhs.mNMssn &&
                ((mMissionId == null && rhs.mMissionId == null) ||
                        (mMissionId != null && mMissionId.equals(rhs.mMissionId)));
    }

    @Override
    public int hashCode() {
        // Example: startTime 5 gives 17*31 + 5 = 532. The float then adds its bit pattern through
        // floatToIntBits, so equal float bits hash alike.
        int hash = 17;
        hash = 31 * hash + mStartTime;
        hash = 31 * hash + Float.floatToIntBits(mNMssn);
        hash = 31 * hash + (mMissionId == null ? 0 : mMissionId.hashCode());
        return hash;
    }

    @Override
    public String toString() {
        return "MissionInfo{" +
                "mStartTime=" + mStartTime +
                ",mNMssn=" + mNMssn +
                ",mMissionId=" + mMissionId +
                "}";
    }
}
