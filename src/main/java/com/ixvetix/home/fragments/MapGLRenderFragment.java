/*
 * Hosts an OpenGL ES 2 map surface that a GLSurfaceViewRendererImpl draws from a RenderPresenter,
 * with touch gestures for panning, zooming and rotating. newInstance stores the presenter, flags
 * and optional listener before any view exists; once the subclass binds the views it calls init,
 * which sets up the renderer and marks the map available. onResume and onPause then resume and
 * pause the surface, registering and unregistering this fragment and the extra listener with the
 * renderer. When the renderer reports surfaceCreated, a gesture handler is attached, and gesture
 * callbacks record which manipulations happened.
 */
package com.ixvetix.home.fragments;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.RenderPresenter;
import com.ixvetix.home.GLSurfaceViewRendererImpl;
import com.ixvetix.home.MultisampleConfigChooser;
import com.ixvetix.home.R;
import com.ixvetix.home.gesture.PersistentMapGestureHandler;

public class MapGLRenderFragment extends BaseSupportFragment implements PersistentMapGestureHandler.OnViewManipulatedListener, GLSurfaceViewRendererImpl.GLSurfaceViewCallbackListener {
	private static final String TAG = "MapGLRenderFragment";
	
	/**
	 * Bound from the layout by the subclass and set to null again when the view is destroyed.
	 */
	GLSurfaceView surfaceView;
    FrameLayout surfaceViewContainer;


	/**
	 * Optional extra renderer listener, added on every resume and removed on every pause.
	 */
	private GLSurfaceViewRendererImpl.GLSurfaceViewCallbackListener mListener;
	private GLSurfaceViewRendererImpl mSurfaceViewImpl;
	private PersistentMapGestureHandler mGestureHandler;
	private RenderPresenter mRenderPresenter;
	/**
	 * Becomes true only when init completes; while false, onResume and onPause skip all surface
	 * and renderer work.
	 */
	private boolean mIsMapAvailable = false;
	/**
	 * The four manipulation flags are only ever set to true by the gesture callbacks; nothing in
	 * this class resets them.
	 */
	private boolean mWasZoomedIn = false;
	private boolean mWasZoomedOut = false;
	private boolean mWasPanned = false;
	private boolean mWasRotated = false;
	private boolean mIsGestureEnabled = true;
	private boolean mIsMissionMap;

    /**
     * Captured once, on the first global layout after init; both sizes stay 0 until then.
     */
    private int mSurfaceViewContainerHeight;
    private int mSurfaceViewContainerWidth;

	public MapGLRenderFragment() {
	    // Required empty public constructor
	}
	
	/**
	 * Builds through the subclass builder so that view binding and init run when the view is
	 * created.
	 */
	public static MapGLRenderFragment newInstance(RenderPresenter renderPresenter, boolean isMissionMap, boolean isGestureEnabled) {
		MapGLRenderFragment fragment = MapGLRenderFragment_.builder().build();
		fragment.setRenderPresenter(renderPresenter);
		fragment.setIsMisionMap(isMissionMap);		
		fragment.setIsGestureEnabled(isGestureEnabled);
		return fragment;
	}
	
	/**
	 * Same as above, plus a listener that is attached to the renderer on each resume.
	 */
	public static MapGLRenderFragment newInstance(RenderPresenter renderPresenter, boolean isMissionMap, boolean isGestureEnabled, GLSurfaceViewRendererImpl.GLSurfaceViewCallbackListener listener) {
		MapGLRenderFragment fragment = MapGLRenderFragment_.builder().build();
		fragment.setRenderPresenter(renderPresenter);
		fragment.setIsMisionMap(isMissionMap);		
		fragment.setIsGestureEnabled(isGestureEnabled);
		fragment.setGLSurfaceViewCallbacksListener(listener);
		return fragment;
	} 	

	protected void setRenderPresenter(RenderPresenter renderPresenter)
	{
		mRenderPresenter = renderPresenter;
	}

	protected void setIsMisionMap(boolean isMissionMap)
	{
		mIsMissionMap = isMissionMap;
	}

	protected void setIsGestureEnabled(boolean isGestureEnabled)
	{
		mIsGestureEnabled = isGestureEnabled;
	}

	protected void setGLSurfaceViewCallbacksListener(GLSurfaceViewRendererImpl.GLSurfaceViewCallbackListener listener)
	{
		mListener = listener;
	}

    public GLSurfaceView getSurfaceView() {
        return surfaceView;
    }
	
    /**
     * Requires init to have completed, because the renderer exists only after init.
     */
    public void takeScreenShot()
    {
    	mSurfaceViewImpl.takeScreenShot();
    }

