/*
 * Final subclass of SetupConnectFragment that wires in its arguments and views. onCreate registers
 * this fragment with a private notifier and copies the bundle arguments into fields. onCreateView
 * inflates the setup connect layout when the superclass supplies no view. onViewCreated then fires
 * the notifier, so onViewChanged looks up progress_status and calls init. The nested builder
 * creates instances whose arguments are read back by injectFragmentArguments_, and a class-keyed
 * map holds beans for getBean and putBean.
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

public final class SetupConnectFragment_
    extends SetupConnectFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate and calls them from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;

    @Override
    @SuppressWarnings({
        "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        // Null until onCreateView has run and again after onDestroyView, so lookups made then
        // return null.
        View view = this.contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the registration in init_ lands on it; the
        // previous notifier is restored once onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the framework attaches the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_setup_connect, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed view tree is not kept alive; a later
        // onCreateView rebuilds them.
        contentView_ = null;
        progress_status = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged, which binds progress_status and then calls init, so the header is
        // set again each time the view is created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SetupConnectFragment_.FragmentBuilder_ builder() {
        return new SetupConnectFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings({
        "unchecked"
    })
    public<T> T getBean(Class<T> beanType) {
        // Returns null when no bean of that type has been stored.
        return ((T) beans_.get(beanType));
    }

    @Override
    @SuppressWarnings({
        "unchecked"
    })
    public<T> void putBean(Class<T> beanType, T bean) {
        beans_.put(beanType, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        progress_status = ((TextView) hasViews.internalFindViewById(R.id.progress_status));
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Each key is checked first, so an absent argument leaves the field at its default,
            // null for the name and 0 for the resource id.
            if (args_.containsKey(ROBOT_NAME_ARG)) {
                robotName = args_.getString(ROBOT_NAME_ARG);
            }
            if (args_.containsKey(HEADER_TITLE_RESOURCE_ID_ARG)) {
                headerTitleResourceId = args_.getInt(HEADER_TITLE_RESOURCE_ID_ARG);
            }
        }
    }

    public final static String ROBOT_NAME_ARG = "robotName";
    public final static String HEADER_TITLE_RESOURCE_ID_ARG = "headerTitleResourceId";

    public static class FragmentBuilder_
        extends FragmentBuilder<SetupConnectFragment_.FragmentBuilder_, SetupConnectFragment>
    {


        @Override
        public SetupConnectFragment build() {
            SetupConnectFragment_ fragment_ = new SetupConnectFragment_();
            // Passes on the builder's args bundle, which the robotName and headerTitleResourceId
            // calls fill under the same keys that injectFragmentArguments_ reads.
            fragment_.setArguments(args);
            return fragment_;
        }

        public SetupConnectFragment_.FragmentBuilder_ robotName(String robotName) {
            args.putString(ROBOT_NAME_ARG, robotName);
            return this;
        }

        public SetupConnectFragment_.FragmentBuilder_ headerTitleResourceId(int headerTitleResourceId) {
            args.putInt(HEADER_TITLE_RESOURCE_ID_ARG, headerTitleResourceId);
            return this;
        }

    }

}
