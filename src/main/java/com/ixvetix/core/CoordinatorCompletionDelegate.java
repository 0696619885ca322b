/*
 * Callback taking the finished coordinator and its completion result.
 */
package com.ixvetix.core;

public interface CoordinatorCompletionDelegate {
    void onComplete(CoreCoordinator coordinator, CoordinatorCompletionResult result);
}
