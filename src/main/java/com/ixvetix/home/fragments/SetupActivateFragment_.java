/*
 * Extends SetupActivateFragment with its lifecycle wiring. onCreate copies the robotName and
 * headerTitleResourceId arguments into the inherited fields before the base onCreate runs.
 * onCreateView inflates fragment_setup_activate unless the base returns a view, and onViewCreated
 * binds progress_status and softApIcon and then calls init(). builder() creates instances with the
 * arguments packed under the same keys, and onDestroyView drops the view references so the
 * destroyed hierarchy is not retained.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvetix.home.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupActivateFragment_
  extends SetupActivateFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The builder and injectFragmentArguments_ write these keys as literals, so renaming a key
     * means editing all three places.
     */
    public static final String HEADER_TITLE_RESOURCE_ID_ARG = "headerTitleResourceId";
    public static final String ROBOT_NAME_ARG = "robotName";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current only while init_ registers the listener; afterwards
        // the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Outside the span from onCreateView to onDestroyView there is no view, so lookups return
        // null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only if the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_setup_activate, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        progress_status = null;
        softApIcon = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged, which binds the two TextViews and calls init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SetupActivateFragment_.FragmentBuilder_ builder() {
        return new SetupActivateFragment_.FragmentBuilder_();
    }

    public<T extends Object> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    /**
     * A putBean for a class already stored replaces the earlier bean.
     */
    public<T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        progress_status = ((TextView) hasViews.internalFindViewById(R.id.progress_status));
        softApIcon = ((TextView) hasViews.internalFindViewById(R.id.softApIcon));
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing Bundle or key leaves the field as it is; an absent headerTitleResourceId stays
        // 0, and init() would pass 0 to setHeaderTitle and getString as the resource id.
        if (args_!= null) {
            if (args_.containsKey("robotName")) {
                robotName = args_.getString("robotName");
            }
            if (args_.containsKey("headerTitleResourceId")) {
                headerTitleResourceId = args_.getInt("headerTitleResourceId");
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SetupActivateFragment_.FragmentBuilder_, SetupActivateFragment> {


        @Override
        public SetupActivateFragment build() {
            // Instantiates this subclass so the wiring applies, carrying the Bundle the setters
            // filled.
            SetupActivateFragment_ fragment_ = new SetupActivateFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SetupActivateFragment_.FragmentBuilder_ robotName(String robotName) {
            args.putString("robotName", robotName);
            return this;
        }

        public SetupActivateFragment_.FragmentBuilder_ headerTitleResourceId(int headerTitleResourceId) {
            // Stored with putInt, matching the getInt in injectFragmentArguments_.
            args.putInt("headerTitleResourceId", headerTitleResourceId);
            return this;
        }

    }

}
