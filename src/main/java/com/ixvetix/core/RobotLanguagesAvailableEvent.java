package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RobotLanguagesAvailableEvent {
    public abstract ArrayList<RobotLanguage> getLanguages();

    public abstract void getText();

    public abstract void setClassName(Object className);

    public abstract void setEventType(EventType eventType);

    public abstract void setPackageName(Object packageName);

    public static final class CppProxy extends RobotLanguagesAvailableEvent
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public ArrayList<RobotLanguage> getLanguages()
        {
            return native_getLanguages(this.nativeRef);
        }

        private native ArrayList<RobotLanguage> native_getLanguages(long _nativeRef);

        @Override
        public void getText()
        {
            native_getText(this.nativeRef);
        }

        private native void native_getText(long _nativeRef);

        @Override
        public void setClassName(Object className)
        {
            native_setClassName(this.nativeRef, className);
        }

        private native void native_setClassName(long _nativeRef, Object className);

        @Override
        public void setEventType(EventType eventType)
        {
            native_setEventType(this.nativeRef, eventType);
        }

        private native void native_setEventType(long _nativeRef, EventType eventType);

        @Override
        public void setPackageName(Object packageName)
        {
            native_setPackageName(this.nativeRef, packageName);
        }

        private native void native_setPackageName(long _nativeRef, Object packageName);
    }
}
