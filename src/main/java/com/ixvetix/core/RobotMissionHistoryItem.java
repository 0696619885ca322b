/*
 * Records one mission history entry as twenty-one immutable fields: enums for completion, pad,
 * overlap and monitor mode, int counts and minute totals, several string ids, a list of map
 * changes, an evacuation flag and an int dock error state. The constructor stores each argument in
 * declaration order without checks, and the getters and package-private fields both read those
 * stored values. Instances are the argument of RobotMissionHistoryItemUtil's native helpers.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class RobotMissionHistoryItem {
    /*package*/ final String mCommandType;
    /*package*/ final RobotMissionHistoryCompletionStatus mCompletionStatus;
    /*package*/ final RobotPadCategory mPadCategoryUsed;
    /*package*/ final int mSquareFeetCovered;
    /*package*/ final int mNumberOfTanksUsed;
    /*package*/ final int mNumberOfDirtDetects;
    /*package*/ final int mMinutesRunning;
    /*package*/ final int mMinutesCharging;
    /*package*/ final int mMinutesPaused;
    /*package*/ final String mTeamingContentStringId;
    /*package*/ final RobotRankOverlap mRankOverlapSelected;
    /*package*/ final ArrayList<MissionHistoryMapChanges> mContinuousLearningChanges;
    /*package*/ final MissionMonitorMode mMonitorMode;
    /*package*/ final int mMissionId;
    /*package*/ final String mMissionUid;
    /*package*/ final int mErrorCode;
    /*package*/ final String mMissionPadStatusId;
    /*package*/ final boolean mDidEvacuateForMission;
    /*package*/ final int mDockErrorStateForMission;
    /*package*/ final String mDockReplacementErrorStringId;
    /*package*/ final String mMissionInitiatorSource;

    /**
     * Twenty-one positional arguments, several of them adjacent ints (square feet, tanks, dirt
     * detects, three minute totals); swapping two of them still compiles, so keep call sites in
     * this exact order.
     */
    public RobotMissionHistoryItem(
            String commandType,
            RobotMissionHistoryCompletionStatus completionStatus,
            RobotPadCategory padCategoryUsed,
            int squareFeetCovered,
            int numberOfTanksUsed,
            int numberOfDirtDetects,
            int minutesRunning,
            int minutesCharging,
            int minutesPaused,
            String teamingContentStringId,
            RobotRankOverlap rankOverlapSelected,
            ArrayList<MissionHistoryMapChanges> continuousLearningChanges,
            MissionMonitorMode monitorMode,
            int missionId,
            String missionUid,
            int errorCode,
            String missionPadStatusId,
            boolean didEvacuateForMission,
            int dockErrorStateForMission,
            String dockReplacementErrorStringId,
            String missionInitiatorSource) {
        this.mCommandType = commandType;
        this.mCompletionStatus = completionStatus;
        this.mPadCategoryUsed = padCategoryUsed;
        // Area is an int of square feet as the name states, with no unit conversion in this class.
        this.mSquareFeetCovered = squareFeetCovered;
        this.mNumberOfTanksUsed = numberOfTanksUsed;
        this.mNumberOfDirtDetects = numberOfDirtDetects;
        // No total time is kept; for running 42, charging 10 and paused 3, a caller wanting 55
        // adds the three getters itself.
        this.mMinutesRunning = minutesRunning;
        this.mMinutesCharging = minutesCharging;
        this.mMinutesPaused = minutesPaused;
        this.mTeamingContentStringId = teamingContentStringId;
        this.mRankOverlapSelected = rankOverlapSelected;
        // The map-change list is kept by reference, not copied, so getContinuousLearningChanges
        // returns the same mutable ArrayList.
        this.mContinuousLearningChanges = continuousLearningChanges;
        this.mMonitorMode = monitorMode;
        // Both an int mission id and a string uid are stored, independently of each other; nothing
        // here ties one to the other.
        this.mMissionId = missionId;
        this.mMissionUid = missionUid;
        // errorCode and dockErrorStateForMission are raw ints with no range or meaning set in this
        // class.
        this.mErrorCode = errorCode;
        this.mMissionPadStatusId = missionPadStatusId;
        this.mDidEvacuateForMission = didEvacuateForMission;
        this.mDockErrorStateForMission = dockErrorStateForMission;
        this.mDockReplacementErrorStringId = dockReplacementErrorStringId;
        this.mMissionInitiatorSource = missionInitiatorSource;
    }

    public String getCommandType() {
        return mCommandType;
    }

    /**
     * A null status is possible only if the constructor was given null; no default is substituted.
     */
    public RobotMissionHistoryCompletionStatus getCompletionStatus() {
        return mCompletionStatus;
    }

    public RobotPadCategory getPadCategoryUsed() {
        return mPadCategoryUsed;
    }

    public int getSquareFeetCovered() {
        return mSquareFeetCovered;
    }

    public int getNumberOfTanksUsed() {
        return mNumberOfTanksUsed;
    }

    public int getNumberOfDirtDetects() {
        return mNumberOfDirtDetects;
    }

    public int getMinutesRunning() {
        return mMinutesRunning;
    }

    public int getMinutesCharging() {
        return mMinutesCharging;
    }

    public int getMinutesPaused() {
        return mMinutesPaused;
    }

    public String getTeamingContentStringId() {
        return mTeamingContentStringId;
    }

    public RobotRankOverlap getRankOverlapSelected() {
        return mRankOverlapSelected;
    }

    public ArrayList<MissionHistoryMapChanges> getContinuousLearningChanges() {
        return mContinuousLearningChanges;
    }

    public MissionMonitorMode getMonitorMode() {
        return mMonitorMode;
    }

    /**
     * Returns the int id exactly as passed; zero or negative values are not rejected here.
     */
    public int getMissionId() {
        return mMissionId;
    }

    public String getMissionUid() {
        return mMissionUid;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getMissionPadStatusId() {
        return mMissionPadStatusId;
    }

    public boolean getDidEvacuateForMission() {
        return mDidEvacuateForMission;
    }

    public int getDockErrorStateForMission() {
        return mDockErrorStateForMission;
    }

    public String getDockReplacementErrorStringId() {
        return mDockReplacementErrorStringId;
    }

    public String getMissionInitiatorSource() {
        return mMissionInitiatorSource;
    }

    @Override
    public String toString() {
        // Prints all twenty-one fields in declaration order; the map-change list shows each
        // element through its own toString, and a null list prints as null.
        return "RobotMissionHistoryItem{"
                + "mCommandType=" + mCommandType
                + ",mCompletionStatus=" + mCompletionStatus
                + ",mPadCategoryUsed=" + mPadCategoryUsed
                + ",mSquareFeetCovered=" + mSquareFeetCovered
                + ",mNumberOfTanksUsed=" + mNumberOfTanksUsed
                + ",mNumberOfDirtDetects=" + mNumberOfDirtDetects
                + ",mMinutesRunning=" + mMinutesRunning
                + ",mMinutesCharging=" + mMinutesCharging
                + ",mMinutesPaused=" + mMinutesPaused
                + ",mTeamingContentStringId=" + mTeamingContentStringId
                + ",mRankOverlapSelected=" + mRankOverlapSelected
                + ",mContinuousLearningChanges=" + mContinuousLearningChanges
                + ",mMonitorMode=" + mMonitorMode
                + ",mMissionId=" + mMissionId
                + ",mMissionUid=" + mMissionUid
                + ",mErrorCode=" + mErrorCode
                + ",mMissionPadStatusId=" + mMissionPadStatusId
                + ",mDidEvacuateForMission=" + mDidEvacuateForMission
                + ",mDockErrorStateForMission=" + mDockErrorStateForMission
                + ",mDockReplacementErrorStringId=" + mDockReplacementErrorStringId
                + ",mMissionInitiatorSource=" + mMissionInitiatorSource
                + "}";
    }
}
