/*
 * Declares a view model whose methods pass UI events to native code: button presses, dismissals, a
 * received push notification, seen markers, and starting or stopping do-not-disturb monitoring.
 * Its currentState returns a GlobalMessageViewState. CppProxy forwards every call, with its native
 * handle first, to the native method of the same name and returns whatever that method returns,
 * keeping no Java state beyond the handle. Several handlers return Object, so callers must know at
 * the call site what the native side hands back.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GlobalMessageViewModel extends CoreViewModel {
    public abstract void activeDNDBannerPressed();

    public abstract void appReviewFeedbackCancelPressed();

    /**
     * The payload is typed Object, so Java checks nothing about what is passed and forwards it as
     * is.
     */
    public abstract void appReviewFeedbackSubmitPressed(Object value);

    public abstract void axedaRobotAlertOKButtonPressed();

    public abstract GlobalMessageViewState currentState();

    public abstract void dismissNewContentMessage();

    /**
     * Returns Object, not a typed result. Callers must cast, and a wrong cast fails only at run
     * time with ClassCastException.
     */
    public abstract Object goToReAddPressed();

    public abstract Object goToRebootPressed();

    /**
     * This and the next method are separate no-argument events. The proxy does not track which
     * step came first, so their sequencing is native.
     */
    public abstract void guidedMapFlowIntroNextPressed();

    public abstract void guidedMapFlowIntroRobotBehaviorNextPressed();

    /**
     * Takes an untyped payload like appReviewFeedbackSubmitPressed and passes it through without
     * inspection.
     */
    public abstract void homeMonitoringLiveViewReadyPushNotificationReceived(Object value);

    public abstract void homeMonitoringMissionEndedPrimaryButtonPressed();

    /**
     * A plain forwarder. Java records nothing about whether it ran, so calling it twice, or
     * calling other methods before it, is not prevented here.
     */
    public abstract void initialize();

    public abstract Object limitExceededGoToFactoryResetPressed();

    /**
     * The three mapCopy events are independent forwards with no arguments and no results. Any
     * required order among them is enforced, if at all, natively.
     */
    public abstract void mapCopyCreateNewMapPressed();

    public abstract void mapCopyIntroNextPressed();

    public abstract void mapCopyRetrieveMapsPressed();

    /**
     * Both mark methods take no argument. What gets marked is decided by the native object.
     */
    public abstract void markAuroraOnboardingSeen();

    public abstract void markNewFeatureSeen();

    /**
     * Of the three pre-review handlers, No and Yes return Object while NotNow returns nothing.
     * Keep that split in mind when wiring their buttons.
     */
    public abstract Object preAppReviewNoPressed();

    public abstract void preAppReviewNotNowPressed();

    public abstract Object preAppReviewYesPressed();

    public abstract Object removeAssetButtonPressed();

    /**
     * Paired with stopDoNotDisturbMonitoring. The proxy keeps no flag, so unbalanced or repeated
     * start and stop calls are not caught in Java.
     */
    public abstract void startDoNotDisturbMonitoring();

    public abstract void stopDoNotDisturbMonitoring();

    /**
     * Static native call, usable without an instance.
     */
    public static native String getTypeName();

    public static final class CppProxy extends GlobalMessageViewModel
    {
        /**
         * Nonzero native handle, passed first to every native_ method below.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Fails fast on a zero handle before anything is stored or registered.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Ties the native object's release to this proxy through djinni's NativeObjectManager
            // and the static nativeDestroy.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and keyed only by the handle, so it can release the native object without a live
         * proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void activeDNDBannerPressed()
        {
            // Every override below follows this shape: pass nativeRef first, then any arguments
            // unchanged.
            native_activeDNDBannerPressed(this.nativeRef);
        }

        private native void native_activeDNDBannerPressed(long _nativeRef);

        @Override
        public void appReviewFeedbackCancelPressed()
        {
            native_appReviewFeedbackCancelPressed(this.nativeRef);
        }

        private native void native_appReviewFeedbackCancelPressed(long _nativeRef);

        @Override
        public void appReviewFeedbackSubmitPressed(Object value)
        {
            native_appReviewFeedbackSubmitPressed(this.nativeRef, value);
        }

        private native void native_appReviewFeedbackSubmitPressed(long _nativeRef, Object value);

        @Override
        public void axedaRobotAlertOKButtonPressed()
        {
            native_axedaRobotAlertOKButtonPressed(this.nativeRef);
        }

        private native void native_axedaRobotAlertOKButtonPressed(long _nativeRef);

        @Override
        public GlobalMessageViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native GlobalMessageViewState native_currentState(long _nativeRef);

        @Override
        public void dismissNewContentMessage()
        {
            native_dismissNewContentMessage(this.nativeRef);
        }

        private native void native_dismissNewContentMessage(long _nativeRef);

        @Override
        public Object goToReAddPressed()
        {
            // The result comes straight from native code. Java adds no null check, so callers
            // should not assume non-null.
            return native_goToReAddPressed(this.nativeRef);
        }

        private native Object native_goToReAddPressed(long _nativeRef);

        @Override
        public Object goToRebootPressed()
        {
            return native_goToRebootPressed(this.nativeRef);
        }

        private native Object native_goToRebootPressed(long _nativeRef);

        @Override
        public void guidedMapFlowIntroNextPressed()
        {
            native_guidedMapFlowIntroNextPressed(this.nativeRef);
        }

        private native void native_guidedMapFlowIntroNextPressed(long _nativeRef);

        @Override
        public void guidedMapFlowIntroRobotBehaviorNextPressed()
        {
            native_guidedMapFlowIntroRobotBehaviorNextPressed(this.nativeRef);
        }

        private native void native_guidedMapFlowIntroRobotBehaviorNextPressed(long _nativeRef);

        @Override
        public void homeMonitoringLiveViewReadyPushNotificationReceived(Object value)
        {
            native_homeMonitoringLiveViewReadyPushNotificationReceived(this.nativeRef, value);
        }

        private native void native_homeMonitoringLiveViewReadyPushNotificationReceived(long _nativeRef, Object value);

        @Override
        public void homeMonitoringMissionEndedPrimaryButtonPressed()
        {
            native_homeMonitoringMissionEndedPrimaryButtonPressed(this.nativeRef);
        }

        private native void native_homeMonitoringMissionEndedPrimaryButtonPressed(long _nativeRef);

        @Override
        public void initialize()
        {
            native_initialize(this.nativeRef);
        }

        private native void native_initialize(long _nativeRef);

        @Override
        public Object limitExceededGoToFactoryResetPressed()
        {
            return native_limitExceededGoToFactoryResetPressed(this.nativeRef);
        }

        private native Object native_limitExceededGoToFactoryResetPressed(long _nativeRef);

        @Override
        public void mapCopyCreateNewMapPressed()
        {
            native_mapCopyCreateNewMapPressed(this.nativeRef);
        }

        private native void native_mapCopyCreateNewMapPressed(long _nativeRef);

        @Override
        public void mapCopyIntroNextPressed()
        {
            native_mapCopyIntroNextPressed(this.nativeRef);
        }

        private native void native_mapCopyIntroNextPressed(long _nativeRef);

        @Override
        public void mapCopyRetrieveMapsPressed()
        {
            native_mapCopyRetrieveMapsPressed(this.nativeRef);
        }

        private native void native_mapCopyRetrieveMapsPressed(long _nativeRef);

        @Override
        public void markAuroraOnboardingSeen()
        {
            native_markAuroraOnboardingSeen(this.nativeRef);
        }

        private native void native_markAuroraOnboardingSeen(long _nativeRef);

        @Override
        public void markNewFeatureSeen()
        {
            native_markNewFeatureSeen(this.nativeRef);
        }

        private native void native_markNewFeatureSeen(long _nativeRef);

        @Override
        public Object preAppReviewNoPressed()
        {
            return native_preAppReviewNoPressed(this.nativeRef);
        }

        private native Object native_preAppReviewNoPressed(long _nativeRef);

        @Override
        public void preAppReviewNotNowPressed()
        {
            native_preAppReviewNotNowPressed(this.nativeRef);
        }

        private native void native_preAppReviewNotNowPressed(long _nativeRef);

        @Override
        public Object preAppReviewYesPressed()
        {
            return native_preAppReviewYesPressed(this.nativeRef);
        }

        private native Object native_preAppReviewYesPressed(long _nativeRef);

        @Override
        public Object removeAssetButtonPressed()
        {
            return native_removeAssetButtonPressed(this.nativeRef);
        }

        private native Object native_removeAssetButtonPressed(long _nativeRef);

        @Override
        public void startDoNotDisturbMonitoring()
        {
            native_startDoNotDisturbMonitoring(this.nativeRef);
        }

        private native void native_startDoNotDisturbMonitoring(long _nativeRef);

        @Override
        public void stopDoNotDisturbMonitoring()
        {
            native_stopDoNotDisturbMonitoring(this.nativeRef);
        }

        private native void native_stopDoNotDisturbMonitoring(long _nativeRef);

        /**
         * The remaining overrides implement the inherited CoreViewModel contract, in the same form
         * as the other view model proxies.
         */
        @Override
        public void alertDialogResponse(String dialogId, String optionId)
        {
            native_alertDialogResponse(this.nativeRef, dialogId, optionId);
        }

        private native void native_alertDialogResponse(long _nativeRef, String dialogId, String optionId);

        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }

        private native String native_getType(long _nativeRef);

        @Override
        public void registerObserver(CoreViewModelCallback observer)
        {
            // Java keeps no observer list, so duplicate registrations are not filtered here.
            // Removal through unregisterObserver is also purely native.
            native_registerObserver(this.nativeRef, observer);
        }

        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        @Override
        public String saveState()
        {
            // Returns a String produced natively. Java neither parses nor stores it.
            return native_saveState(this.nativeRef);
        }

        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent delegateClient, UIComponentEventDelegate delegate)
        {
            // The component and its delegate are passed together, and Java keeps no reference to
            // either.
            native_setComponentEventDelegate(this.nativeRef, delegateClient, delegate);
        }

        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent delegateClient, UIComponentEventDelegate delegate);

        @Override
        public void unregisterObserver(CoreViewModelCallback observer)
        {
            native_unregisterObserver(this.nativeRef, observer);
        }

        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback observer);
    }
}
