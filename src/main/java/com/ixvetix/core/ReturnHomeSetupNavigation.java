/*
 * Integer codes for where the return-home setup screen navigates: 1 opens return-behavior setup, 2
 * opens selection of an automation connection, 3 opens automation setup and 4 exits. CppProxy only
 * wraps a nonzero native handle and declares no navigation methods.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 设置和管理返回基站时的导航选项。
 */
public abstract class ReturnHomeSetupNavigation {
    /**
     * 编辑用于返回基站的行为
     */
    public static final int TO_RETURN_BEHAVIOR_SETUP = 1;
    /**
     * 选择用于返回基站的自动化连接
     */
    public static final int TO_SELECT_AUTOMATION_CONNECTION = 2;
    /**
     * 进入自动化设置
     */
    public static final int TO_AUTOMATION_SETUP = 3;
    /**
     * 退出
     */
    public static final int TO_EXIT = 4;

    static public final class CppProxy extends ReturnHomeSetupNavigation
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;
        private CppProxy(long nativeRef)
        {
            // A zero handle is refused with a RuntimeException before it is registered.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }
    
    public static native void nativeDestroy(long nativeRef);
    }

}
