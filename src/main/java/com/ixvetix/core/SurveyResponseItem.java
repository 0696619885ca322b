/*
 * Groups the answer items given to one question of one survey, identified by a question id and a
 * survey id. The item list is stored and returned by reference, and toString nests each
 * SurveyAnswerItem's own output.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class SurveyResponseItem {
    /*package*/ final String mQuestionId;

    /*package*/ final ArrayList<SurveyAnswerItem> mItems;

    /*package*/ final String mSurveyId;

    public SurveyResponseItem(
            String questionId,
            ArrayList<SurveyAnswerItem> items,
            String surveyId) {
        this.mQuestionId = questionId;
        this.mItems = items;
        this.mSurveyId = surveyId;
    }

    public String getQuestionId() {
        return mQuestionId;
    }

    public ArrayList<SurveyAnswerItem> getItems() {
        return mItems;
    }

    public String getSurveyId() {
        return mSurveyId;
    }

    @Override
    public String toString() {
        return "SurveyResponseItem{"
                + "mQuestionId=" + mQuestionId
                + "," + "mItems=" + mItems
                + "," + "mSurveyId=" + mSurveyId
                + "}";
    }
}
