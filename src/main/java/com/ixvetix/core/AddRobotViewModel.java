/*
 * Declares what the add-robot screen calls on its view model: item selection, alert buttons,
 * account and help clicks, back presses, user agreement, demo robots and app foregrounding, plus
 * reads of AddRobotViewState. CppProxy implements these and the inherited CoreViewModel members by
 * forwarding the stored native handle and arguments to matching private native methods. The proxy
 * keeps only that handle, so all screen state and decisions live on the native side.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AddRobotViewModel extends CoreViewModel {
    public abstract void appForegrounded();

    /**
     * Unlike okAlertButtonPressed, this returns a value, typed only as Object; callers must cast
     * it to whatever the native side supplies.
     */
    public abstract Object cancelAlertButtonPressed();

    public abstract AddRobotViewState currentState();

    /**
     * The selected RobotListItem is passed to native code as is; the proxy does not check it for
     * null.
     */
    public abstract void itemSelected(RobotListItem robotListItem);

    public abstract void okAlertButtonPressed();

    public abstract void onAccountClicked();

    /**
     * Returns a boolean from native code, so the caller learns whether the view model handled the
     * back press or whether default back handling should continue.
     */
    public abstract boolean onBackPressed();

    public abstract void onHelpClicked();

    public abstract void startDemoRobots();

    public abstract void userAgreementChecked();

    /**
     * Static and native, so the type name can be read without an instance, unlike getType.
     */
    public static native String getTypeName();

    public static final class CppProxy extends AddRobotViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws at once, so every forward below runs with a nonzero native
            // reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // The handle is stored first, then the proxy is registered with NativeObjectManager,
            // which releases the native object through nativeDestroy.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void appForegrounded()
        {
            native_appForegrounded(this.nativeRef);
        }

        private native void native_appForegrounded(long _nativeRef);

        @Override
        public Object cancelAlertButtonPressed()
        {
            // The native Object result is returned directly, with no cast or null check on the
            // Java side.
            return native_cancelAlertButtonPressed(this.nativeRef);
        }

        private native Object native_cancelAlertButtonPressed(long _nativeRef);

        @Override
        public AddRobotViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native AddRobotViewState native_currentState(long _nativeRef);

        @Override
        public void itemSelected(RobotListItem robotListItem)
        {
            native_itemSelected(this.nativeRef, robotListItem);
        }

        private native void native_itemSelected(long _nativeRef, RobotListItem robotListItem);

        @Override
        public void okAlertButtonPressed()
        {
            native_okAlertButtonPressed(this.nativeRef);
        }

        private native void native_okAlertButtonPressed(long _nativeRef);

        @Override
        public void onAccountClicked()
        {
            native_onAccountClicked(this.nativeRef);
        }

        private native void native_onAccountClicked(long _nativeRef);

        @Override
        public boolean onBackPressed()
        {
            // The native boolean is returned unchanged, so the Java caller acts on exactly the
            // native decision.
            return native_onBackPressed(this.nativeRef);
        }

        private native boolean native_onBackPressed(long _nativeRef);

        @Override
        public void onHelpClicked()
        {
            native_onHelpClicked(this.nativeRef);
        }

        private native void native_onHelpClicked(long _nativeRef);

        @Override
        public void startDemoRobots()
        {
            native_startDemoRobots(this.nativeRef);
        }

        private native void native_startDemoRobots(long _nativeRef);

        @Override
        public void userAgreementChecked()
        {
            native_userAgreementChecked(this.nativeRef);
        }

        private native void native_userAgreementChecked(long _nativeRef);

        @Override
        public void alertDialogResponse(String dialogId, String optionId)
        {
            // The dialog id and option id are forwarded as two strings in that order.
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
            // The observer instance goes to native code directly; the same instance must later be
            // passed to unregisterObserver to remove it.
            native_registerObserver(this.nativeRef, observer);
        }

        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        @Override
        public String saveState()
        {
            // The saved state is an opaque native String and is not parsed or validated in Java.
            return native_saveState(this.nativeRef);
        }

        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent delegateClient, UIComponentEventDelegate delegate)
        {
            // The component and its event delegate are set together in one native call.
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
