/*
 * Read-only account profile backed by native code. A static native create builds one from a JSON
 * object, and the abstract getters give login data, email, names and promo opt-in. CppProxy
 * implements each getter by passing its stored native pointer to a matching private native method,
 * so every read goes to the native object.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AccountInfo {
    public abstract AccountLoginData accountLoginData();

    public abstract String email();

    public abstract String firstName();

    public abstract String lastName();

    public abstract boolean promoOptIn();

    /**
     * Native factory whose parameter is typed Object, so the Java compiler does not check what
     * form of JSON is passed.
     */
    public static native AccountInfo create(Object asJson);

    public static final class CppProxy extends AccountInfo
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero pointer would leave every forwarded call without a native object, so
            // construction fails at once. The constructor is private, so only this class or native
            // code can create a proxy.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public AccountLoginData accountLoginData()
        {
            return native_accountLoginData(this.nativeRef);
        }

        private native AccountLoginData native_accountLoginData(long _nativeRef);

        @Override
        public String email()
        {
            return native_email(this.nativeRef);
        }

        private native String native_email(long _nativeRef);

        @Override
        public String firstName()
        {
            return native_firstName(this.nativeRef);
        }

        private native String native_firstName(long _nativeRef);

        @Override
        public String lastName()
        {
            return native_lastName(this.nativeRef);
        }

        private native String native_lastName(long _nativeRef);

        @Override
        public boolean promoOptIn()
        {
            return native_promoOptIn(this.nativeRef);
        }

        private native boolean native_promoOptIn(long _nativeRef);
    }
}
