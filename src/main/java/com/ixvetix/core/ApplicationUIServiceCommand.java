/*
 * Lists the commands that ApplicationUIService.sendCommand accepts; declaration order fixes each
 * ordinal, from 0 for ForceAppReviewFlow to 16 for AcknowledgeResetOrRemovalSuccessHandled.
 */
package com.ixvetix.core;

public enum ApplicationUIServiceCommand {
    ForceAppReviewFlow,
    SendHttpsRequest,
    SubmitBugReport,
    UpdateApplicationData,
    ApplicationForegrounded,
    ApplicationBackgrounded,
    ApplicationLaunched,
    ApplicationMigratedLegacyModel,
    CurrentAssetChanged,
    SubmitSurveyResponse,
    StartSurveyFeedbackFlow,
    RequestSurveyData,
    EndSurveyFeedbackFlow,
    InitiateResetOrRemoveAsset,
    ConfirmResetOrRemoveAsset,
    AssetResetOrRemovalCancelled,
    AcknowledgeResetOrRemovalSuccessHandled;
}
