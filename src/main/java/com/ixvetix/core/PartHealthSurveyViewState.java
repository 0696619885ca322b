/*
 * Holds a survey view state made of two strings, a configuration and a survey id. The constructor
 * stores them in final fields, and the getters and toString read them back unchanged.
 */
package com.ixvetix.core;

public final class PartHealthSurveyViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mSurveyId;

    public PartHealthSurveyViewState(
            String configuration,
            String surveyId) {
        this.mConfiguration = configuration;
        this.mSurveyId = surveyId;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getSurveyId() {
        return mSurveyId;
    }

    @Override
    public String toString() {
        return "PartHealthSurveyViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mSurveyId=" + mSurveyId
                + "}";
    }
}
