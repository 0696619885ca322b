/*
 * Declares the operations for an obstacles report screen: loading, focusing an obstacle by index,
 * enabling image capture, a primary action, onboarding and learn-more. A nested CppProxy
 * implements them, and the inherited CoreViewModel members, by forwarding to private native
 * methods with its nativeRef. Nothing is computed in Java. currentState returns an
 * ObstaclesReportViewState built natively, and mapId, latestMapVersion and
 * learnMoreImageCaptureUrl return native strings unchanged. Image requests go out through
 * requestImage, and the image delegate here is a BinaryCallback rather than the
 * SecureImageCallback used by ObstacleReviewViewModel.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ObstaclesReportViewModel extends CoreViewModel {
    public abstract ObstaclesReportViewState currentState();

    public abstract void load(String robotId, int sessionId);

    /**
     * index is passed unchanged: nothing on the Java side checks it against the obstacle list, so
     * a negative or too-large value reaches native code as is.
     */
    public abstract void obstacleFocused(int index);

    public abstract void attachImageDelegate(BinaryCallback delegate);

    public abstract void detachImageDelegate();

    public abstract void requestImage(String url);

    public abstract void onODOAOnboardingViewed();

    public abstract void primaryAction();

    public abstract void enableImageCapture();

    public abstract String learnMoreImageCaptureUrl();

    public abstract void learnMoreImageCapturePressed();

    public abstract String mapId();

    public abstract String latestMapVersion();

    /**
     * Static and native, so it needs no instance; getType on a proxy answers through its nativeRef
     * instead.
     */
    public static native String getTypeName();

    /**
     * Each public method forwards to the matching native_ method with nativeRef prepended, adding
     * no logic of its own.
     */
    public static final class CppProxy extends ObstaclesReportViewModel
    {
        /**
         * Handle to the native object, never zero, passed as the first argument of every native_
         * call.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws before registration, so every registered proxy holds a nonzero
            // handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registers the proxy with djinni's NativeObjectManager, which releases the native
            // object through nativeDestroy once the proxy is no longer reachable.
            NativeObjectManager.register(this, nativeRef);
        }

        @Override
        public ObstaclesReportViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        @Override
        public void load(String robotId, int sessionId)
        {
            native_load(this.nativeRef, robotId, sessionId);
        }

        @Override
        public void obstacleFocused(int index)
        {
            native_obstacleFocused(this.nativeRef, index);
        }

        @Override
        public void attachImageDelegate(BinaryCallback delegate)
        {
            // The BinaryCallback object is passed to native code as is; detachImageDelegate takes
            // no argument, so detaching does not name a delegate.
            native_attachImageDelegate(this.nativeRef, delegate);
        }

        @Override
        public void detachImageDelegate()
        {
            native_detachImageDelegate(this.nativeRef);
        }

        @Override
        public void requestImage(String url)
        {
            native_requestImage(this.nativeRef, url);
        }

        @Override
        public void onODOAOnboardingViewed()
        {
            native_onODOAOnboardingViewed(this.nativeRef);
        }

        @Override
        public void primaryAction()
        {
            native_primaryAction(this.nativeRef);
        }

        @Override
        public void enableImageCapture()
        {
            native_enableImageCapture(this.nativeRef);
        }

        @Override
        public String learnMoreImageCaptureUrl()
        {
            return native_learnMoreImageCaptureUrl(this.nativeRef);
        }

        @Override
        public void learnMoreImageCapturePressed()
        {
            native_learnMoreImageCapturePressed(this.nativeRef);
        }

        @Override
        public String mapId()
        {
            // Returned strings come straight from native code, with no Java caching, so each call
            // crosses the boundary again.
            return native_mapId(this.nativeRef);
        }

        @Override
        public String latestMapVersion()
        {
            return native_latestMapVersion(this.nativeRef);
        }

        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }

        @Override
        public void registerObserver(CoreViewModelCallback observer)
        {
            native_registerObserver(this.nativeRef, observer);
        }

        @Override
        public void unregisterObserver(CoreViewModelCallback observer)
        {
            native_unregisterObserver(this.nativeRef, observer);
        }

        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }

        @Override
        public void setComponentEventDelegate(UIComponent component, UIComponentEventDelegate delegate)
        {
            native_setComponentEventDelegate(this.nativeRef, component, delegate);
        }

        @Override
        public void alertDialogResponse(String dialogId, String response)
        {
            native_alertDialogResponse(this.nativeRef, dialogId, response);
        }

        /**
         * Static and given a raw handle, so the native object can be freed without a live proxy
         * instance.
         */
        public static native void nativeDestroy(long nativeRef);

        /**
         * Native entry points, one for each forwarded method, all private so only the wrappers
         * above call them, each taking nativeRef first.
         */
        private native void native_alertDialogResponse(long nativeRef, String dialogId, String response);

        private native void native_attachImageDelegate(long nativeRef, BinaryCallback delegate);

        private native ObstaclesReportViewState native_currentState(long nativeRef);

        private native void native_detachImageDelegate(long nativeRef);

        private native void native_enableImageCapture(long nativeRef);

        private native String native_getType(long nativeRef);

        private native String native_latestMapVersion(long nativeRef);

        private native void native_learnMoreImageCapturePressed(long nativeRef);

        private native String native_learnMoreImageCaptureUrl(long nativeRef);

        private native void native_load(long nativeRef, String robotId, int sessionId);

        private native String native_mapId(long nativeRef);

        private native void native_obstacleFocused(long nativeRef, int index);

        private native void native_onODOAOnboardingViewed(long nativeRef);

        private native void native_primaryAction(long nativeRef);

        private native void native_registerObserver(long nativeRef, CoreViewModelCallback observer);

        private native void native_requestImage(long nativeRef, String url);

        private native String native_saveState(long nativeRef);

        private native void native_setComponentEventDelegate(long nativeRef, UIComponent component, UIComponentEventDelegate delegate);

        private native void native_unregisterObserver(long nativeRef, CoreViewModelCallback observer);
    }
}
