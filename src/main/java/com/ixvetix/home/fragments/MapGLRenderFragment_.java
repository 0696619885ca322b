/*
 * Extends the map fragment using the AndroidAnnotations runtime to bind its views and to move
 * surfaceCreated onto the UI thread. onCreate installs this fragment's notifier and registers as
 * its listener. onCreateView inflates fragment_map_renderer when the parent provides no view, and
 * onViewCreated fires the notifier, which leads to onViewChanged. onViewChanged looks up the
 * surface view and its container, then runs init. onDestroyView clears the view references.
 */
package com.ixvetix.home.fragments;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvetix.home.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapGLRenderFragment_ extends MapGLRenderFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public MapGLRenderFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier just long enough for init_ to register with it, then
        // restores the previous notifier so other components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because contentView_ is unset
        // then.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the map layout only when the parent returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_map_renderer, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clears the references after destruction; a later view creation binds them again and
        // reruns init.
        super.onDestroyView();
        contentView_ = null;
        surfaceView = null;
        surfaceViewContainer = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for any class that was never stored.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The views are bound before init, because init configures surfaceView and watches the
        // container's layout.
        surfaceView = ((GLSurfaceView) hasViews.internalFindViewById(R.id.surfaceView));
        surfaceViewContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.surfaceViewContainer));
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MapGLRenderFragment> {

        @Override
        public MapGLRenderFragment build() {
            // Always creates this subclass, so fragments from newInstance get the binding hooks,
            // along with any arguments gathered by the builder.
            MapGLRenderFragment_ fragment_ = new MapGLRenderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void surfaceCreated() {
        // Reposts the parent's surfaceCreated to the UI thread with no delay, because it attaches
        // a touch listener and changes the view background.
        Runnable doFinishInflate = new Runnable() {
            public void run() {
                MapGLRenderFragment_.super.surfaceCreated();
            }
        };
        UiThreadExecutor.runTask("", doFinishInflate, 0L);
    }

}
