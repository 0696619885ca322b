/*
 * Describes one timeline entry through read-only accessors for its time text, title, uid, entry
 * type, node type, custom node descriptor and connector type. The nested CppProxy implements each
 * accessor by passing its stored native handle to a matching native method, so every value is read
 * from the native object at call time and none is cached in Java. A proxy can only be built
 * through its private constructor, which rejects a zero handle and registers the proxy with
 * NativeObjectManager.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GenericTimelineEntry {
    public abstract GenericTimelineConnectorType getConnectorType();

    public abstract ResourceDescriptor getCustomNodeTypeDescriptor();

    public abstract GenericTimelineNodeType getNodeType();

    public abstract GenericTimelineEntryType getEntryType();

    public abstract String getTimeText();

    public abstract String getTitle();

    public abstract String getUid();

    public static final class CppProxy extends GenericTimelineEntry
    {
        /**
         * Handle of the native object. The constructor guarantees it is nonzero, it stays fixed
         * for the proxy's lifetime, and it is passed as the first argument to every native_ call.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle would leave every later native call with no object to act on, so
            // construction fails at once with a RuntimeException.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration hands the proxy and its handle to djinni's NativeObjectManager, which
            // frees the native object through nativeDestroy once the proxy is no longer reachable.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getTimeText()
        {
            // Nothing is cached on the Java side. Each call crosses into native code again, and
            // the getters below work the same way.
            return native_getTimeText(this.nativeRef);
        }

        private native String native_getTimeText(long _nativeRef);

        @Override
        public String getTitle()
        {
            return native_getTitle(this.nativeRef);
        }

        private native String native_getTitle(long _nativeRef);

        @Override
        public String getUid()
        {
            return native_getUid(this.nativeRef);
        }

        private native String native_getUid(long _nativeRef);

        @Override
        public GenericTimelineEntryType getEntryType()
        {
            return native_getEntryType(this.nativeRef);
        }

        private native GenericTimelineEntryType native_getEntryType(long _nativeRef);

        @Override
        public GenericTimelineNodeType getNodeType()
        {
            return native_getNodeType(this.nativeRef);
        }

        private native GenericTimelineNodeType native_getNodeType(long _nativeRef);

        @Override
        public ResourceDescriptor getCustomNodeTypeDescriptor()
        {
            return native_getCustomNodeTypeDescriptor(this.nativeRef);
        }

        private native ResourceDescriptor native_getCustomNodeTypeDescriptor(long _nativeRef);

        @Override
        public GenericTimelineConnectorType getConnectorType()
        {
            return native_getConnectorType(this.nativeRef);
        }

        private native GenericTimelineConnectorType native_getConnectorType(long _nativeRef);
    }
}
