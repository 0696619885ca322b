/*
 * Turns touch input on a map surface into map actions: tap to click, double tap to center, pinch
 * to scale, two-finger twist to rotate, drag to translate. TouchListener passes every MotionEvent
 * to four detectors, and each detector reports to one of the inner listener classes. Each listener
 * copies the gesture values it needs and queues a Runnable on the GLSurfaceView, so the
 * RenderPresenter is called on the surface's render thread and not on the UI thread. The optional
 * OnViewManipulatedListener is also called from those queued runnables, so its callbacks run on
 * the render thread.
 */
package com.ixvetix.home.gesture;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.RenderPresenter;
import com.ixvetix.core.platform.rendering.DragGestureDetector;
import com.ixvetix.core.platform.rendering.RotationGestureDetector;

public class PersistentMapGestureHandler {

    @SuppressWarnings("FieldCanBeLocal")
    private static final String TAG = PersistentMapGestureHandler.class.getSimpleName();

    private GestureDetector mTapDetector;
    private ScaleGestureDetector mScaleGestureDetector;
    private DragGestureDetector mDragDetector;
    private RotationGestureDetector mRotationGestureDetector;
    private OnViewManipulatedListener mManipulatedListener;

    private RenderPresenter mRenderPresenter;
    /**
     * Every presenter call is routed through this view's queueEvent.
     */
    private GLSurfaceView mSurfaceView;

    private boolean mIsScrolling = false;

    /**
     * Callbacks are made from the render thread and only when a presenter is present.
     */
    public interface OnViewManipulatedListener {

        void zoomed(float factor);

        void rotated(float factor);

        void dragged(float deltaX, float deltaY);
    }

    public void setOnViewManipulatedListener(OnViewManipulatedListener listener) {
        mManipulatedListener = listener;
    }

    public PersistentMapGestureHandler(Activity activity, RenderPresenter renderPresenter, GLSurfaceView surfaceView) {

        // Without an activity, all four detectors stay null; TouchListener then still returns true
        // and consumes touches without acting on them.
        if (activity != null) {
            mRotationGestureDetector = new RotationGestureDetector(activity.getApplicationContext(),
                    new RotationListener());
            mScaleGestureDetector =
                    new ScaleGestureDetector(activity.getApplicationContext(), new ScaleListener());
            mDragDetector = new DragGestureDetector(new DragListener());
            mTapDetector =  new GestureDetector(activity.getApplicationContext(), new TapListener());
        } else {
            Log.e(TAG, "activity null in persistentMapGestureHandler initialization");
        }

        mRenderPresenter = renderPresenter;
        mSurfaceView = surfaceView;
    }

