/*
 * Runs a survey feedback screen on top of the application UI service, which it takes from the
 * registry in onCreate unless asset data is missing. The callback is registered in onStart and
 * unregistered in onStop, so service updates reach the activity only while it is started. Survey
 * actions open a URL either in an external app or in WebViewActivity. Request status updates go to
 * three abstract hooks, and a successful parse is stored in mSurveyData first. requestSurveyData
 * starts the feedback flow and asks for data, and cleanup ends that flow once, whether it is
 * reached from back press or from destroy.
 */
package com.ixvetix.home.notificationcenter.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.core.ApplicationUIService;
import com.ixvetix.core.ApplicationUIServiceCommand;
import com.ixvetix.core.ApplicationUIServiceData;
import com.ixvetix.core.ApplicationUIServiceDataCallback;
import com.ixvetix.core.ApplicationUIServiceState;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.SurveyAction;
import com.ixvetix.core.SurveyAnswerItem;
import com.ixvetix.core.SurveyData;
import com.ixvetix.core.SurveyQuestion;
import com.ixvetix.core.SurveyRequestStatus;
import com.ixvetix.core.SurveyResponseStatus;
import com.ixvetix.home.BaseFragmentActivity;
import com.ixvetix.home.WebViewActivity;
import com.ixvetix.home.view.FeedbackView;

public abstract class BaseFeedbackActivity
        extends BaseFragmentActivity
        implements FeedbackView.OnFeedbackInteractionCallBack {

    private final String LOG_TAG = LogUtils.generateLogTagName("BaseFeedbackActivity");

    protected ApplicationUIService mAppService;
    protected SurveyData mSurveyData;
    /**
     * Walks every state in the change list in order, so a single update can trigger both an action
     * and a status change; states other than these two are ignored.
     */
    final ApplicationUIServiceDataCallback mAppServiceDataCallback = new ApplicationUIServiceDataCallback() {
        @Override
        public void onApplicationUIServiceDataChanged(ApplicationUIServiceData data) {
            for (ApplicationUIServiceState state : data.getStateChangelist()) {
                switch (state) {
                    case UpdateUIForSurveyAction:
                        handleSurveyAction(data);
                        break;

                    case UpdateSurveyRequestStatus:
                        SurveyRequestStatus requestStatus = data.getSurveyRequestStatus();
                        String formattedSurveyData = data.getSurveyData();
                        handleSurveyRequestStatusChanged(requestStatus, formattedSurveyData);
                        break;

                    default:
                        break;
                }
            }
        }
    };
    /**
     * Lets the EndSurveyFeedbackFlow command go out only once, even though back press and destroy
     * both reach cleanup.
     */
    private boolean mIsCleanupDone = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning here leaves mAppService null, which is why cleanup checks it before sending.
        if (isAssetDataMissing()) {
            return;
        }

        mAppService = RegistryService.getInstance().getApplicationUIService();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop so the same callback is never left subscribed after
        // the activity stops.
        mAppService.registerUISubscriber(mAppServiceDataCallback);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAppService.unregisterSubscriber(mAppServiceDataCallback);
    }

    /**
     * Parses the action JSON on each call. "open_url_browser" hands the URL to whatever app
     * handles ACTION_VIEW, and "open_url_web_view" opens it in-app with an empty header title. Any
     * other type is only logged; subclasses override this to add their own types.
     */
    protected void handleSurveyAction(ApplicationUIServiceData data) {
        SurveyAction surveyAction = SurveyAction.createFromJson(data.getSurveyAction());
        String actionType = surveyAction.getActionType();

        switch (actionType) {
            case "open_url_browser":
                String openUrlLink = surveyAction.getActionPayload().getUrl();
                Intent openInBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrlLink));
                startActivity(openInBrowserIntent);
                break;
            case "open_url_web_view":
                String url = surveyAction.getActionPayload().getUrl();
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("headerTitle", "");
                startActivity(intent);
                break;
            default:
                Log.w(LOG_TAG, "handleSurveyAction: Unhandled action type: " + actionType);
        }
    }

    /**
     * Statuses other than these three fall through without effect.
     */
    private void handleSurveyRequestStatusChanged(SurveyRequestStatus status, String surveyData) {
        Log.d(LOG_TAG, "Received survey data: " + surveyData);
        switch (status) {
            case InProgress:
                onSurveyDataRequestInProgress();
                break;

            case Succeeded:
                // If parsing returns null, mSurveyData is overwritten with null and no hook runs,
                // so the screen keeps its previous state.
                mSurveyData = SurveyData.createFromJson(surveyData);
                if (mSurveyData != null) {
                    onSurveyDataReceived();
                }
                break;

            case Failed:
                onSurveyDataRequestFailed();
                break;
        }
    }

    protected abstract void onSurveyDataReceived();

    protected abstract void onSurveyDataRequestFailed();

    protected abstract void onSurveyDataRequestInProgress();

    /**
     * The same data object is sent twice: first to start the feedback flow, then to request its
     * data. The result comes back later through the callback as UpdateSurveyRequestStatus.
     */
    protected void requestSurveyData(String assetId, String eventId, String surveyId) {
        ApplicationUIServiceData data =
                RegistryService.getInstance().createApplicationUIServiceData();
        data.setSurveyAssetId(assetId);
        data.setSurveyEventId(eventId);
        data.setSurveyId(surveyId);
        mAppService.sendCommand(ApplicationUIServiceCommand.StartSurveyFeedbackFlow, data);

        mAppService.sendCommand(ApplicationUIServiceCommand.RequestSurveyData, data);
    }

    @Override
    public void onFeedbackSelected(SurveyQuestion question, SurveyAnswerItem item) {
        // Handled by subclasses
    }

    @Override
    public void onFeedbackResponseStatus(SurveyResponseStatus status) {
        // Handled by subclasses
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the platform back handling; the flag in cleanup absorbs the second call from
        // onDestroy.
        cleanup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cleanup();
    }

    protected void cleanup() {
        if (mIsCleanupDone) {
            /*
                onBackPressed() and onDestroy() both execute the cleanup() method.
                We need to make sure the cleanup() is done only once.
             */
            return;
        }

        // mAppService is null when onCreate returned early for missing asset data.
        if (mAppService != null) {
            mAppService.sendCommand(ApplicationUIServiceCommand.EndSurveyFeedbackFlow, null);
        }

        mIsCleanupDone = true;
    }

    protected boolean isCleanupDone() {
        return mIsCleanupDone;
    }

    /**
     * Subclasses may override this default of not submitting on dismiss.
     */
    protected boolean submitFeedbackOnDismiss() {
        return false;
    }
}
