/*
 * The subscriber hook given to HistoryUIService; it receives a HistoryUIServiceData on each change
 * notification.
 */
package com.ixvetix.core;

public abstract class HistoryUIServiceDataCallback {
    public abstract void onHistoryUIServiceDataChanged(HistoryUIServiceData serviceData);
}
