/*
 * Defines an abstract view model for reviewing obstacles one at a time, with choice selection,
 * previous and next, finish, close and leaving-dialog operations. A nested CppProxy implements
 * each of them, plus the inherited CoreViewModel members, by calling a private native method with
 * its stored nativeRef. No review state is computed or kept in Java: currentState,
 * userSelectedChoices and helpReviewingUrl all read it back across the native boundary. Because
 * the selection and navigation calls return nothing, their effect is visible only through later
 * reads such as currentState. Image callbacks, observers and component delegates are handed to the
 * native side as object references.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ObstacleReviewViewModel extends CoreViewModel {
    /**
     * The whole screen state comes back as one ObstacleReviewViewState whose own fields are final,
     * so a returned snapshot does not change; call again to see later changes.
     */
    public abstract ObstacleReviewViewState currentState();

    /**
     * robotId and sessionId are passed through unchanged, with no null or range check on the Java
     * side.
     */
    public abstract void load(String robotId, int sessionId);

    public abstract void selectTemporaryObstacle();

    public abstract void selectAddKeepOutZone();

    public abstract void selectNoObstacle();

    public abstract void selectNotSure();

    public abstract void requestHelpReviewing();

    public abstract void showPreviousObstacle();

    public abstract void showNextObstacle();

    public abstract void finishAndReview();

    public abstract void closeFlow();

    public abstract void acknowledgeSavingError();

    public abstract String userSelectedChoices();

    public abstract String helpReviewingUrl();

    public abstract void attachImageDelegate(SecureImageCallback delegate);

    public abstract void detachImageDelegate();

    public abstract void requestImage(String url);

    public abstract void confirmLeavingDialog();

    public abstract void cancelLeavingDialog();

    /**
     * Static and native, so it answers without any instance; the getType override below instead
     * goes through a proxy's nativeRef.
     */
    public static native String getTypeName();

    /**
     * Java face of a native object: each public method forwards its arguments to the matching
     * native_ method with nativeRef prepended, adding no checks, caching or threading of its own.
     */
    public static final class CppProxy extends ObstacleReviewViewModel
    {
        /**
         * Handle to the native object, fixed at construction and never zero; every native_ call
         * passes it back as its first argument.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so Java code outside this class cannot create a proxy; instances come from
         * native code through JNI, which may call private constructors.
         */
        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected before registration, so every registered proxy holds a
            // nonzero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registers the proxy with djinni's NativeObjectManager, which releases the native
            // object through nativeDestroy once this proxy is no longer reachable.
            NativeObjectManager.register(this, nativeRef);
        }

        @Override
        public ObstacleReviewViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        @Override
        public void load(String robotId, int sessionId)
        {
            native_load(this.nativeRef, robotId, sessionId);
        }

        @Override
        public void selectTemporaryObstacle()
        {
            native_selectTemporaryObstacle(this.nativeRef);
        }

        @Override
        public void selectAddKeepOutZone()
        {
            native_selectAddKeepOutZone(this.nativeRef);
        }

        @Override
        public void selectNoObstacle()
        {
            native_selectNoObstacle(this.nativeRef);
        }

        @Override
        public void selectNotSure()
        {
            native_selectNotSure(this.nativeRef);
        }

        @Override
        public void requestHelpReviewing()
        {
            native_requestHelpReviewing(this.nativeRef);
        }

        @Override
        public void showPreviousObstacle()
        {
            native_showPreviousObstacle(this.nativeRef);
        }

        @Override
        public void showNextObstacle()
        {
            native_showNextObstacle(this.nativeRef);
        }

        @Override
        public void finishAndReview()
        {
            native_finishAndReview(this.nativeRef);
        }

        @Override
        public void closeFlow()
        {
            native_closeFlow(this.nativeRef);
        }

        @Override
        public void acknowledgeSavingError()
        {
            native_acknowledgeSavingError(this.nativeRef);
        }

        @Override
        public String userSelectedChoices()
        {
            // The text comes straight from native code and is returned as is; nothing here parses
            // or caches it, so each call crosses the boundary again.
            return native_userSelectedChoices(this.nativeRef);
        }

        @Override
        public String helpReviewingUrl()
        {
            return native_helpReviewingUrl(this.nativeRef);
        }

        @Override
        public void attachImageDelegate(SecureImageCallback delegate)
        {
            // The callback object itself is passed to native code; detachImageDelegate takes no
            // argument, so detaching does not name which delegate to drop.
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
            // The url is forwarded unchanged and the call returns nothing, so the image is not
            // delivered through this method's return value.
            native_requestImage(this.nativeRef, url);
        }

        @Override
        public void confirmLeavingDialog()
        {
            native_confirmLeavingDialog(this.nativeRef);
        }

        @Override
        public void cancelLeavingDialog()
        {
            native_cancelLeavingDialog(this.nativeRef);
        }

        /**
         * Instance counterpart of the static getTypeName, answered by the native object this proxy
         * wraps.
         */
        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }

        /**
         * This and the overrides after it implement CoreViewModel members in the same forwarding
         * style; the observer reference goes to native code unchanged.
         */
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
         * Static and given a raw handle instead of an instance, so it can free the native object
         * after the proxy itself is gone.
         */
        public static native void nativeDestroy(long nativeRef);

        /**
         * Native entry points, one for each forwarded method; all are private instance methods, so
         * only the wrappers above reach them, and each takes nativeRef first.
         */
        private native void native_acknowledgeSavingError(long nativeRef);

        private native void native_alertDialogResponse(long nativeRef, String dialogId, String response);

        private native void native_attachImageDelegate(long nativeRef, SecureImageCallback delegate);

        private native void native_cancelLeavingDialog(long nativeRef);

        private native void native_closeFlow(long nativeRef);

        private native void native_confirmLeavingDialog(long nativeRef);

        private native ObstacleReviewViewState native_currentState(long nativeRef);

        private native void native_detachImageDelegate(long nativeRef);

        private native void native_finishAndReview(long nativeRef);

        private native String native_getType(long nativeRef);

        private native String native_helpReviewingUrl(long nativeRef);

        private native void native_load(long nativeRef, String robotId, int sessionId);

        private native void native_registerObserver(long nativeRef, CoreViewModelCallback observer);

        private native void native_requestHelpReviewing(long nativeRef);

        private native void native_requestImage(long nativeRef, String url);

        private native String native_saveState(long nativeRef);

        private native void native_selectAddKeepOutZone(long nativeRef);

        private native void native_selectNoObstacle(long nativeRef);

        private native void native_selectNotSure(long nativeRef);

        private native void native_selectTemporaryObstacle(long nativeRef);

        private native void native_setComponentEventDelegate(long nativeRef, UIComponent component, UIComponentEventDelegate delegate);

        private native void native_showNextObstacle(long nativeRef);

        private native void native_showPreviousObstacle(long nativeRef);

        private native void native_unregisterObserver(long nativeRef, CoreViewModelCallback observer);

        private native String native_userSelectedChoices(long nativeRef);
    }
}
