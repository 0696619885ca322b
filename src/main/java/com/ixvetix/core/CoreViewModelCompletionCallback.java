/*
 * Java-side listener that receives a CoreViewModelCompletionResult when a view model completes.
 */
package com.ixvetix.core;

public abstract class CoreViewModelCompletionCallback {
    public abstract void onComplete(CoreViewModelCompletionResult completionResult);
}
