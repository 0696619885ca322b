/*
 * Immutable survey question: its answers, id, type, subtitle, value text and image id. ViewState
 * exposes the current one through getCurrentQuestion. Its fields are fixed after construction, but
 * the answer list is a mutable ArrayList.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class CommonSurveyQuestion {
    /*package*/ final ArrayList<CommonSurveyAnswer> mAnswers;
    /*package*/ final String mQuestionId;
    /*package*/ final String mQuestionType;
    /*package*/ final String mSubtitle;
    /*package*/ final String mValue;
    /*package*/ final String mImageId;

    public CommonSurveyQuestion(
            ArrayList<CommonSurveyAnswer> answers,
            String questionId,
            String questionType,
            String subtitle,
            String value,
            String imageId) {
        // Keeps the caller's ArrayList itself rather than a copy, so later edits to that list
        // change this question's answers.
        this.mAnswers = answers;
        this.mQuestionId = questionId;
        this.mQuestionType = questionType;
        this.mSubtitle = subtitle;
        this.mValue = value;
        this.mImageId = imageId;
    }

    /**
     * Returns the stored list directly, so a caller adding or removing items alters this
     * question's answers.
     */
    public ArrayList<CommonSurveyAnswer> getAnswers() {
        return mAnswers;
    }

    public String getQuestionId() {
        return mQuestionId;
    }

    public String getQuestionType() {
        return mQuestionType;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getValue() {
        return mValue;
    }

    public String getImageId() {
        return mImageId;
    }

    @Override
    public String toString() {
        return "CommonSurveyQuestion{"
                + "mAnswers=" + mAnswers
                + ",mQuestionId=" + mQuestionId
                + ",mQuestionType=" + mQuestionType
                + ",mSubtitle=" + mSubtitle
                + ",mValue=" + mValue
                + ",mImageId=" + mImageId
                + "}";
    }
}
