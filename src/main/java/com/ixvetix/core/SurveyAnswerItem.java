package com.ixvetix.core;

public final class SurveyAnswerItem {
    public SurveyAnswerItem() {
    }

    @Override
    public String toString() {
        return "SurveyAnswerItem{"
                + "}";
    }
}
