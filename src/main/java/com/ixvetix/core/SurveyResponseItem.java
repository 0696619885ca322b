package com.ixvetix.core;

public final class SurveyResponseItem {
    public SurveyResponseItem() {
    }

    @Override
    public String toString() {
        return "SurveyResponseItem{"
                + "}";
    }
}