    /**
     * Public field rather than a method; callers attach it to the view with setOnTouchListener.
     */
    public View.OnTouchListener TouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event != null) {
                // Each event reaches all four detectors in turn, none short-circuits the others,
                // so one touch sequence can drive a drag and a scale at the same time.
                if (mTapDetector != null) {
                    mTapDetector.onTouchEvent(event);
                }

                if (mDragDetector != null) {
                    mDragDetector.onTouchEvent(event);
                }

                if (mRotationGestureDetector != null) {
                    mRotationGestureDetector.onTouchEvent(event);
                }

                if (mScaleGestureDetector != null) {
                    mScaleGestureDetector.onTouchEvent(event);
                }
            }
            // Always true, so the view claims the whole gesture stream even when event is null.
            return true;
        }
    };


    private class TapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(final MotionEvent e) {

            // Coordinates are copied into finals now so that the queued runnable never reads the
            // MotionEvent later, after it has been dispatched.
            final float posX = e.getX();
            final float posY = e.getY();

            // queueEvent runs the runnable on the GL render thread, which keeps presenter calls on
            // the same thread as rendering.
            mSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (mRenderPresenter != null) {
                        mRenderPresenter.click(posX, posY);
                    } else {
                        Log.e(TAG, "mRenderPresenter null in onSingleTapUp");
                    }
                }
            });


            return true;
        }

        /**
         * GestureDetector calls this for each event inside the double-tap gesture (down, moves,
         * up), so centerMap may be queued more than once for a single double tap.
         */
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            //center map
            mSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (mRenderPresenter != null) {
                        mRenderPresenter.centerMap();

                    }else {
                        Log.e(TAG, "mRenderPresenter null in onDoubleTapEvent");
                    }
                }
            });

            return true;
        }
    }

    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {

            // Scale factor and focus point are read on the UI thread while the detector still
            // holds this step's values.
            final float scaleFactor = scaleGestureDetector.getScaleFactor();
            final float focusX = scaleGestureDetector.getFocusX();
            final float focusY = scaleGestureDetector.getFocusY();

                mSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (mRenderPresenter != null) {
                            mRenderPresenter.scale(scaleFactor, focusX, focusY);

                            // The listener hears about a zoom only after the presenter has applied
                            // it; if the presenter is null, neither call happens.
                            if (mManipulatedListener != null) {
                                mManipulatedListener.zoomed(scaleFactor);
                            }
                        } else {
                            Log.e(TAG, "mRenderPresenter is null in onScale");
                        }
                    }
                });

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            // Returning true lets ScaleGestureDetector go on to deliver onScale calls for this
            // gesture.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            mSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (mRenderPresenter != null) {
                        mRenderPresenter.onScalingEnd();
                    } else {
                        Log.e(TAG, "mRenderPresenter null in onScaleEnd");
                    }

                }
            });
        }
    }


    private class RotationListener implements RotationGestureDetector.OnRotationGestureListener {

        @Override
        public boolean OnRotation(RotationGestureDetector rotationGestureDetector) {

            final float angle = rotationGestureDetector.getAngle();

            // Small twists are filtered out: an angle of 1.5 or -2 is not forwarded and the method
            // returns false, while -3 is queued as rotate(-3, -1).
            if (Math.abs(rotationGestureDetector.getAngle()) > 2) {

                mSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (mRenderPresenter != null) {
                            mRenderPresenter.rotate(angle, -1);
                        } else {
                            Log.e(TAG, "mRenderPresenter is null in onRotation");
                        }

                    }
                });

                return true;
            }

            return false;
        }

        @Override
        public boolean OnRotationBegin(RotationGestureDetector rotationGestureDetector) {

            return true;
        }

        @Override
        public boolean OnRotationEnd(RotationGestureDetector rotationGestureDetector) {


            // The angle is read when the gesture ends; rotated() receives this final value and is
            // not called during the rotation itself.
            final float angle = rotationGestureDetector.getAngle();

            mSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (mRenderPresenter != null) {

                        // Unlike the other callbacks, a null presenter here is not logged.
                        mRenderPresenter.onRotationEnd();

                        if (mManipulatedListener != null) {
                            mManipulatedListener.rotated(angle);
                        }
                    }
                }
            });

            return true;
        }
    }

    private class DragListener implements DragGestureDetector.onDragListener {

        /**
         * Start position is handed to the presenter so later translate calls have a reference
         * point.
         */
        @Override
        public boolean onDragStart(final float posX, final float posY) {

            mSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (mRenderPresenter != null) {
                        mRenderPresenter.onTranslationStart(posX, posY);
                    } else {
                        Log.e(TAG, "mRenderPresenter null in onScroll");
                    }
                }
            });

            return true;
        }

        @Override
        public boolean onDragContinue(final float distanceX, final float distanceY) {

            // Zero-length moves are dropped, so no empty translate or dragged call is queued.
            if (distanceX != 0 || distanceY != 0) {
                mSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (mRenderPresenter != null) {
                            // The Y delta is negated before use: distanceX 5, distanceY 10 becomes
                            // translate(5, -10, 1) and dragged(5, -10).
                            mRenderPresenter.translate(distanceX, -distanceY, 1);

                            if (mManipulatedListener != null) {
                                mManipulatedListener.dragged(distanceX, -distanceY);
                            }
                        } else {
                            Log.e(TAG, "mRenderPresenter null in onScroll");
                        }
                    }
                });
            }

            return true;
        }

        @Override
        public boolean onDragEnd() {
            mSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (mRenderPresenter != null) {
                        // Closes the translation begun in onDragStart; it is queued after any
                        // pending translate runnables, so the presenter sees start, moves, end in
                        // order.
                        mRenderPresenter.onTranslationEnd();
                    } else {
                        Log.e(TAG, "mRenderPresenter null in onTouch");
                    }
                }
            });

            return true;
        }
    }
}
