/*
 * Java face of a native view model for drive control. Each of four d-pad directions has a Down
 * method for a press and an Up method for a release, and load and setVelocity, which takes left
 * and right values, complete the surface. CppProxy forwards every call to a private native method
 * with its stored handle, including the CoreViewModel ones for dialogs, observers, saved state and
 * event delegates, so no drive state is kept in Java. Because presses and releases are separate
 * calls, native code learns that a press ended only when the matching Up call arrives.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DriveControlViewModel extends CoreViewModel {
    /**
     * Pairs with dPadBackwardUp; a missed Up leaves native code unaware that the press ended.
     */
    public abstract void dPadBackwardDown();

    public abstract void dPadBackwardUp();

    public abstract void dPadForwardDown();

    public abstract void dPadForwardUp();

    public abstract void dPadLeftDown();

    public abstract void dPadLeftUp();

    public abstract void dPadRightDown();

    public abstract void dPadRightUp();

    public abstract void load();

    /**
     * Left and right are forwarded without clamping or checks in Java.
     */
    public abstract void setVelocity(int left, int right);

    /**
     * Static native name lookup usable before any instance exists, unlike instance getType.
     */
    public static native String getTypeName();

    public static final class CppProxy extends DriveControlViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected before it is stored or registered.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration hands djinni's NativeObjectManager the handle, so release of the native
            // object follows this proxy's lifetime.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void dPadBackwardDown()
        {
            native_dPadBackwardDown(this.nativeRef);
        }

        private native void native_dPadBackwardDown(long _nativeRef);

        @Override
        public void dPadBackwardUp()
        {
            native_dPadBackwardUp(this.nativeRef);
        }

        private native void native_dPadBackwardUp(long _nativeRef);

        @Override
        public void dPadForwardDown()
        {
            native_dPadForwardDown(this.nativeRef);
        }

        private native void native_dPadForwardDown(long _nativeRef);

        @Override
        public void dPadForwardUp()
        {
            native_dPadForwardUp(this.nativeRef);
        }

        private native void native_dPadForwardUp(long _nativeRef);

        @Override
        public void dPadLeftDown()
        {
            native_dPadLeftDown(this.nativeRef);
        }

        private native void native_dPadLeftDown(long _nativeRef);

        @Override
        public void dPadLeftUp()
        {
            native_dPadLeftUp(this.nativeRef);
        }

        private native void native_dPadLeftUp(long _nativeRef);

        @Override
        public void dPadRightDown()
        {
            native_dPadRightDown(this.nativeRef);
        }

        private native void native_dPadRightDown(long _nativeRef);

        @Override
        public void dPadRightUp()
        {
            native_dPadRightUp(this.nativeRef);
        }

        private native void native_dPadRightUp(long _nativeRef);

        @Override
        public void load()
        {
            native_load(this.nativeRef);
        }

        private native void native_load(long _nativeRef);

        @Override
        public void setVelocity(int left, int right)
        {
            // Both values travel in one native call, so left and right change together rather than
            // in two separate steps.
            native_setVelocity(this.nativeRef, left, right);
        }

        private native void native_setVelocity(long _nativeRef, int left, int right);

        @Override
        public void alertDialogResponse(String dialogId, String optionId)
        {
            // Dialog and option ids are relayed as strings with no check in Java.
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
            native_registerObserver(this.nativeRef, observer);
        }

        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        @Override
        public String saveState()
        {
            // Native code produces the whole saved state; this method only relays the string.
            return native_saveState(this.nativeRef);
        }

        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent delegateClient, UIComponentEventDelegate delegate)
        {
            // Client and delegate go to native code together in one call.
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
