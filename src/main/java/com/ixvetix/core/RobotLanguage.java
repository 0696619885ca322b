package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RobotLanguage {
    public abstract int getId();

    public abstract String getLocaleName();

    public abstract String getVoiceName();

    /**
     * Two languages are equal when their id, locale name and voice name are, as the core's value
     * types compare their fields: the language setting's selected language matches its entry in
     * the list of languages, though the core hands out a separate object for each.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RobotLanguage)) {
            return false;
        }
        RobotLanguage other = (RobotLanguage) obj;
        return getId() == other.getId()
                && java.util.Objects.equals(getLocaleName(), other.getLocaleName())
                && java.util.Objects.equals(getVoiceName(), other.getVoiceName());
    }

    @Override
    public int hashCode() {
        int h = 17;
        h = h * 31 + getId();
        h = h * 31 + (getLocaleName() == null ? 0 : getLocaleName().hashCode());
        h = h * 31 + (getVoiceName() == null ? 0 : getVoiceName().hashCode());
        return h;
    }

    public static final class CppProxy extends RobotLanguage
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
        public int getId()
        {
            return native_getId(this.nativeRef);
        }

        private native int native_getId(long _nativeRef);

        @Override
        public String getLocaleName()
        {
            return native_getLocaleName(this.nativeRef);
        }

        private native String native_getLocaleName(long _nativeRef);

        @Override
        public String getVoiceName()
        {
            return native_getVoiceName(this.nativeRef);
        }

        private native String native_getVoiceName(long _nativeRef);
    }
}
