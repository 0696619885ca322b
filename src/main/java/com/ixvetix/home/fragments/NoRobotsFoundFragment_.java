/*
 * Extends the no-robots-found fragment to read showSkipOption from its arguments during onCreate,
 * inflate its layout when the parent returns no view, and bind its container, text and button
 * fields before calling init once the view exists. onDestroyView drops those view references, and
 * FragmentBuilder_ is what newInstance uses to pack the flag into the argument Bundle.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.home.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoRobotsFoundFragment_
    extends NoRobotsFoundFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String SHOW_SKIP_OPTION_ARG = "showSkipOption";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers this fragment on its own notifier while arguments are injected, then restores
        // the previous notifier, so showSkipOption is set before super.onCreate and before init.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null outside the span between onCreateView and onDestroyView.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent class takes priority; otherwise the layout is inflated
        // unattached, for the framework to attach.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_no_robots_found, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // From here until the next onViewCreated rebinds them, the view fields are null.
        super.onDestroyView();
        contentView_ = null;
        setupResourceContainer = null;
        genericText = null;
        firstButton = null;
        secondaryButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged, which binds the four views and calls init for every newly created
        // view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NoRobotsFoundFragment_.FragmentBuilder_ builder() {
        return new NoRobotsFoundFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T >T getBean(Class<T> beanClass) {
        return ((T)beans_.get(beanClass));
    }

    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * genericText has to be bound before init, because the first-attempt message is built with it.
     */
    public void onViewChanged(HasViews hasViews) {
        setupResourceContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.setupResourceContainer));
        genericText = ((TextView) hasViews.internalFindViewById(R.id.genericText));
        firstButton = ((ButtonComponent) hasViews.internalFindViewById(R.id.firstButton));
        secondaryButton = ((ButtonComponent) hasViews.internalFindViewById(R.id.secondaryButton));
        init();
    }

    /**
     * showSkipOption stays false, its default, when the Bundle or the key is absent.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = this.getArguments();
        if (args_!= null) {
            if (args_.containsKey(SHOW_SKIP_OPTION_ARG)) {
                showSkipOption = args_.getBoolean(SHOW_SKIP_OPTION_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<NoRobotsFoundFragment_.FragmentBuilder_, NoRobotsFoundFragment>
    {


        @Override
        public NoRobotsFoundFragment build() {
            // Builds the subclass so that argument injection and view binding take place for the
            // returned fragment.
            NoRobotsFoundFragment_ fragment_ = new NoRobotsFoundFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public NoRobotsFoundFragment_.FragmentBuilder_ showSkipOption(boolean showSkipOption) {
            args.putBoolean(SHOW_SKIP_OPTION_ARG, showSkipOption);
            return this;
        }

    }

}
