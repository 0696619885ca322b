/*
 * Connects ProgressUIFragment to its layout, its arguments and the main thread. In onCreate it
 * registers itself with a notifier and copies bundle arguments into fields. onCreateView inflates
 * the layout, and onViewCreated fires the notifier, whose callback looks up the four views and
 * then calls init. The two @UiThread methods are overridden to queue their work on the main
 * thread. onDestroyView clears every view reference, so queued updates after that find null views.
 * The nested builder packs the arguments into a Bundle and returns this subclass.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvetix.home.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProgressUIFragment_
    extends ProgressUIFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String IS_PROGRESS_DONE_ARG = "isProgressDone";
    public final static String SET_PROGRESS_ARG = "setProgress";
    public final static String HEADER_TEXT_ARG = "headerText";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier slot is swapped so that the registration in init_ lands on this
        // instance's notifier. Putting the previous notifier back afterwards leaves the slot as it
        // was for other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the argument fields are filled before any parent creation
        // logic sees them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a lookup in either window
        // yields null view fields.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_progress_ui only when the parent returns no view; attachToRoot is
        // false because the fragment manager attaches the view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_progress_ui, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references releases the old views and makes the null check in
        // setProgressDone skip the UI until views are bound again.
        contentView_ = null;
        breadcrumbProgressBar = null;
        indeterminateBar = null;
        headerTitle = null;
        completedImage = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so views are looked up and init runs again each time the view is
        // recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProgressUIFragment_.FragmentBuilder_ builder() {
        return new ProgressUIFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> clazz) {
        // Returns null for any class that was never stored with putBean.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        breadcrumbProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.breadcrumbProgressBar));
        indeterminateBar = ((ProgressBar) hasViews.internalFindViewById(R.id.indeterminateBar));
        headerTitle = ((TextView) hasViews.internalFindViewById(R.id.headerTitle));
        completedImage = ((ImageView) hasViews.internalFindViewById(R.id.completedImage));
        // Called only after all four fields are assigned, because init and showCompletedImage read
        // them.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Keys missing from the bundle leave the defaults of false, 0 and null. For example, a
        // builder with no setter calls yields progress 0 and a null header text.
        if (args_!= null) {
            if (args_.containsKey(IS_PROGRESS_DONE_ARG)) {
                isProgressDone = args_.getBoolean(IS_PROGRESS_DONE_ARG);
            }
            if (args_.containsKey(SET_PROGRESS_ARG)) {
                setProgress = args_.getInt(SET_PROGRESS_ARG);
            }
            if (args_.containsKey(HEADER_TEXT_ARG)) {
                headerText = args_.getString(HEADER_TEXT_ARG);
            }
        }
    }

    @Override
    public void setHeaderTitle(final String text) {
        // Queues the parent call on the main thread with zero delay, so callers on any thread may
        // use it. The text changes later, not during this call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ProgressUIFragment_.super.setHeaderTitle(text);
            }

        }, 0L);
    }

    @Override
    public void setProgressDone() {
        // The view null check in the parent runs when the queued task runs, so views destroyed in
        // the meantime are skipped.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ProgressUIFragment_.super.setProgressDone();
            }

        }, 0L);
    }

    /**
     * Each setter writes one key and returns the builder for chaining.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ProgressUIFragment_.FragmentBuilder_, ProgressUIFragment>
    {


        @Override
        public ProgressUIFragment build() {
            // Returns this subclass typed as the parent. A plain ProgressUIFragment built directly
            // would get no argument or view wiring.
            ProgressUIFragment_ fragment_ = new ProgressUIFragment_();
            // args is the Bundle held by FragmentBuilder; injectFragmentArguments_ reads it back
            // in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public ProgressUIFragment_.FragmentBuilder_ isProgressDone(boolean isProgressDone) {
            // Written under the same constant keys that injectFragmentArguments_ reads.
            args.putBoolean(IS_PROGRESS_DONE_ARG, isProgressDone);
            return this;
        }

        public ProgressUIFragment_.FragmentBuilder_ setProgress(int setProgress) {
            args.putInt(SET_PROGRESS_ARG, setProgress);
            return this;
        }

        public ProgressUIFragment_.FragmentBuilder_ headerText(String headerText) {
            args.putString(HEADER_TEXT_ARG, headerText);
            return this;
        }

    }

}
