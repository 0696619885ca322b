/*
 * Drives GL rendering through a RenderPresenter and relays surface creation, resize, frame drawn
 * and screenshot events to a list of listeners. Surface creation passes screen density to the
 * presenter, and resize stores the size used by captures. takeScreenShot only sets a flag; the
 * next onDrawFrame reads the frame's pixels, builds a Bitmap, and hands each listener a flipped
 * copy before clearing the flag.
 */
package com.ixvetix.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;

import com.ixvetix.core.RenderPresenter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLSurfaceViewRendererImpl implements GLSurfaceView.Renderer {

    public interface GLSurfaceViewCallbackListener {
        public void surfaceCreated();
        public void surfaceChanged();
        public void frameDrawn();
        public void screenCaptured(Bitmap bitmap);
    }

    private Context mContext;
    private RenderPresenter mRenderPresenter;
    /**
     * -1 until onSurfaceChanged stores the real size, which a capture needs.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    /**
     * Set by takeScreenShot and cleared by the next onDrawFrame, so each request captures one
     * frame.
     */
    private boolean screenshot = false;
    /**
     * May hold null entries; each dispatch loop skips them.
     */
    private List<GLSurfaceViewCallbackListener> mCallbackListenerList;

    public GLSurfaceViewRendererImpl(Context context, RenderPresenter renderPresenter) {
        mCallbackListenerList = new ArrayList<>();
        mContext = context;
        mRenderPresenter = renderPresenter;
    }

    public void takeScreenShot() {
        screenshot = true;
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        for (GLSurfaceViewCallbackListener listener : mCallbackListenerList) {
            if (listener != null) {
                listener.surfaceCreated();
            }
        }
        // Screen density is passed so the presenter can scale for the display.
        float density = mContext.getResources().getDisplayMetrics().density;
        mRenderPresenter.onOpenGLSetup(density);
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        mWidth = width;
        mHeight = height;
        // Size is stored before listeners hear surfaceChanged.
        mRenderPresenter.setFrameSize(width, height);

        for (GLSurfaceViewCallbackListener listener : mCallbackListenerList) {
            if (listener != null) {
                listener.surfaceChanged();
            }
        }
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        mRenderPresenter.renderFrame();
        if (screenshot) {
            // Only in the renderer thread can we call GL calls, so need to do this here.
            ByteBuffer buffer = ByteBuffer.allocateDirect(mWidth * mHeight * 4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            gl10.glReadPixels(0, 0, mWidth, mHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
            // Rewind so copyPixelsFromBuffer reads from the first pixel.
            buffer.rewind();
            Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            for (GLSurfaceViewCallbackListener listener : mCallbackListenerList) {
                if (listener != null) {
                    // Each listener gets its own flipped bitmap to keep; only the unflipped one is
                    // recycled below.
                    listener.screenCaptured(flipBitmapHorizontally(bitmap));
                }
            }
            // Clean up.
            bitmap.recycle();
            screenshot = false;
        }

        for (GLSurfaceViewCallbackListener listener : mCallbackListenerList) {
            if (listener != null) {
                listener.frameDrawn();
            }
        }
    }

    private static Bitmap flipBitmapHorizontally(Bitmap bitmap) {
        Matrix flipHorizontalMatrix = new Matrix();
        // Scaling y by -1 about the center mirrors rows top to bottom, since glReadPixels returns
        // the bottom row first.
        flipHorizontalMatrix.postScale(1, -1, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), flipHorizontalMatrix, true);
    }

    public void addGLSurfaceViewCallbackListener(GLSurfaceViewCallbackListener listener) {
        mCallbackListenerList.add(listener);
    }

    public void removeGLSurfaceViewCallbackListener(GLSurfaceViewCallbackListener listener) {
        mCallbackListenerList.remove(listener);
    }

    /**
     * Returns the live list, so changes made through it affect dispatch.
     */
    public List<GLSurfaceViewCallbackListener> getGLSurfaceViewCallbackListners() {
        return mCallbackListenerList;
    }

    public void clearGLSurfaceViewCallbackListeners() {
        mCallbackListenerList.clear();
    }

}
