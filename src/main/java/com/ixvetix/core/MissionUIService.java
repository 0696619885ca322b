/*
 * Declares the mission UI service and a CppProxy that forwards each method to a native object over
 * JNI. Two kinds of subscriber, a MissionUIServiceDataCallback and a
 * LogStreamUIServiceDataCallback, each have their own register and unregister pair. Commands go
 * out either as a bare CommandType through sendCommand or as a MissionUIServiceCommand with
 * MissionUIServiceData through sendServiceCommand. The proxy holds only the native handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MissionUIService {
    /**
     * Takes a different callback type from registerUISubscriber and is paired with its own
     * unregisterLogStreamSubscriber.
     */
    public abstract void registerLogStreamSubscriber(LogStreamUIServiceDataCallback logStreamUIServiceDataCallback);

    public abstract void registerUISubscriber(MissionUIServiceDataCallback missionUIServiceDataCallback);

    /**
     * Sends only a CommandType, with no data; sendServiceCommand carries a command together with
     * its data.
     */
    public abstract void sendCommand(CommandType commandType);

    public abstract void sendServiceCommand(MissionUIServiceCommand missionUIServiceCommand, MissionUIServiceData missionUIServiceData);

    public abstract void unregisterLogStreamSubscriber(LogStreamUIServiceDataCallback logStreamUIServiceDataCallback);

    public abstract void unregisterSubscriber(MissionUIServiceDataCallback missionUIServiceDataCallback);

    public static final class CppProxy extends MissionUIService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused before it is stored, so no forwarded call passes 0.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registered last, after the check, so djinni's NativeObjectManager only ever sees a
            // nonzero handle and can tie native cleanup to this proxy.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void registerLogStreamSubscriber(LogStreamUIServiceDataCallback logStreamUIServiceDataCallback)
        {
            // Each override passes this.nativeRef first and its arguments unchanged; nothing is
            // checked or cached in Java.
            native_registerLogStreamSubscriber(this.nativeRef, logStreamUIServiceDataCallback);
        }

        private native void native_registerLogStreamSubscriber(long _nativeRef, LogStreamUIServiceDataCallback logStreamUIServiceDataCallback);

        @Override
        public void registerUISubscriber(MissionUIServiceDataCallback missionUIServiceDataCallback)
        {
            native_registerUISubscriber(this.nativeRef, missionUIServiceDataCallback);
        }

        private native void native_registerUISubscriber(long _nativeRef, MissionUIServiceDataCallback missionUIServiceDataCallback);

        @Override
        public void sendCommand(CommandType commandType)
        {
            native_sendCommand(this.nativeRef, commandType);
        }

        private native void native_sendCommand(long _nativeRef, CommandType commandType);

        @Override
        public void sendServiceCommand(MissionUIServiceCommand missionUIServiceCommand, MissionUIServiceData missionUIServiceData)
        {
            // Command and data cross to native code together in one call.
            native_sendServiceCommand(this.nativeRef, missionUIServiceCommand, missionUIServiceData);
        }

        private native void native_sendServiceCommand(long _nativeRef, MissionUIServiceCommand missionUIServiceCommand, MissionUIServiceData missionUIServiceData);

        @Override
        public void unregisterLogStreamSubscriber(LogStreamUIServiceDataCallback logStreamUIServiceDataCallback)
        {
            native_unregisterLogStreamSubscriber(this.nativeRef, logStreamUIServiceDataCallback);
        }

        private native void native_unregisterLogStreamSubscriber(long _nativeRef, LogStreamUIServiceDataCallback logStreamUIServiceDataCallback);

        @Override
        public void unregisterSubscriber(MissionUIServiceDataCallback missionUIServiceDataCallback)
        {
            native_unregisterSubscriber(this.nativeRef, missionUIServiceDataCallback);
        }

        private native void native_unregisterSubscriber(long _nativeRef, MissionUIServiceDataCallback missionUIServiceDataCallback);
    }
}
