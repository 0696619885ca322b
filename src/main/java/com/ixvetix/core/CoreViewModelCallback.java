/*
 * Java-side listener that is told, through the changed model's identifier, when view state
 * changes.
 */
package com.ixvetix.core;

public abstract class CoreViewModelCallback {
    public abstract void onViewStateChanged(CoreViewModelIdentifier changeId);
}
