/*
 * Subclass of EnterRobotNameFragment that uses AndroidAnnotations to bind its views and to build
 * instances; it reads no arguments. onCreate registers the fragment with its own notifier,
 * onCreateView keeps the superclass view or inflates fragment_enter_robot_name, and onViewCreated
 * fires onViewChanged, which binds the three views and then calls init().
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetix.home.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EnterRobotNameFragment_
    extends EnterRobotNameFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the static register call in init_ reach this fragment's notifier, and the
        // old notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        // Returns null while no view exists, so a lookup made outside the view lifecycle yields
        // null fields instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_ .findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_enter_robot_name, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // After the view is destroyed the references are cleared; the next onViewChanged binds
        // them again.
        super.onDestroyView();
        contentView_ = null;
        questionTextView = null;
        robotName = null;
        mainContainer = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static EnterRobotNameFragment_ .FragmentBuilder_ builder() {
        return new EnterRobotNameFragment_ .FragmentBuilder_();
    }

    public<T > T getBean(Class<T> clazz) {
        return ((T) beans_ .get(clazz));
    }

    public<T > void putBean(Class<T> clazz, T bean) {
        beans_ .put(clazz, bean);
    }

    /**
     * init() comes last because it sets filters, input type and text on robotName, so that field
     * must already be bound.
     */
    public void onViewChanged(HasViews hasViews) {
        questionTextView = ((TextView) hasViews.internalFindViewById(R.id.questionTextView));
        robotName = ((EditText) hasViews.internalFindViewById(R.id.robotName));
        mainContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.mainContainer));
        init();
    }

    @SuppressWarnings("unchecked")
    public static class FragmentBuilder_
        extends FragmentBuilder<EnterRobotNameFragment_ .FragmentBuilder_, EnterRobotNameFragment>
    {


        @Override
        public EnterRobotNameFragment build() {
            // The builder has no setters of its own, so the fragment gets only whatever the
            // inherited args Bundle holds.
            EnterRobotNameFragment_ fragment_ = new EnterRobotNameFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
