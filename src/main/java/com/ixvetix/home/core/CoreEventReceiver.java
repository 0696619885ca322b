/*
 * Passes bad asset password events from the event bus to the application's handleInvalidPassword
 * for the affected asset. The application is held in a static weak reference, so each new instance
 * replaces it for all instances, and once the application is collected, events are logged and
 * dropped.
 */
package com.ixvetix.home.core;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.BadAssetPasswordEvent;
import com.ixvetix.core.EventBusHandler;
import com.ixvetix.home.IRobotApplication;

import java.lang.ref.WeakReference;

/**
 * A class that extends EventReceiver allows you to receive events relevant to the Core.
 */
public class CoreEventReceiver extends BaseEventReceiver {
    private static final String TAG = CoreEventReceiver.class.getSimpleName();

    private static WeakReference<IRobotApplication> mAppReference;

    public CoreEventReceiver(IRobotApplication app, final EventBusHandler eventBusHandler) {
        super(eventBusHandler);
        mAppReference = new WeakReference<>(app);
    }

    @Override
    public void onBadAssetPasswordEvent(final BadAssetPasswordEvent badAssetPasswordEvent) {
        // The asset id also selects the per-asset logger, so both log lines land in that asset's
        // log.
        final String assetId = badAssetPasswordEvent.assetId().getId();
        Log.getAssetLogger(assetId).v(TAG, "BadAssetPasswordEvent received");

        IRobotApplication app = mAppReference.get();
        if (app == null) {
            Log.getAssetLogger(assetId).e(TAG, "Null IRobotApplication reference in onBadAssetPasswordEvent()");
            return;
        }

        app.handleInvalidPassword(assetId);
    }
}
