/*
 * Describes one action button of a notification entry through five string getters, each answered
 * by native code using the proxy's stored handle. Nothing is cached on the Java side, so every
 * call crosses into native code again.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NotificationCenterDataItemActionButton {
    public abstract String getDestinationType();

    public abstract String getDestinationUrl();

    public abstract String getDestinationUrlId();

    public abstract String getText();

    public abstract String getTextId();

    public static final class CppProxy extends NotificationCenterDataItemActionButton
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle is refused with a RuntimeException, so an existing proxy always has a
         * nonzero reference. Registration hands the proxy and handle to NativeObjectManager.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getDestinationType()
        {
            return native_getDestinationType(this.nativeRef);
        }

        private native String native_getDestinationType(long _nativeRef);

        @Override
        public String getDestinationUrl()
        {
            return native_getDestinationUrl(this.nativeRef);
        }

        private native String native_getDestinationUrl(long _nativeRef);

        @Override
        public String getDestinationUrlId()
        {
            return native_getDestinationUrlId(this.nativeRef);
        }

        private native String native_getDestinationUrlId(long _nativeRef);

        @Override
        public String getText()
        {
            return native_getText(this.nativeRef);
        }

        private native String native_getText(long _nativeRef);

        @Override
        public String getTextId()
        {
            return native_getTextId(this.nativeRef);
        }

        private native String native_getTextId(long _nativeRef);
    }
}