	/**
	 * Returns without marking the map available when asset data is missing, which keeps onResume
	 * and onPause from touching the renderer.
	 */
	void init()
	{
        if(isAssetDataMissing())
        {
            return;
        }
		mSurfaceViewImpl = new GLSurfaceViewRendererImpl(getActivity(), mRenderPresenter);
		// The EGL client version and config chooser are set before setRenderer, since
		// GLSurfaceView only accepts them before a renderer is attached.
		surfaceView.setEGLContextClientVersion(2);
		surfaceView.setEGLConfigChooser(new MultisampleConfigChooser());
		// Keeps the GL context through pauses, so GL resources can survive onPause.
		surfaceView.setPreserveEGLContextOnPause(true);
		// Shows white until the surface exists; surfaceCreated then switches the background to
		// transparent.
		surfaceView.setBackgroundColor(getResources().getColor(R.color.white_highlighted));
		surfaceView.setRenderer(mSurfaceViewImpl);
		mIsMapAvailable = true;

        if(surfaceViewContainer!=null) {
            // The listener removes itself after the first layout, so later resizes do not update
            // the stored size.
            surfaceViewContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mSurfaceViewContainerHeight = surfaceViewContainer.getHeight();
                            mSurfaceViewContainerWidth = surfaceViewContainer.getWidth();
                            surfaceViewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
        }
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (!mIsMapAvailable)
		{
			return;
		}
		// The surface is resumed before listeners are added, and onPause undoes these steps in
		// reverse order.
		surfaceView.onResume();
		mSurfaceViewImpl.addGLSurfaceViewCallbackListener(this);
		if (mListener != null)
		{
			mSurfaceViewImpl.addGLSurfaceViewCallbackListener(mListener);
		}
	}

	@Override
	public void onPause()
	{
		if (!mIsMapAvailable)
		{
			super.onPause();
			return;
		}
		if (mListener != null)
		{
			mSurfaceViewImpl.removeGLSurfaceViewCallbackListener(mListener);
		}
		mSurfaceViewImpl.removeGLSurfaceViewCallbackListener(this);
		surfaceView.onPause();

		// Calls the base onPause last, after the GL thread has been paused.
		super.onPause();
	}

	@Override
	public void rotated(float degrees) {
		mWasRotated = true;
	}

	@Override
	public void zoomed(float factor) {
		// A factor above 1 counts as zooming in and one below 1 as zooming out, so 1.25 sets
		// mWasZoomedIn, 0.8 sets mWasZoomedOut and exactly 1 sets neither.
		if (factor > 1)
		{
			mWasZoomedIn = true;
		}
		else if (factor < 1)
		{
			mWasZoomedOut = true;
		}
	}

	@Override
	public void dragged(float x, float y) {
		mWasPanned = true;
	}
		
	@Override
	public void surfaceCreated() 
	{
		// The handler is built even when gestures are disabled; the flag only decides whether it
		// receives touches.
		mGestureHandler = new PersistentMapGestureHandler(getActivity(), mRenderPresenter, surfaceView);
		mGestureHandler.setOnViewManipulatedListener(this);
		if(surfaceView != null && mIsGestureEnabled) {
		   surfaceView.setOnTouchListener(mGestureHandler.TouchListener);
		}
		else{
			Log.e(TAG, "surface view null in onSurfaceReady");
		}
		
		// Makes the view transparent once the surface exists, replacing the white set in init.
		surfaceView.setBackgroundColor(getResources().getColor(R.color.fully_transparent));
	}

	@Override
	public void surfaceChanged() 
	{		
	}

	@Override
	public void frameDrawn() 
	{
		
	}
	
	/**
	 * Creates a new handler each time and attaches it in place of any earlier touch listener; it
	 * needs both the surface view and the presenter.
	 */
	public void enableGestures()
	{
		if(surfaceView != null && mRenderPresenter != null) {
			mIsGestureEnabled = true;
			mGestureHandler = new PersistentMapGestureHandler(getActivity(), mRenderPresenter, surfaceView);
			mGestureHandler.setOnViewManipulatedListener(null);
			mGestureHandler.setOnViewManipulatedListener(this);
			surfaceView.setOnTouchListener(mGestureHandler.TouchListener);
		}
		else{
			Log.e(TAG, "surface view null in onSurfaceReady");
		}
	}

	@Override
	public void screenCaptured(Bitmap bitmap) {
	
	}

	/**
	 * Returns 0 until the first layout pass after init has run.
	 */
	public int getSurfaceViewContainerHeight() {
		return mSurfaceViewContainerHeight;
	}

	public int getSurfaceViewContainerWidth() {
		return mSurfaceViewContainerWidth;
	}
}
