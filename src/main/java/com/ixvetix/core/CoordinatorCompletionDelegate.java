package com.ixvetix.core;

public abstract class CoordinatorCompletionDelegate {
    public abstract void onComplete(CoreCoordinator coordinator, CoordinatorCompletionResult result);
}
