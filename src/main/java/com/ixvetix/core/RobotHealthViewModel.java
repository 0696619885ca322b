/*
 * Defines the robot health view model as an abstract class whose every operation CppProxy hands to
 * native code through the stored handle. Events enter as the void ...Pressed and related calls,
 * some carrying an int or a string; currentState returns a RobotHealthViewState; four calls return
 * a plain Object whose concrete type Java does not set. Alongside these are the CoreViewModel
 * calls for observers, saved state, component delegates and dialog answers, also forwarded as they
 * are. The Java side holds only the native handle and enforces no call order or argument range
 * itself.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RobotHealthViewModel extends CoreViewModel {
    public abstract void backPressed();

    public abstract void cancelResetPressed();

    /**
     * The string goes to native code as given; no null or format check happens on the Java side.
     */
    public abstract void confirmResetPressed(String value);

    public abstract RobotHealthViewState currentState();

    /**
     * The int is forwarded unchanged here and in every other int-taking call of this class; Java
     * applies no range check, so a negative or out-of-range value reaches native code as is.
     */
    public abstract void earlyResetPressed(int number);

    public abstract void expandPressed(int number);

    /**
     * Returns Object: the concrete type is chosen natively, so callers must check or cast it; the
     * same holds for maintenanceGuideFinished, okPressed and shopAccessoriesPressed.
     */
    public abstract Object helpPressed();

    public abstract void initialize();

    public abstract void installationGuidePressed(int number);

    public abstract Object maintenanceGuideFinished(int number);

    public abstract Object okPressed();

    public abstract void orderNewPartPressed(int number);

    public abstract void partHealthSurveySubmitted();

    public abstract void pdpComponentCreated(boolean flag, String text);

    public abstract void resetPressed(int number);

    public abstract Object shopAccessoriesPressed();

    public abstract void showMeHowPressed(int number);

    public abstract void updatingBannerClosePressed();

    /**
     * Static native lookup of the type name, callable without an instance.
     */
    public static native String getTypeName();

    public static final class CppProxy extends RobotHealthViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Refuses a zero handle, then registers with djinni's NativeObjectManager, which calls the
         * static nativeDestroy with this handle once the proxy is unreachable. The constructor is
         * private, so proxies are built from native code through JNI, not by Java callers.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void backPressed()
        {
            native_backPressed(this.nativeRef);
        }

        private native void native_backPressed(long _nativeRef);

        @Override
        public void cancelResetPressed()
        {
            native_cancelResetPressed(this.nativeRef);
        }

        private native void native_cancelResetPressed(long _nativeRef);

        @Override
        public void confirmResetPressed(String value)
        {
            native_confirmResetPressed(this.nativeRef, value);
        }

        private native void native_confirmResetPressed(long _nativeRef, String value);

        @Override
        public RobotHealthViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native RobotHealthViewState native_currentState(long _nativeRef);

        @Override
        public void earlyResetPressed(int number)
        {
            native_earlyResetPressed(this.nativeRef, number);
        }

        private native void native_earlyResetPressed(long _nativeRef, int number);

        @Override
        public void expandPressed(int number)
        {
            native_expandPressed(this.nativeRef, number);
        }

        private native void native_expandPressed(long _nativeRef, int number);

        /**
         * Passes the native Object result straight back without a cast; a null from native code
         * reaches the caller as null.
         */
        @Override
        public Object helpPressed()
        {
            return native_helpPressed(this.nativeRef);
        }

        private native Object native_helpPressed(long _nativeRef);

        @Override
        public void initialize()
        {
            native_initialize(this.nativeRef);
        }

        private native void native_initialize(long _nativeRef);

        @Override
        public void installationGuidePressed(int number)
        {
            native_installationGuidePressed(this.nativeRef, number);
        }

        private native void native_installationGuidePressed(long _nativeRef, int number);

        /**
         * Combines both pass-through rules: the int argument is unchecked and the Object result is
         * returned uncast.
         */
        @Override
        public Object maintenanceGuideFinished(int number)
        {
            return native_maintenanceGuideFinished(this.nativeRef, number);
        }

        private native Object native_maintenanceGuideFinished(long _nativeRef, int number);

        @Override
        public Object okPressed()
        {
            return native_okPressed(this.nativeRef);
        }

        private native Object native_okPressed(long _nativeRef);

        @Override
        public void orderNewPartPressed(int number)
        {
            native_orderNewPartPressed(this.nativeRef, number);
        }

        private native void native_orderNewPartPressed(long _nativeRef, int number);

        @Override
        public void partHealthSurveySubmitted()
        {
            native_partHealthSurveySubmitted(this.nativeRef);
        }

        private native void native_partHealthSurveySubmitted(long _nativeRef);

        @Override
        public void pdpComponentCreated(boolean flag, String text)
        {
            native_pdpComponentCreated(this.nativeRef, flag, text);
        }

        private native void native_pdpComponentCreated(long _nativeRef, boolean flag, String text);

        @Override
        public void resetPressed(int number)
        {
            native_resetPressed(this.nativeRef, number);
        }

        private native void native_resetPressed(long _nativeRef, int number);

        @Override
        public Object shopAccessoriesPressed()
        {
            return native_shopAccessoriesPressed(this.nativeRef);
        }

        private native Object native_shopAccessoriesPressed(long _nativeRef);

        @Override
        public void showMeHowPressed(int number)
        {
            native_showMeHowPressed(this.nativeRef, number);
        }

        private native void native_showMeHowPressed(long _nativeRef, int number);

        @Override
        public void updatingBannerClosePressed()
        {
            native_updatingBannerClosePressed(this.nativeRef);
        }

        private native void native_updatingBannerClosePressed(long _nativeRef);

        /**
         * This and the overrides below come from CoreViewModel's hierarchy and forward their
         * arguments the same way.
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

        /**
         * Java keeps no observer list of its own; the observer goes to native code, and
         * unregisterObserver below passes its argument the same way.
         */
        @Override
        public void registerObserver(CoreViewModelCallback observer)
        {
            native_registerObserver(this.nativeRef, observer);
        }

        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        /**
         * The saved state is a native-produced String; Java does not parse or validate it.
         */
        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }

        private native String native_saveState(long _nativeRef);

        /**
         * Both the client component and the delegate go to native code in one call; Java stores
         * neither.
         */
        @Override
        public void setComponentEventDelegate(UIComponent delegateClient, UIComponentEventDelegate delegate)
        {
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
