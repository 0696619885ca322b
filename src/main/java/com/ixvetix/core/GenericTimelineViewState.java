/*
 * Immutable pair of a configuration string and a GenericTimeline, returned by the timeline view
 * model's state getters. Neither field is checked, so either may be null.
 */
package com.ixvetix.core;

public final class GenericTimelineViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final GenericTimeline mTimeline;

    public GenericTimelineViewState(
            String configuration,
            GenericTimeline timeline) {
        this.mConfiguration = configuration;
        this.mTimeline = timeline;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public GenericTimeline getTimeline() {
        return mTimeline;
    }

    @Override
    public String toString() {
        return "GenericTimelineViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mTimeline=" + mTimeline
                + "}";
    }
}
