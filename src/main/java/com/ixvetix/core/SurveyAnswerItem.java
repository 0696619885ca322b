/*
 * Records one chosen answer as three strings, answer id, value and value id, in an immutable value
 * whose toString prints them in that order; for example, ids a1 and v1 with value Yes give
 * SurveyAnswerItem{mAnswerId=a1,mValue=Yes,mValueId=v1}.
 */
package com.ixvetix.core;

public final class SurveyAnswerItem {
    /*package*/ final String mAnswerId;

    /*package*/ final String mValue;

    /*package*/ final String mValueId;

    public SurveyAnswerItem(
            String answerId,
            String value,
            String valueId) {
        this.mAnswerId = answerId;
        this.mValue = value;
        this.mValueId = valueId;
    }

    public String getAnswerId() {
        return mAnswerId;
    }

    public String getValue() {
        return mValue;
    }

    public String getValueId() {
        return mValueId;
    }

    @Override
    public String toString() {
        return "SurveyAnswerItem{"
                + "mAnswerId=" + mAnswerId
                + "," + "mValue=" + mValue
                + "," + "mValueId=" + mValueId
                + "}";
    }
}
