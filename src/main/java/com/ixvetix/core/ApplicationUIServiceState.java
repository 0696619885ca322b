/*
 * Names the state changes an ApplicationUIServiceData reports through getStateChangelist, with
 * ordinals from 0 for UpdateAssetsReadyStatus to 14 for UpdateUIForSurveyAction.
 */
package com.ixvetix.core;

public enum ApplicationUIServiceState {
    UpdateAssetsReadyStatus,
    UpdateSurveyResponseStatus,
    ActiveAssetsChanged,
    AssetResetOrRemoveFlowCanceled,
    AssetResetOrRemoveFlowFinished,
    AssetResetOrRemoveFlowStarted,
    AvailableAssetsChanged,
    ShowAssetResetOrRemoveFailedOnRemote,
    ShowBugReportDescriptionEmpty,
    ShowBugReportSubmissionFailed,
    ShowBugReportSubmissionSucceeded,
    ShowConfirmAssetResetOrRemoveWidget,
    ShowResetOrRemoveSuccessWidget,
    UpdateSurveyRequestStatus,
    UpdateUIForSurveyAction;
}
