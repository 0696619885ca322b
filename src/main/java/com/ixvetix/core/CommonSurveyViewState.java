/*
 * Immutable snapshot of the survey screen: button title, whether the button is enabled, a
 * configuration string and the current question. It is returned by
 * CommonSurveyViewModel.currentState, with every field fixed at construction.
 */
package com.ixvetix.core;

public final class CommonSurveyViewState {
    /*package*/ final String mButtonTitle;
    /*package*/ final boolean mIsButtonEnabled;
    /*package*/ final String mConfiguration;
    /*package*/ final CommonSurveyQuestion mCurrentQuestion;

    public CommonSurveyViewState(
            String buttonTitle,
            boolean isButtonEnabled,
            String configuration,
            CommonSurveyQuestion currentQuestion) {
        this.mButtonTitle = buttonTitle;
        // Primitive flag, so it always has a value even when the other fields are null.
        this.mIsButtonEnabled = isButtonEnabled;
        this.mConfiguration = configuration;
        // Stores the question by reference; its answer list is not copied.
        this.mCurrentQuestion = currentQuestion;
    }

    public String getButtonTitle() {
        return mButtonTitle;
    }

    public boolean isButtonEnabled() {
        return mIsButtonEnabled;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public CommonSurveyQuestion getCurrentQuestion() {
        return mCurrentQuestion;
    }

    @Override
    public String toString() {
        // Concatenation calls the question's toString, which in turn prints its whole answer list.
        return "CommonSurveyViewState{"
                + "mButtonTitle=" + mButtonTitle
                + ",mIsButtonEnabled=" + mIsButtonEnabled
                + ",mConfiguration=" + mConfiguration
                + ",mCurrentQuestion=" + mCurrentQuestion
                + "}";
    }
}
