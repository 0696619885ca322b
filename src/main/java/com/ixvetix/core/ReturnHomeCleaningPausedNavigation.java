/*
 * Integer codes for where the UI goes after the return-home screen shown while cleaning is paused:
 * 1 exits, and 2 exits and shows a job-ended message. CppProxy wraps a native handle and declares
 * no navigation methods.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 暂停清扫后返回基站时的导航选项
 */
public abstract class ReturnHomeCleaningPausedNavigation {
    /**
     * 退出
     */
    public static final int TO_EXIT = 1;
    /**
     * 退出并显示作业已结束的消息
     */
    public static final int TO_EXIT_WITH_JOB_ENDED_MESSAGE = 2;

    static public final class CppProxy extends ReturnHomeCleaningPausedNavigation
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;
        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected with a RuntimeException before it is stored or registered,
            // so every constructed proxy holds a nonzero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }
    
    public static native void nativeDestroy(long nativeRef);
    }
}
