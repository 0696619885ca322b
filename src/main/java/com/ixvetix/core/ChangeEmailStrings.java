/*
 * Supplies the localized text for an email-change screen as LocalizedStringDescriptor values:
 * title, description, input hint, and the cancel and send-code buttons. CppProxy implements each
 * getter by sending its nativeRef to a private native method. The strings are therefore resolved
 * by native code at call time rather than kept in Java fields. ChangeEmailViewState carries one of
 * these objects as its strings member.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ChangeEmailStrings {
    public abstract LocalizedStringDescriptor getCancelButtonDescriptor();

    public abstract LocalizedStringDescriptor getDescriptionDescriptor();

    public abstract LocalizedStringDescriptor getEmailInputFieldHintDescriptor();

    public abstract LocalizedStringDescriptor getSendCodeButtonDescriptor();

    public abstract LocalizedStringDescriptor getTitleDescriptor();

    /**
     * The handle is this proxy's only state; it is final, so a proxy never switches to a different
     * native object.
     */
    public static final class CppProxy extends ChangeEmailStrings
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle before registration, so NativeObjectManager never receives an
            // empty reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public LocalizedStringDescriptor getCancelButtonDescriptor()
        {
            // Every getter here follows the same pattern: one native call, result returned as-is,
            // nothing stored on the Java side.
            return native_getCancelButtonDescriptor(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getCancelButtonDescriptor(long _nativeRef);

        @Override
        public LocalizedStringDescriptor getDescriptionDescriptor()
        {
            return native_getDescriptionDescriptor(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getDescriptionDescriptor(long _nativeRef);

        @Override
        public LocalizedStringDescriptor getEmailInputFieldHintDescriptor()
        {
            return native_getEmailInputFieldHintDescriptor(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getEmailInputFieldHintDescriptor(long _nativeRef);

        @Override
        public LocalizedStringDescriptor getSendCodeButtonDescriptor()
        {
            return native_getSendCodeButtonDescriptor(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getSendCodeButtonDescriptor(long _nativeRef);

        @Override
        public LocalizedStringDescriptor getTitleDescriptor()
        {
            return native_getTitleDescriptor(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getTitleDescriptor(long _nativeRef);
    }
}
