/*
 * Java entry point to a native analytics service. getInstance returns the native-side object, and
 * CppProxy forwards every tracking call, handler registration and flush to native code through its
 * stored handle. The tracking calls cover app launch, asset and property events, country picker
 * selection and the steps of robot provisioning. All of them return nothing except
 * nameForAnalyticsEvent and trackRoombaV1ProvisioningError. No queue or state is kept in Java, so
 * each call reaches native code at the moment it is made.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AnalyticsSubsystem {
    /**
     * Registers a handler for one analytics backend; AnalyticsType currently lists only Mixpanel.
     * Whether a second call for the same type replaces or adds a handler is decided in native
     * code.
     */
    public abstract void addAnalyticsHandler(AnalyticsType analyticsType, BaseAnalyticsHandler baseAnalyticsHandler);

    /**
     * Takes no arguments and returns nothing; whatever is pending is handled entirely on the
     * native side.
     */
    public abstract void flushMessages();

    /**
     * Turns an opaque AnalyticsEvent handle into its name string, the only way shown to inspect an
     * event from Java.
     */
    public abstract String nameForAnalyticsEvent(AnalyticsEvent analyticsEvent);

    public abstract void trackAppLaunched(boolean flag, ArrayList<String> items);

    public abstract void trackAssetEvent(String text, String text2);

    /**
     * Two overloads share this name: one takes a single Object as its second argument, the other
     * takes two strings plus a PropertyBuilder. Java picks between them by argument count and
     * type. The proxy routes each to a native method of the same overloaded name, which JNI tells
     * apart by argument signature.
     */
    public abstract void trackAssetPropertyEvent(String text, Object text2);

    public abstract void trackAssetPropertyEvent(String text, String text2, PropertyBuilder propertyBuilder);

    public abstract void trackCountryPickerSelection(String value);

    public abstract void trackEvent(String value);

    public abstract void trackFinishWhenBinFullSettingChanged(String text, boolean flag);

    public abstract void trackPropertyEvent(String text, PropertyBuilder propertyBuilder);

    public abstract void trackProvAddRobotSelected(AddRobotSelection addRobotSelection);

    public abstract void trackProvCancelButtonPressed(ProvisioningStep provisioningStep);

    public abstract void trackProvInfoButtonPressed(ProvisioningStep provisioningStep);

    public abstract void trackProvRobotNameDone(boolean flag);

    public abstract void trackProvStepViewed(ProvisioningStep provisioningStep);

    public abstract void trackProvWifiPasswordDone(boolean flag);

    public abstract void trackRemoveRobotViewed(AssetInfo assetInfo);

    public abstract void trackRoombaProvisioningSetupInstructionsSkipped();

    public abstract void trackRoombaProvisioningStarted();

    /**
     * Unlike the other tracking calls, this one returns a value, typed only as Object, so callers
     * must know what to cast it to.
     */
    public abstract Object trackRoombaV1ProvisioningError(String text, V1ProvisioningError v1ProvisioningError);

    /**
     * Static native accessor for the subsystem. Java keeps no cached copy, so each call crosses
     * into native code.
     */
    public static native AnalyticsSubsystem getInstance();

    public static final class CppProxy extends AnalyticsSubsystem
    {
        /**
         * Native handle used by every forwarding method below. It is final, so it cannot change
         * after the zero check.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private and not called from Java here, so proxies come from native code. A zero handle
         * throws before registration, so a proxy always points at a real native object.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registers the proxy with NativeObjectManager so the native object's release can
            // follow this Java object's lifetime, through nativeDestroy.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        /**
         * Each override follows one pattern: pass nativeRef first, then the caller's arguments
         * unchanged, and return the native result as is.
         */
        @Override
        public void addAnalyticsHandler(AnalyticsType analyticsType, BaseAnalyticsHandler baseAnalyticsHandler)
        {
            native_addAnalyticsHandler(this.nativeRef, analyticsType, baseAnalyticsHandler);
        }

        private native void native_addAnalyticsHandler(long _nativeRef, AnalyticsType analyticsType, BaseAnalyticsHandler baseAnalyticsHandler);

        @Override
        public void flushMessages()
        {
            native_flushMessages(this.nativeRef);
        }

        private native void native_flushMessages(long _nativeRef);

        @Override
        public String nameForAnalyticsEvent(AnalyticsEvent analyticsEvent)
        {
            return native_nameForAnalyticsEvent(this.nativeRef, analyticsEvent);
        }

        private native String native_nameForAnalyticsEvent(long _nativeRef, AnalyticsEvent analyticsEvent);

        @Override
        public void trackAppLaunched(boolean flag, ArrayList<String> items)
        {
            native_trackAppLaunched(this.nativeRef, flag, items);
        }

        private native void native_trackAppLaunched(long _nativeRef, boolean flag, ArrayList<String> items);

        @Override
        public void trackAssetEvent(String text, String text2)
        {
            native_trackAssetEvent(this.nativeRef, text, text2);
        }

        private native void native_trackAssetEvent(long _nativeRef, String text, String text2);

        @Override
        public void trackAssetPropertyEvent(String text, Object text2)
        {
            native_trackAssetPropertyEvent(this.nativeRef, text, text2);
        }

        private native void native_trackAssetPropertyEvent(long _nativeRef, String text, Object text2);

        @Override
        public void trackAssetPropertyEvent(String text, String text2, PropertyBuilder propertyBuilder)
        {
            native_trackAssetPropertyEvent(this.nativeRef, text, text2, propertyBuilder);
        }

        private native void native_trackAssetPropertyEvent(long _nativeRef, String text, String text2, PropertyBuilder propertyBuilder);

        @Override
        public void trackCountryPickerSelection(String value)
        {
            native_trackCountryPickerSelection(this.nativeRef, value);
        }

        private native void native_trackCountryPickerSelection(long _nativeRef, String value);

        @Override
        public void trackEvent(String value)
        {
            native_trackEvent(this.nativeRef, value);
        }

        private native void native_trackEvent(long _nativeRef, String value);

        @Override
        public void trackFinishWhenBinFullSettingChanged(String text, boolean flag)
        {
            native_trackFinishWhenBinFullSettingChanged(this.nativeRef, text, flag);
        }

        private native void native_trackFinishWhenBinFullSettingChanged(long _nativeRef, String text, boolean flag);

        @Override
        public void trackPropertyEvent(String text, PropertyBuilder propertyBuilder)
        {
            native_trackPropertyEvent(this.nativeRef, text, propertyBuilder);
        }

        private native void native_trackPropertyEvent(long _nativeRef, String text, PropertyBuilder propertyBuilder);

        @Override
        public void trackProvAddRobotSelected(AddRobotSelection addRobotSelection)
        {
            native_trackProvAddRobotSelected(this.nativeRef, addRobotSelection);
        }

        private native void native_trackProvAddRobotSelected(long _nativeRef, AddRobotSelection addRobotSelection);

        @Override
        public void trackProvCancelButtonPressed(ProvisioningStep provisioningStep)
        {
            native_trackProvCancelButtonPressed(this.nativeRef, provisioningStep);
        }

        private native void native_trackProvCancelButtonPressed(long _nativeRef, ProvisioningStep provisioningStep);

        @Override
        public void trackProvInfoButtonPressed(ProvisioningStep provisioningStep)
        {
            native_trackProvInfoButtonPressed(this.nativeRef, provisioningStep);
        }

        private native void native_trackProvInfoButtonPressed(long _nativeRef, ProvisioningStep provisioningStep);

        @Override
        public void trackProvRobotNameDone(boolean flag)
        {
            native_trackProvRobotNameDone(this.nativeRef, flag);
        }

        private native void native_trackProvRobotNameDone(long _nativeRef, boolean flag);

        @Override
        public void trackProvStepViewed(ProvisioningStep provisioningStep)
        {
            native_trackProvStepViewed(this.nativeRef, provisioningStep);
        }

        private native void native_trackProvStepViewed(long _nativeRef, ProvisioningStep provisioningStep);

        @Override
        public void trackProvWifiPasswordDone(boolean flag)
        {
            native_trackProvWifiPasswordDone(this.nativeRef, flag);
        }

        private native void native_trackProvWifiPasswordDone(long _nativeRef, boolean flag);

        @Override
        public void trackRemoveRobotViewed(AssetInfo assetInfo)
        {
            native_trackRemoveRobotViewed(this.nativeRef, assetInfo);
        }

        private native void native_trackRemoveRobotViewed(long _nativeRef, AssetInfo assetInfo);

        @Override
        public void trackRoombaProvisioningSetupInstructionsSkipped()
        {
            native_trackRoombaProvisioningSetupInstructionsSkipped(this.nativeRef);
        }

        private native void native_trackRoombaProvisioningSetupInstructionsSkipped(long _nativeRef);

        @Override
        public void trackRoombaProvisioningStarted()
        {
            native_trackRoombaProvisioningStarted(this.nativeRef);
        }

        private native void native_trackRoombaProvisioningStarted(long _nativeRef);

        /**
         * The Object from native code is returned without inspection or conversion.
         */
        @Override
        public Object trackRoombaV1ProvisioningError(String text, V1ProvisioningError v1ProvisioningError)
        {
            return native_trackRoombaV1ProvisioningError(this.nativeRef, text, v1ProvisioningError);
        }

        private native Object native_trackRoombaV1ProvisioningError(long _nativeRef, String text, V1ProvisioningError v1ProvisioningError);
    }
}
