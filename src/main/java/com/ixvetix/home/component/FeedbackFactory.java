/*
 * Builds the feedback view for one survey question, picking the view class from the question's
 * type string. The asset, survey and session ids and the callback are passed through to that
 * class's build method. The result is null for a null question or an unknown type, so callers must
 * check it before use.
 */
package com.ixvetix.home.component;

import android.content.Context;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.SurveyQuestion;
import com.ixvetix.home.view.FeedbackView;
import com.ixvetix.home.view.HelpfulFeedbackView;
import com.ixvetix.home.view.NPSFeedbackView;
import com.ixvetix.home.view.RadioFeedbackView;
import com.ixvetix.home.view.SentimentFeedbackView;
import com.ixvetix.home.view.StackedButtonsFeedbackView;

/**
 * FeedbackFactory is for creating different type of FeedbackView.
 */
public class FeedbackFactory {

    private static final String LOG_TAG = FeedbackFactory.class.getSimpleName();

    public static FeedbackView createFeedbackView(
            final Context context,
            String assetId,
            String surveyId,
            String sessionId,
            SurveyQuestion question,
            FeedbackView.OnFeedbackInteractionCallBack callBack) {

        // A null question is logged as invalid survey data and gives null.
        if (question == null) {
            Log.e(LOG_TAG, "Invalid survey data!");
            return null;
        }

        String questionType = question.getQuestionType();

        FeedbackView feedbackView = null;

        // A null question type makes this string switch throw NullPointerException.
        switch (questionType) {
            case "thumbs_up_down":
                feedbackView = HelpfulFeedbackView.build(context, question, sessionId, surveyId, assetId, callBack);
                break;
            // Image and button questions share one view class, which gets questionType so it can
            // tell them apart.
            case "image":
            case "button":
                feedbackView = StackedButtonsFeedbackView.build(context, question, sessionId, surveyId, assetId, questionType, callBack);
                break;
            case "sentiment_scale_5":
                feedbackView = SentimentFeedbackView.build(context, question, sessionId, surveyId, assetId, callBack);
                break;
            case "radio":
                feedbackView = RadioFeedbackView.build(context, question, sessionId, surveyId, assetId, callBack);
                break;
            case "rating_nps":
                feedbackView = NPSFeedbackView.build(context, question, sessionId, surveyId, assetId, callBack);
                break;
            // An unknown type, such as slider, leaves feedbackView null and, unlike a null
            // question, is not logged.
            default:
                break;
        }

        return feedbackView;
    }
}
