/*
 * Declares the calls a floor plan list view model offers on top of CoreViewModel: reading the
 * current FloorPlanListViewState and map customization values, loading, and the menu, warning,
 * copy and selection calls. CppProxy implements each by passing its stored native handle, then the
 * call's own arguments, to a matching private native method. It holds no other state, so every
 * result is whatever the native side returns at that moment. The CoreViewModel methods it
 * overrides, from alertDialogResponse to unregisterObserver, are forwarded the same way.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FloorPlanListViewModel extends CoreViewModel {
    public abstract FloorPlanListViewState currentState();

    /**
     * heedWarning, ignoreWarning, mapCopyPressed and menuCreatePressed return plain Object, so
     * callers must cast the result to the type the native side actually returns, or get a
     * ClassCastException.
     */
    public abstract Object heedWarning();

    public abstract Object ignoreWarning();

    public abstract PersistentMapIdentifier legacyPersistentMapIdentifier();

    public abstract void load();

    public abstract Object mapCopyPressed();

    public abstract String mapCustomizationId();

    public abstract int mapCustomizationLearningPercentage();

    public abstract String mapCustomizationVersion();

    public abstract void menuCancelPressed();

    public abstract Object menuCreatePressed();

    /**
     * The int argument here and both ints in selectFloorPlan and selectFloorPlanOptions reach
     * native code unchanged; the Java side does no range check.
     */
    public abstract void menuItemPressed(int number);

    public abstract void selectFloorPlan(int number, int number2);

    public abstract void selectFloorPlanOptions(int number, int number2);

    /**
     * Static, so the type name can be read without a view model instance or a native handle.
     */
    public static native String getTypeName();

    /**
     * Keeps only the native handle. Every abstract method is answered by a private native method
     * that takes nativeRef first.
     */
    public static final class CppProxy extends FloorPlanListViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so Java code outside this class cannot create a proxy. A zero handle throws
         * before anything is stored or registered, so every constructed proxy holds a nonzero
         * nativeRef.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Runs last, after the handle check, so NativeObjectManager only tracks nonzero
            // handles. It pairs this proxy with its handle so the native object can be released
            // through nativeDestroy once the proxy is collected.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and given the raw handle, so it can run without a proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public FloorPlanListViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native FloorPlanListViewState native_currentState(long _nativeRef);

        @Override
        public Object heedWarning()
        {
            return native_heedWarning(this.nativeRef);
        }

        private native Object native_heedWarning(long _nativeRef);

        @Override
        public Object ignoreWarning()
        {
            return native_ignoreWarning(this.nativeRef);
        }

        private native Object native_ignoreWarning(long _nativeRef);

        @Override
        public PersistentMapIdentifier legacyPersistentMapIdentifier()
        {
            return native_legacyPersistentMapIdentifier(this.nativeRef);
        }

        private native PersistentMapIdentifier native_legacyPersistentMapIdentifier(long _nativeRef);

        @Override
        public void load()
        {
            native_load(this.nativeRef);
        }

        private native void native_load(long _nativeRef);

        @Override
        public Object mapCopyPressed()
        {
            return native_mapCopyPressed(this.nativeRef);
        }

        private native Object native_mapCopyPressed(long _nativeRef);

        @Override
        public String mapCustomizationId()
        {
            return native_mapCustomizationId(this.nativeRef);
        }

        private native String native_mapCustomizationId(long _nativeRef);

        @Override
        public int mapCustomizationLearningPercentage()
        {
            // Returns the native int as is; no clamp to any range is applied here.
            return native_mapCustomizationLearningPercentage(this.nativeRef);
        }

        private native int native_mapCustomizationLearningPercentage(long _nativeRef);

        @Override
        public String mapCustomizationVersion()
        {
            return native_mapCustomizationVersion(this.nativeRef);
        }

        private native String native_mapCustomizationVersion(long _nativeRef);

        @Override
        public void menuCancelPressed()
        {
            native_menuCancelPressed(this.nativeRef);
        }

        private native void native_menuCancelPressed(long _nativeRef);

        @Override
        public Object menuCreatePressed()
        {
            return native_menuCreatePressed(this.nativeRef);
        }

        private native Object native_menuCreatePressed(long _nativeRef);

        @Override
        public void menuItemPressed(int number)
        {
            native_menuItemPressed(this.nativeRef, number);
        }

        private native void native_menuItemPressed(long _nativeRef, int number);

        @Override
        public void selectFloorPlan(int number, int number2)
        {
            // number and number2 reach native code in the order received; selectFloorPlanOptions
            // below keeps the same order.
            native_selectFloorPlan(this.nativeRef, number, number2);
        }

        private native void native_selectFloorPlan(long _nativeRef, int number, int number2);

        @Override
        public void selectFloorPlanOptions(int number, int number2)
        {
            native_selectFloorPlanOptions(this.nativeRef, number, number2);
        }

        private native void native_selectFloorPlanOptions(long _nativeRef, int number, int number2);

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
            // The observer is handed to native code unchanged; this proxy keeps no list of
            // observers itself.
            native_registerObserver(this.nativeRef, observer);
        }

        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        @Override
        public String saveState()
        {
            // Returns the native side's string as is; this class neither parses nor keeps it.
            return native_saveState(this.nativeRef);
        }

        private native String native_saveState(long _nativeRef);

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
