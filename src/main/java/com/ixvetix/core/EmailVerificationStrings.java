/*
 * Supplies eleven localized texts for an email verification screen as LocalizedStringDescriptor
 * values: descriptions, an input hint and error, a banner, buttons and hints, and a title. The
 * abstract class only declares the getters and holds no data. The nested CppProxy answers each
 * getter by passing its native handle to a matching private native method. Nothing is cached in
 * Java, so reading every string costs eleven native calls each time. A caller that reads them
 * often can keep the returned descriptors instead.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class EmailVerificationStrings {
    public abstract LocalizedStringDescriptor getDescription1Descriptor();

    public abstract LocalizedStringDescriptor getDescription2Descriptor();

    public abstract LocalizedStringDescriptor getInputErrorDescriptor();

    public abstract LocalizedStringDescriptor getInputHintDescriptor();

    public abstract LocalizedStringDescriptor getSendCodeBannerDescriptor();

    public abstract LocalizedStringDescriptor getSendNewCodeButtonDescriptor();

    public abstract LocalizedStringDescriptor getSendNewCodeHintDescriptor();

    public abstract LocalizedStringDescriptor getTitleDescriptor();

    public abstract LocalizedStringDescriptor getUpdateEmailButtonDescriptor();

    public abstract LocalizedStringDescriptor getUpdateEmailHintDescriptor();

    public abstract LocalizedStringDescriptor getVerifyButtonDescriptor();

    public static final class CppProxy extends EmailVerificationStrings
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Accepts only a non-zero handle and throws RuntimeException otherwise, before anything is
         * stored. On success it keeps the handle and registers the proxy with NativeObjectManager.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and taking the raw handle, so the native side can be released without a proxy
         * instance.
         */
        public static native void nativeDestroy(long nativeRef);

        /**
         * Each override below has the same shape: one native call with this.nativeRef and no
         * Java-side checks. A null returned by native code therefore reaches the caller unchanged.
         */
        @Override
        public LocalizedStringDescriptor getDescription1Descriptor()
        {
            return native_getDescription1Descriptor(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getDescription1Descriptor(long _nativeRef);

        @Override
        public LocalizedStringDescriptor getDescription2Descriptor()
        {
            return native_getDescription2Descriptor(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getDescription2Descriptor(long _nativeRef);

        @Override
        public LocalizedStringDescriptor getInputErrorDescriptor()
        {
            return native_getInputErrorDescriptor(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getInputErrorDescriptor(long _nativeRef);

        @Override
        public LocalizedStringDescriptor getInputHintDescriptor()
        {
            return native_getInputHintDescriptor(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getInputHintDescriptor(long _nativeRef);

        @Override
        public LocalizedStringDescriptor getSendCodeBannerDescriptor()
        {
            return native_getSendCodeBannerDescriptor(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getSendCodeBannerDescriptor(long _nativeRef);

        @Override
        public LocalizedStringDescriptor getSendNewCodeButtonDescriptor()
        {
            return native_getSendNewCodeButtonDescriptor(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getSendNewCodeButtonDescriptor(long _nativeRef);

        @Override
        public LocalizedStringDescriptor getSendNewCodeHintDescriptor()
        {
            return native_getSendNewCodeHintDescriptor(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getSendNewCodeHintDescriptor(long _nativeRef);

        @Override
        public LocalizedStringDescriptor getTitleDescriptor()
        {
            return native_getTitleDescriptor(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getTitleDescriptor(long _nativeRef);

        @Override
        public LocalizedStringDescriptor getUpdateEmailButtonDescriptor()
        {
            return native_getUpdateEmailButtonDescriptor(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getUpdateEmailButtonDescriptor(long _nativeRef);

        @Override
        public LocalizedStringDescriptor getUpdateEmailHintDescriptor()
        {
            return native_getUpdateEmailHintDescriptor(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getUpdateEmailHintDescriptor(long _nativeRef);

        /**
         * Last of the eleven forwards. Adding a string needs a new abstract getter, a forwarding
         * override in this final proxy, and a native implementation. Without that implementation
         * the call fails at run time with UnsatisfiedLinkError.
         */
        @Override
        public LocalizedStringDescriptor getVerifyButtonDescriptor()
        {
            return native_getVerifyButtonDescriptor(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getVerifyButtonDescriptor(long _nativeRef);
    }
}
