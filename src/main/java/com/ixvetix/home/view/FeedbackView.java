package com.ixvetix.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixvetix.core.ApplicationUIService;
import com.ixvetix.core.ApplicationUIServiceData;
import com.ixvetix.core.ApplicationUIServiceDataCallback;
import com.ixvetix.core.ApplicationUIServiceState;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.SurveyAnswer;
import com.ixvetix.core.SurveyAnswerItem;
import com.ixvetix.core.SurveyQuestion;
import com.ixvetix.core.SurveyResponseItem;
import com.ixvetix.core.SurveyResponseStatus;
import com.ixvetix.core.platform.resources.DynamicResourcesUtils;
import com.ixvetix.home.databinding.LayoutBaseFeedbackBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the survey question views: holds the question and its ids, puts the subclass's content
 * into feedbackViewContainer and passes survey response updates of the app service on; once the
 * core answers a sent response, feedbackSubmittedMessage shows in place of the question.
 */
public abstract class FeedbackView extends LinearLayout {

    public interface OnFeedbackInteractionCallBack {
        void onFeedbackSelected(SurveyQuestion question, SurveyAnswerItem item);

        void onFeedbackResponseStatus(SurveyResponseStatus status);

        void trackLinkClickedAnalytics(String eventName);
    }

    protected SurveyQuestion mSurveyQuestion;
    protected String mSurveyId;
    protected String mEventId;
    protected String mAssetId;
    protected OnFeedbackInteractionCallBack mInteractionCallback;

    private final LayoutBaseFeedbackBinding mBinding;
    private ApplicationUIService mAppService;

    private final ApplicationUIServiceDataCallback mAppServiceCallback = new ApplicationUIServiceDataCallback() {
        @Override
        public void onApplicationUIServiceDataChanged(ApplicationUIServiceData data) {
            if (!data.getStateChangelist().contains(ApplicationUIServiceState.UpdateSurveyResponseStatus)) {
                return;
            }
            SurveyResponseStatus status = data.getSurveyResponseStatus();
            // The core has the sent answers: the view says so in place of its question.
            mBinding.feedbackSubmittedMessage.setVisibility(View.VISIBLE);
            mBinding.feedbackViewContainer.setVisibility(View.GONE);
            onFeedbackStatus(status);
            if (mInteractionCallback != null) {
                mInteractionCallback.onFeedbackResponseStatus(status);
            }
        }
    };

    public FeedbackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = LayoutBaseFeedbackBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.feedbackSubmittedMessage.setVisibility(View.GONE);
    }

    public FrameLayout getFeedbackViewContainer() {
        return mBinding.feedbackViewContainer;
    }

    /**
     * @return the answers picked in this view, one response item per question answered
     */
    public abstract List<SurveyResponseItem> getResponses();

    public abstract void onFeedbackStatus(SurveyResponseStatus responseStatus);

    public void startObservingUIServices() {
        mAppService = RegistryService.getInstance().getApplicationUIService();
        mAppService.registerUISubscriber(mAppServiceCallback);
    }

    public void stopObservingUIServices() {
        if (mAppService != null) {
            mAppService.unregisterSubscriber(mAppServiceCallback);
            mAppService = null;
        }
    }

    /**
     * Tells the callback that the answer was picked for this view's question.
     * @return the picked answer as an answer item
     */
    protected SurveyAnswerItem selectAnswer(SurveyAnswer answer) {
        SurveyAnswerItem item = RegistryService.getInstance().createSurveyAnswerItem(answer.getAnswerId(),
                answer.getValue(), answer.getValueId());
        if (mInteractionCallback != null) {
            mInteractionCallback.onFeedbackSelected(mSurveyQuestion, item);
        }
        return item;
    }

    /**
     * @return one response for this view's question with the given answers; none without answers
     */
    protected List<SurveyResponseItem> responsesFor(List<SurveyAnswerItem> items) {
        List<SurveyResponseItem> responses = new ArrayList<>();
        if (!items.isEmpty()) {
            responses.add(RegistryService.getInstance().createSurveyResponseItem(mSurveyQuestion.getQuestionId(),
                    new ArrayList<>(items)));
        }
        return responses;
    }

    /**
     * The question's text (its string id, else its value) with the question's substitutions made.
     */
    protected String getQuestionText(SurveyQuestion question) {
        String text = DynamicResourcesUtils.getString(getContext(), question.getValueId(), mAssetId,
                question.getValue());
        if (text == null) {
            return "";
        }
        Map<String, String> substitutions = question.getTranslationSubstitutions();
        if (substitutions != null) {
            for (Map.Entry<String, String> entry : substitutions.entrySet()) {
                text = text.replace(entry.getKey(), entry.getValue());
            }
        }
        return text;
    }
}
