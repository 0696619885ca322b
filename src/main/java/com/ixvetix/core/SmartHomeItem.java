/*
 * Pairs an integration name with an activity feed URL string, both stored as given, with no check
 * that the URL is well formed or non-null.
 */
package com.ixvetix.core;

public final class SmartHomeItem {
    /*package*/ final SmartHomeIntegrationNames mName;
    /*package*/ final String mActivityFeedURL;

    public SmartHomeItem(
            SmartHomeIntegrationNames name,
            String activityFeedURL) {
        this.mName = name;
        this.mActivityFeedURL = activityFeedURL;
    }

    public SmartHomeIntegrationNames getName() {
        return mName;
    }

    public String getActivityFeedURL() {
        return mActivityFeedURL;
    }

    @Override
    public String toString() {
        return "SmartHomeItem{"
                + "mName=" + mName
                + ",mActivityFeedURL=" + mActivityFeedURL
                + "}";
    }
}
