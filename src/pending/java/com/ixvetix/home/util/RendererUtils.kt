package com.ixvetix.home.util

import android.app.ActivityManager
import android.content.Context
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.ixvetix.common.logging.Log
import com.ixvetix.core.AnalyticsSubsystem
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.jvm.JvmStatic

/**
 * Provides utility functions related to configuring and restricting the Native Renderer.
 */
class RendererUtils {
    companion object {
        const val TAG = "RendererUtils"

        /**
         * When set, all native renderers are disabled and the legacy renderer is kept instead.
         */
        var restrictNativeRenderer = false
            set(newValue) {
                field = newValue
                refreshRendererEnabled()
            }
        var nativeRendererEnabled = true
            private set

        private var isExternalImageTextureSupported = true

        /**
         * This is the first of a series of functions that returns whether the Native Renderer should be used or not.
         * It tells whether GLES 3.0 is possibly supported or not. After, if the Surface is created, that statement
         * changes if the GL extension OES_EGL_image_external_essl3 is supported or not, allowing to use legacy renderer.
         * @param viewGroup: A ViewGroup within a Host Activity that can be used as parent to host an invisible Surface.
         * This function checks that GLES 3.0 is supported and if so, hosts an invisible surface.
         */
        @JvmStatic
        fun setupOpenGLRenderer(viewGroup: ViewGroup) {
            val odlReader: OpenGLInfoReader = OpenGLInfoReader()
            odlReader.setupRenderer(viewGroup)
        }

        /**
         * Set whether is possible to use native renderer or not, based on if the current OpenGL implementation
         * supports OES External.
         */
        private fun setSupportedOpenGLExtensions(extensions: String?) {
            isExternalImageTextureSupported = when (extensions) {
                null -> {false}
                else -> {
                    extensions.lowercase().contains("GL_OES_EGL_image_external_essl3".lowercase())
                }
            }

            if (!isExternalImageTextureSupported) {
                AnalyticsSubsystem.getInstance().trackEvent("Legacy Renderer forced by OpenGL")
            }

            refreshRendererEnabled()
        }

        /**
         * Updates wether Native Renderer is enabled or not, based on restriction settings and OES External support.
         */
        private fun refreshRendererEnabled() {
            nativeRendererEnabled = if (isExternalImageTextureSupported && !restrictNativeRenderer) {
                true
            } else {
                Log.getGlobalLogger().d(TAG, "Forcibly Disable Native Renderer")
                false
            }
        }

        /**
         * Helper nested class to host invisible GLSurfaceView.
         */
        private class OpenGLInfoReader : GLSurfaceView.Renderer {
            var glSurfaceView: GLSurfaceView? = null
            /**
             * This functions checks whether GLES30 is supported so the invisible surface can be hosted.
             */
            fun setupRenderer(viewGroup: ViewGroup) {
                if (isOpenGLES30Supported(viewGroup.context)) {
                    glSurfaceView = GLSurfaceView(viewGroup.context)
                    glSurfaceView!!.setEGLContextClientVersion(3)
                    glSurfaceView!!.setRenderer(this)
                    val params = ViewGroup.LayoutParams(viewGroup.layoutParams)
                    params.height = 1
                    params.width = 1
                    glSurfaceView!!.layoutParams = params

                    viewGroup.addView(glSurfaceView)
                } else {
                    setSupportedOpenGLExtensions(null)
                }
            }

            /**
             * This function is responsible to check if GLES30 is supported or not.
             */
            private fun isOpenGLES30Supported(context: Context): Boolean {
                return try {
                    val activityManager = context.getSystemService(
                        Context.ACTIVITY_SERVICE
                    ) as ActivityManager?
                    val configurationInfo = activityManager?.deviceConfigurationInfo
                    if (configurationInfo == null) {
                        false
                    } else {
                        val openGLVersion = configurationInfo.reqGlEsVersion
                        Log.getGlobalLogger().d(TAG, "OpenGL Version: $openGLVersion")
                        openGLVersion >= 0x30000
                    }
                } catch (e: Exception) {
                    false
                }
            }

            /**
             * Sync method that reads extensions if supported as soon as the Surface is created.
             */
            override fun onSurfaceCreated(gl10: GL10?, eglConfig: EGLConfig?) {
                setSupportedOpenGLExtensions(gl10?.glGetString(GL10.GL_EXTENSIONS))
                // remove the invisible surface on the main thread
                Handler(Looper.getMainLooper()).post {
                    (glSurfaceView?.parent as ViewGroup).removeView(glSurfaceView)
                    glSurfaceView = null
                }
            }

            override fun onSurfaceChanged(gl10: GL10?, i: Int, i1: Int) {
            }

            override fun onDrawFrame(gl10: GL10?) {

            }

        }

    }
}
