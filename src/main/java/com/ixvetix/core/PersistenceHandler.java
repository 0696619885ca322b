package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PersistenceHandler {
    public abstract boolean readBool(String text, boolean flag);

    public abstract boolean readBoolFromGroup(String text, String text2, boolean flag);

    public abstract void readDevString(String text, String text2);

    public abstract void readStrictSecureString(String text, String text2);

    public abstract void removeStrictlySecureString(String value);

    public abstract void writeBoolToGroup(String text, String text2, boolean flag);

    public abstract void writeDevString(String text, String text2);

    public abstract void writeStrictSecureString(String text, String text2);

    public static final class CppProxy extends PersistenceHandler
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
        public boolean readBool(String text, boolean flag)
        {
            return native_readBool(this.nativeRef, text, flag);
        }

        private native boolean native_readBool(long _nativeRef, String text, boolean flag);

        @Override
        public boolean readBoolFromGroup(String text, String text2, boolean flag)
        {
            return native_readBoolFromGroup(this.nativeRef, text, text2, flag);
        }

        private native boolean native_readBoolFromGroup(long _nativeRef, String text, String text2, boolean flag);

        @Override
        public void readDevString(String text, String text2)
        {
            native_readDevString(this.nativeRef, text, text2);
        }

        private native void native_readDevString(long _nativeRef, String text, String text2);

        @Override
        public void readStrictSecureString(String text, String text2)
        {
            native_readStrictSecureString(this.nativeRef, text, text2);
        }

        private native void native_readStrictSecureString(long _nativeRef, String text, String text2);

        @Override
        public void removeStrictlySecureString(String value)
        {
            native_removeStrictlySecureString(this.nativeRef, value);
        }

        private native void native_removeStrictlySecureString(long _nativeRef, String value);

        @Override
        public void writeBoolToGroup(String text, String text2, boolean flag)
        {
            native_writeBoolToGroup(this.nativeRef, text, text2, flag);
        }

        private native void native_writeBoolToGroup(long _nativeRef, String text, String text2, boolean flag);

        @Override
        public void writeDevString(String text, String text2)
        {
            native_writeDevString(this.nativeRef, text, text2);
        }

        private native void native_writeDevString(long _nativeRef, String text, String text2);

        @Override
        public void writeStrictSecureString(String text, String text2)
        {
            native_writeStrictSecureString(this.nativeRef, text, text2);
        }

        private native void native_writeStrictSecureString(long _nativeRef, String text, String text2);
    }
}
