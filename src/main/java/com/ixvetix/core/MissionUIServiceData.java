/*
 * Exposes mission service data owned by a native object. The getters read channel, dock, charging,
 * log stream and state-change values, and the setters pass run-action and map choices the other
 * way. The nested CppProxy implements every abstract method by passing its stored native handle to
 * a matching native method. No value is cached in Java, so each call reads or writes the native
 * object's current data.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MissionUIServiceData {
    public abstract String getChannelSuffix();

    public abstract DockState getDockState();

    public abstract boolean getIsCharging();

    public abstract String getLogStreamData();

    public abstract ArrayList<MissionServiceState> getStateChangelist();

    public abstract Object setCustomizationMapId(Object customizationMapId);

    public abstract void setRunActionCommandType(CommandType runActionCommandType);

    public abstract void setRunActionMapId(String text, String text2);

    /**
     * Java side of a native object known only by the nativeRef handle. Each method passes that
     * handle on unchanged, so the proxy works only while the native object it names is alive.
     */
    public static final class CppProxy extends MissionUIServiceData
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so no other Java class can build a proxy; JNI code can still call private
         * constructors. A zero handle is rejected with a RuntimeException before registration. As
         * a result, a registered proxy never carries a null native pointer, and
         * NativeObjectManager links the native object's cleanup to this proxy.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and takes only the handle, so releasing the native object needs no live proxy
         * instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getChannelSuffix()
        {
            return native_getChannelSuffix(this.nativeRef);
        }

        private native String native_getChannelSuffix(long _nativeRef);

        @Override
        public DockState getDockState()
        {
            return native_getDockState(this.nativeRef);
        }

        private native DockState native_getDockState(long _nativeRef);

        @Override
        public boolean getIsCharging()
        {
            return native_getIsCharging(this.nativeRef);
        }

        private native boolean native_getIsCharging(long _nativeRef);

        @Override
        public String getLogStreamData()
        {
            return native_getLogStreamData(this.nativeRef);
        }

        private native String native_getLogStreamData(long _nativeRef);

        @Override
        public ArrayList<MissionServiceState> getStateChangelist()
        {
            return native_getStateChangelist(this.nativeRef);
        }

        private native ArrayList<MissionServiceState> native_getStateChangelist(long _nativeRef);

        /**
         * Both the argument and the result are untyped Object. What may be passed in and what
         * comes back is fixed by native code, so callers must cast the result to the type they
         * expect.
         */
        @Override
        public Object setCustomizationMapId(Object customizationMapId)
        {
            return native_setCustomizationMapId(this.nativeRef, customizationMapId);
        }

        private native Object native_setCustomizationMapId(long _nativeRef, Object customizationMapId);

        @Override
        public void setRunActionCommandType(CommandType runActionCommandType)
        {
            native_setRunActionCommandType(this.nativeRef, runActionCommandType);
        }

        private native void native_setRunActionCommandType(long _nativeRef, CommandType runActionCommandType);

        /**
         * Both strings go to native code in the order given. Java gives them no meaning beyond the
         * names text and text2, so argument order is the only contract visible here.
         */
        @Override
        public void setRunActionMapId(String text, String text2)
        {
            native_setRunActionMapId(this.nativeRef, text, text2);
        }

        private native void native_setRunActionMapId(long _nativeRef, String text, String text2);
    }
}
