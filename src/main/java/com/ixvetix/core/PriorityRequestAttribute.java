package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/** 
 *      Provides an attribute to mark network requests with a given priority. The
 *      priority indicates the 'importance' of the request and can be used by a
 *      specific network implementation to prioritize requests.
*/
public abstract class PriorityRequestAttribute extends RequestAttribute {
    /**
     * Whether the request is priority ('importance') or not. Returns
     * <code>true</code> if the request is priority.
     */
    public abstract boolean isPriority();

    /**
     * Creates instance of this attribute with the given priority configuration
     * value.
     * @param priority <code>true</code> if the request is priority.
     */
    public static native PriorityRequestAttribute create(boolean priority);

    /**
     * This is the Java face of a native object, and isPriority forwards to native code with the
     * stored handle.
     */
    public static final class CppProxy extends PriorityRequestAttribute {

        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle refers to no native object, so construction fails at once rather than
            // on the first native call.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // The proxy is registered with NativeObjectManager under the same handle that
            // nativeDestroy takes.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
        private native boolean native_isPriority(long _nativeRef);

        @Override
        public boolean isPriority() {
            return native_isPriority(this.nativeRef);
        }
    }
}
