/*
 * Shows a survey as a stack of FeedbackViews and submits the chosen answers. The activity is
 * launched through start(), which puts question JSON strings, ids and a submit-on-dismiss flag
 * into intent extras. On the first onStart it builds one view per question, either from the passed
 * JSON or, when none were passed, by asking the service for survey data and building the views
 * when the success hook fires. A "show_question" action can also supply the questions. Every
 * selection is recorded, and submit is enabled only when each view has an answer; submission sends
 * all responses in one command at most once.
 */
package com.ixvetix.home.notificationcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.core.ApplicationUIServiceCommand;
import com.ixvetix.core.ApplicationUIServiceData;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.SurveyAction;
import com.ixvetix.core.SurveyAnswerItem;
import com.ixvetix.core.SurveyQuestion;
import com.ixvetix.core.SurveyResponseItem;
import com.ixvetix.core.SurveyResponseStatus;
import com.ixvetix.home.R;
import com.ixvetix.home.component.FeedbackFactory;
import com.ixvetix.home.view.FeedbackView;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedbackActivity extends BaseFeedbackActivity {

    private static final String LOG_TAG = LogUtils.generateLogTagName("FeedbackActivity");
    /**
     * Extra keys shared by start() when writing the intent and onCreate when reading it.
     */
    private static final String SURVEY_QUESTIONS_EXTRA = "surveyQuestions";
    private static final String ASSET_ID_EXTRA = "assetId";
    private static final String EVENT_ID_EXTRA = "eventId";
    private static final String SURVEY_ID_EXTRA = "surveyId";
    private static final String SUBMIT_FEEDBACK_ON_DISMISS_EXTRA = "submitFeedbackOnDismiss";

    private ArrayList<String> mSurveyQuestions = new ArrayList<>();
    private String mAssetId = "";
    private String mEventId = "";
    private String mSurveyId = "";
    private boolean mSubmitFeedbackOnDismiss = false;
    /**
     * Set after the first submission so a later close with submit-on-dismiss does not send the
     * responses again.
     */
    private boolean mFeedbackSubmitted = false;
    private LinearLayout mSurveyContentLayout;
    private ArrayList<FeedbackView> mFeedbackViews;
    /**
     * Holds one answer per question key, so answering the same question again replaces the entry
     * rather than adding one.
     */
    private HashMap<SurveyQuestion, SurveyAnswerItem> mAnswers;

    private TextView mLoadingErrorText;
    private ProgressBar mLoadingProgress;
    private ButtonComponent mSubmitButton;

    public static void start(Context context, String assetId, String eventId, String surveyId) {
        // Passing an empty question list makes generateFeedbackView fetch the survey from the
        // service instead of parsing local JSON.
        start(context, new ArrayList<>(), assetId, eventId, surveyId, false);
    }

    public static void start(Context context, ArrayList<String> surveyQuestions, String assetId,
                             String eventId, String surveyId, boolean submitFeedbackOnDismiss) {
        Intent feedbackActivityIntent = new Intent(context, FeedbackActivity.class);
        feedbackActivityIntent.putExtra(SURVEY_QUESTIONS_EXTRA, surveyQuestions);
        feedbackActivityIntent.putExtra(ASSET_ID_EXTRA, assetId);
        feedbackActivityIntent.putExtra(EVENT_ID_EXTRA, eventId);
        feedbackActivityIntent.putExtra(SURVEY_ID_EXTRA, surveyId);
        feedbackActivityIntent.putExtra(SUBMIT_FEEDBACK_ON_DISMISS_EXTRA,
                submitFeedbackOnDismiss);
        context.startActivity(feedbackActivityIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);

        // Get extras from the launch intent
        Bundle extras = getIntent().getExtras();
        // The field defaults apply only when the intent has no extras; with a bundle, an absent
        // key yields null for strings and lists and false for the flag.
        if (extras != null) {
            this.mSurveyQuestions = extras.getStringArrayList(SURVEY_QUESTIONS_EXTRA);
            this.mAssetId = extras.getString(ASSET_ID_EXTRA);
            this.mEventId = extras.getString(EVENT_ID_EXTRA);
            this.mSurveyId = extras.getString(SURVEY_ID_EXTRA);
            this.mSubmitFeedbackOnDismiss = extras.getBoolean(SUBMIT_FEEDBACK_ON_DISMISS_EXTRA);
        }

        if (isAssetDataMissing()) {
            return;
        }

        if (mAssetId == null) {

            mLog.e(LOG_TAG, "Cannot determine current asset!");

            finish();
        }

        bindViews();
        // Routes this activity's logging to the logger of the current asset.
        setLogger(Log.getAssetLogger(mAssetId));
    }

    protected void bindViews() {

        if (isAssetDataMissing()) {
            return;
        }

        mSurveyContentLayout = findViewById(R.id.surveyContentLayout);

        mSubmitButton = findViewById(R.id.submitButton);
        mSubmitButton.setOnClickListener(view -> onSubmitClicked());

        findViewById(R.id.closeButton).setOnClickListener(view -> onCloseClicked());

        mLoadingErrorText = findViewById(R.id.loadingErrorText);
        mLoadingProgress = findViewById(R.id.loadingProgress);

    }

    /**
     * Converts each JSON string into a question, keeping the order in which they were passed.
     */
    private void initViewByJson() {
        ArrayList<SurveyQuestion> questions = new ArrayList<>();

        for (String stringQuestion : mSurveyQuestions) {
            SurveyQuestion surveyQuestion = SurveyQuestion.createFromJson(stringQuestion);
            questions.add(surveyQuestion);
        }

        generateFeedbackViews(questions);
    }

    private void submitFeedback() {
        if (mFeedbackSubmitted) {
            // Feedback was already submitted; don't submit it twice.
            return;
        }

        ApplicationUIServiceData data =
                RegistryService.getInstance().createApplicationUIServiceData();
        data.setSurveyId(mSurveyId);

        ArrayList<SurveyResponseItem> surveyResponseItems = new ArrayList<>();
        int questionIndex;
        // Responses are concatenated in view order, so the submitted list follows the on-screen
        // question order.
        for (questionIndex = 0; questionIndex < mFeedbackViews.size(); ++questionIndex) {
            surveyResponseItems.addAll(mFeedbackViews.get(questionIndex).getResponses());
        }
        // Only the layout is changed; mFeedbackViews still holds every view, so onDestroy can stop
        // observing all of them.
        removeFeedbackViews(true /*all but first*/);

        data.setSurveyResponse(surveyResponseItems);
        RegistryService.getInstance().getApplicationUIService()
                .sendCommand(ApplicationUIServiceCommand.SubmitSurveyResponse, data);
        mFeedbackSubmitted = true;
    }

    /**
     * Views are built once only. A later call, from a second "show_question" or from a success
     * that arrives after local questions were shown, returns here.
     */
    private void generateFeedbackViews(ArrayList<SurveyQuestion> questions) {
        if (mFeedbackViews != null) {
            return;
        }

        removeFeedbackViews(false /* all */);

        mFeedbackViews = new ArrayList<>();
        mAnswers = new HashMap<>();

        for (int questionIndex = 0; questionIndex < questions.size(); ++questionIndex) {
            SurveyQuestion question = questions.get(questionIndex);

            FeedbackView feedbackView = FeedbackFactory.createFeedbackView(
                    this, mAssetId, mEventId, mSurveyId, question, this);

            // The factory may return null for a question, and that question gets no view. The
            // answer count is therefore compared with the view count, not the question count.
            if (feedbackView != null) {
                // Observation starts here and is stopped for each view in onDestroy.
                feedbackView.startObservingUIServices();

                mSurveyContentLayout.addView(feedbackView, questionIndex);
                mFeedbackViews.add(feedbackView);
            }
        }
    }

    /**
     * With keepFirst true, removal starts at index 1; for three views it removes the views at
     * indices 1 and 2 and leaves the first.
     */
    private void removeFeedbackViews(boolean keepFirst) {
        int start = keepFirst ? 1 : 0;
        if (mFeedbackViews == null || mFeedbackViews.isEmpty()) {
            return;
        }

        for (int i = start; i < mFeedbackViews.size(); ++i) {
            mSurveyContentLayout.removeView(mFeedbackViews.get(i));
        }
    }

    /**
     * The button text is set in both branches, even while the survey is still loading from the
     * service.
     */
    private void generateFeedbackView() {
        if (!mSurveyQuestions.isEmpty()) {
            initViewByJson();
        } else {
            requestSurveyData(mAssetId, mEventId, mSurveyId);
        }

        mSubmitButton.setText(R.string.rating_submit);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Prevents a stop/start cycle from rebuilding the views or sending the data request again.
        if (mFeedbackViews == null) {
            generateFeedbackView();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the views' observation before super.onDestroy, which runs cleanup.
        if (mFeedbackViews != null) {
            for (FeedbackView feedbackView : mFeedbackViews) {
                feedbackView.stopObservingUIServices();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onSurveyDataReceived() {
        mLoadingProgress.setVisibility(View.GONE);
        mLoadingErrorText.setVisibility(View.GONE);

        mSubmitButton.setVisibility(View.VISIBLE);

        // mSurveyData is non-null here because the base class calls this hook only after a
        // successful parse.
        generateFeedbackViews(mSurveyData.getQuestions());
    }

    @Override
    protected void onSurveyDataRequestFailed() {
        mLoadingProgress.setVisibility(View.GONE);
        mLoadingErrorText.setVisibility(View.VISIBLE);

        mSubmitButton.setVisibility(View.GONE);
    }

    @Override
    protected void onSurveyDataRequestInProgress() {
        mLoadingProgress.setVisibility(View.VISIBLE);
        mLoadingErrorText.setVisibility(View.GONE);

        mSubmitButton.setVisibility(View.GONE);
    }

    @Override
    protected void handleSurveyAction(ApplicationUIServiceData data) {
        SurveyAction surveyAction = SurveyAction.createFromJson(data.getSurveyAction());
        switch (surveyAction.getActionType()) {
            // Builds views from the questions in the payload, but only if no views exist yet.
            // Every other action type falls back to the URL handling in the base class.
            case "show_question":
                    generateFeedbackViews(surveyAction.getActionPayload().getQuestions());
                break;

            default:
                    super.handleSurveyAction(data);
                break;
        }
    }

    private void onSubmitClicked() {
        submitFeedback();
    }

    private void onCloseClicked() {
        // The flag comes from the launch extras. cleanup then ends the feedback flow before the
        // activity finishes.
        if (mSubmitFeedbackOnDismiss) {
            submitFeedback();
        }
        cleanup();
        finish();
    }

    @Override
    public void onBackPressed() {
        // onCloseClicked already finishes the activity. The base back handling that follows calls
        // cleanup again, which the done flag turns into a no-op.
        onCloseClicked();
        super.onBackPressed();
    }

    @Override
    public void onFeedbackSelected(SurveyQuestion question, SurveyAnswerItem item) {
        super.onFeedbackSelected(question, item);

        mAnswers.put(question, item);
        // With three views, two answers keep the button disabled and the third enables it.
        mSubmitButton.setEnabled(mAnswers.size() == mFeedbackViews.size());
    }

    @Override
    public void trackLinkClickedAnalytics(String eventName) {
    }

    @Override
    public void onFeedbackResponseStatus(SurveyResponseStatus status) {
        super.onFeedbackResponseStatus(status);
        // Any response status hides the submit button, whether the submission succeeded or not.
        if (mSubmitButton.isShown()) {
            mSubmitButton.setVisibility(View.GONE);
        }
    }
}
