// Stand-in for the IFTTT Connect SDK's ConnectResult (not served): the outcome of a connect flow.
package com.ifttt.connect.ui;

import androidx.annotation.Nullable;

public final class ConnectResult {
    public enum NextStep {
        Complete, Error, Unknown
    }

    public final NextStep nextStep;
    @Nullable public final String userToken;
    @Nullable public final String errorType;

    public ConnectResult(NextStep nextStep, @Nullable String userToken, @Nullable String errorType) {
        this.nextStep = nextStep;
        this.userToken = userToken;
        this.errorType = errorType;
    }
}
