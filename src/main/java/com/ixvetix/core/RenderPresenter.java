/*
 * Drives a native renderer from Java. Calls cover OpenGL setup and frame size, a per-frame render
 * call, gesture calls for translation, scaling and rotation, a click and centerMap. Only
 * translation has a start call, and all three gestures have end calls. CppProxy forwards each call
 * at once, with its float and int arguments unchanged, to a native method through the stored
 * handle, and Java enforces no call order.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RenderPresenter {
    public abstract void centerMap();

    /**
     * number and number2 go to native code unchanged, so their units and origin are set by the
     * implementation.
     */
    public abstract void click(float number, float number2);

    /**
     * Takes a single float that is forwarded as is; nothing in Java requires this call to come
     * before renderFrame or the gesture calls.
     */
    public abstract void onOpenGLSetup(float number);

    public abstract void onRotationEnd();

    public abstract void onScalingEnd();

    public abstract void onTranslationEnd();

    /**
     * Translation is the only gesture here with a start call; rotation and scaling have only
     * update and end calls.
     */
    public abstract void onTranslationStart(float number, float number2);

    public abstract void renderFrame();

    /**
     * Like translate, this mixes float and int parameters, and the int is passed through as a Java
     * int without conversion.
     */
    public abstract void rotate(float number, int number2);

    public abstract void scale(float number, float number2, float number3);

    /**
     * Takes two ints, while the gesture and click calls take floats; no Java-side check rejects
     * zero or negative values.
     */
    public abstract void setFrameSize(int number, int number2);

    public abstract void translate(float number, float number2, int number3);

    /**
     * Concrete presenter whose methods read only nativeRef and forward every call to native code.
     */
    public static final class CppProxy extends RenderPresenter
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle would make every forwarded gesture or frame call reach no native
            // object, so construction fails instead.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration with NativeObjectManager comes after the handle is stored, so only an
            // initialised proxy is tracked.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static, so the native presenter can be released from the handle alone, without a live
         * proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void centerMap()
        {
            native_centerMap(this.nativeRef);
        }

        private native void native_centerMap(long _nativeRef);

        @Override
        public void click(float number, float number2)
        {
            native_click(this.nativeRef, number, number2);
        }

        private native void native_click(long _nativeRef, float number, float number2);

        @Override
        public void onOpenGLSetup(float number)
        {
            native_onOpenGLSetup(this.nativeRef, number);
        }

        private native void native_onOpenGLSetup(long _nativeRef, float number);

        @Override
        public void onRotationEnd()
        {
            native_onRotationEnd(this.nativeRef);
        }

        private native void native_onRotationEnd(long _nativeRef);

        @Override
        public void onScalingEnd()
        {
            native_onScalingEnd(this.nativeRef);
        }

        private native void native_onScalingEnd(long _nativeRef);

        @Override
        public void onTranslationEnd()
        {
            native_onTranslationEnd(this.nativeRef);
        }

        private native void native_onTranslationEnd(long _nativeRef);

        @Override
        public void onTranslationStart(float number, float number2)
        {
            native_onTranslationStart(this.nativeRef, number, number2);
        }

        private native void native_onTranslationStart(long _nativeRef, float number, float number2);

        @Override
        public void renderFrame()
        {
            // No arguments beyond the handle, so each frame's content is decided entirely by
            // native state set through the other calls.
            native_renderFrame(this.nativeRef);
        }

        private native void native_renderFrame(long _nativeRef);

        @Override
        public void rotate(float number, int number2)
        {
            native_rotate(this.nativeRef, number, number2);
        }

        private native void native_rotate(long _nativeRef, float number, int number2);

        @Override
        public void scale(float number, float number2, float number3)
        {
            // The three floats are forwarded in declared order after the handle.
            native_scale(this.nativeRef, number, number2, number3);
        }

        private native void native_scale(long _nativeRef, float number, float number2, float number3);

        @Override
        public void setFrameSize(int number, int number2)
        {
            native_setFrameSize(this.nativeRef, number, number2);
        }

        private native void native_setFrameSize(long _nativeRef, int number, int number2);

        @Override
        public void translate(float number, float number2, int number3)
        {
            // Arguments are forwarded in declared order: two floats, then the int.
            native_translate(this.nativeRef, number, number2, number3);
        }

        private native void native_translate(long _nativeRef, float number, float number2, int number3);
    }
}
