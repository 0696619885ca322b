package com.ixvetix.core;

public final class SurveyResponseItem {
    /*package*/ final String mSurveyId;

    public SurveyResponseItem(
            String surveyId) {
        this.mSurveyId = surveyId;
    }

    public String getSurveyId() {
        return mSurveyId;
    }

    @Override
    public String toString() {
        return "SurveyResponseItem{"
                + "mSurveyId=" + mSurveyId
                + "}";
    }
}
