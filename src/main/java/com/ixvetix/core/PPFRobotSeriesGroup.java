package com.ixvetix.core;

import java.util.ArrayList;

/**
 * A descriptor for content that can be supplied to the series selector control
 *
*/
public final class PPFRobotSeriesGroup {
    /*package*/ final String mTitle;
    /*package*/ final ArrayList<PPFRobotSeriesInfo> mRobotsInfo;

    /**
     * The title and robot list must be non-null. The list is stored by reference, so caller
     * changes show through getRobotsInfo, equals and hashCode.
     */
    public PPFRobotSeriesGroup(
            String title,
            ArrayList<PPFRobotSeriesInfo> robotsInfo) {
        this.mTitle = title;
        this.mRobotsInfo = robotsInfo;
    }

    /**
     * Get a title string for a group of robots
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Get information about the individual robots belonging to this series
     */
    public ArrayList<PPFRobotSeriesInfo> getRobotsInfo() {
        return mRobotsInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PPFRobotSeriesGroup)) {
            return false;
        }
        PPFRobotSeriesGroup o = (PPFRobotSeriesGroup)other;
        // ArrayList equality is ordered, so groups holding the same robots in a different order
        // are not equal.
        return this.mTitle.equals(o.mTitle) && 
                this.mRobotsInfo.equals(o.mRobotsInfo);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + this.mTitle.hashCode();
        __result = 31 * __result + this.mRobotsInfo.hashCode();
        return __result;
    }

    @Override
    public String toString() {
        return "PPFRobotSeriesGroup{" +
                "mTitle=" + this.mTitle + "," +
                "mRobotsInfo=" + this.mRobotsInfo + "}";
    }
}
