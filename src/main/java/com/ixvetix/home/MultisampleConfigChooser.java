/*
 * Chooses the EGL config for a GLSurfaceView in two tries. The first asks for OpenGL ES 2 with
 * RGB565, a 16-bit depth buffer and 4 samples. The second asks for the same without the sample
 * attributes. If neither matches, it throws.
 */
package com.ixvetix.home;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Chooses an OpenGL ES 2 config with 4x multisampling, RGB565 and a 16-bit depth buffer, and falls
 * back to the same config without multisampling when the device has none.
 */
public class MultisampleConfigChooser implements GLSurfaceView.EGLConfigChooser {
    /**
     * EGL10 has no constant for the OpenGL ES 2 renderable-type bit, so its value is kept here.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        // Attribute lists are key/value pairs ending with EGL_NONE. One sample buffer with 4
        // samples requests 4x multisampling.
        EGLConfig config = choose(egl, display, new int[]{
                EGL10.EGL_RED_SIZE, 5, EGL10.EGL_GREEN_SIZE, 6, EGL10.EGL_BLUE_SIZE, 5,
                EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SAMPLE_BUFFERS, 1, EGL10.EGL_SAMPLES, 4, EGL10.EGL_NONE});
        if (config == null) {
            // Dropping both sample attributes lets devices without multisampling still get a
            // config.
            config = choose(egl, display, new int[]{
                    EGL10.EGL_RED_SIZE, 5, EGL10.EGL_GREEN_SIZE, 6, EGL10.EGL_BLUE_SIZE, 5,
                    EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE});
        }
        if (config == null) {
            throw new IllegalArgumentException("No EGL config found");
        }
        return config;
    }

    private static EGLConfig choose(EGL10 egl, EGLDisplay display, int[] spec) {
        int[] count = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        // At most one match is requested. The call can succeed with a count of 0 when nothing
        // matches, so both the return value and the count are checked before configs[0] is read.
        if (!egl.eglChooseConfig(display, spec, configs, 1, count) || count[0] < 1) {
            return null;
        }
        return configs[0];
    }
}
