package com.ixvetix.core;

public enum ApplicationUIServiceState {
    UpdateAssetsReadyStatus,
    UpdateSurveyResponseStatus;
}
