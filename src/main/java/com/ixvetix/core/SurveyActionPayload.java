/*
 * Holds a url string and an ordered list of SurveyQuestion objects; the list is kept by reference,
 * so the getter returns the same list the constructor received, not a copy.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class SurveyActionPayload {
    /*package*/ final String mUrl;
    /*package*/ final ArrayList<SurveyQuestion> mQuestions;

    public SurveyActionPayload(
            String url,
            ArrayList<SurveyQuestion> questions) {
        this.mUrl = url;
        this.mQuestions = questions;
    }

    public String getUrl() {
        return mUrl;
    }

    public ArrayList<SurveyQuestion> getQuestions() {
        return mQuestions;
    }

    @Override
    public String toString() {
        return "SurveyActionPayload{"
                + "mUrl=" + mUrl
                + ",mQuestions=" + mQuestions
                + "}";
    }
}
