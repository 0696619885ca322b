/*
 * Lists the three states a survey request can be in: in progress, succeeded or failed.
 */
package com.ixvetix.core;

public enum SurveyRequestStatus {
    InProgress,
    Succeeded,
    Failed;
}
