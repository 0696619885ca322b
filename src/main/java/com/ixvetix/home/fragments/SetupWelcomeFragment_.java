/*
 * Concrete subclass of SetupWelcomeFragment that fills its annotated fields and wires them into
 * the lifecycle. onCreate registers it with its own OnViewChangedNotifier and copies the argument
 * bundle into the fields before the superclass runs. onCreateView inflates fragment_setup_welcome
 * and keeps the root. onViewCreated then fires onViewChanged, which looks up each view, routes
 * replay clicks and calls init. onDestroyView nulls every view field, so later visibility hints
 * are treated as arriving before the views exist, and FragmentBuilder_ assembles the bundle that
 * injectFragmentArguments_ reads.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

public final class SetupWelcomeFragment_
    extends SetupWelcomeFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * Argument keys; the builder setters write the same strings as literals, so renaming a key
     * here means renaming it there too.
     */
    public final static String RES_ID_ARG = "resId";
    public final static String SUBTITLE_RES_ID_ARG = "subtitleResId";
    public final static String WELCOME_SCREEN_ID_ARG = "welcomeScreenId";
    public final static String REPLAY_BUTTON_RES_ID_ARG = "replayButtonResId";
    public final static String IS_IMAGE_RES_ARG = "isImageRes";
    private View contentView_;
    /**
     * Each instance owns its notifier; onCreate installs it only while registering, then restores
     * whichever notifier was active before.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String DESCRIPTION_RES_ID_ARG = "descriptionResId";
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to the currently installed notifier, so this one is
        // installed just around init_ and the previous one is put back afterward; arguments are
        // injected before super.onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so onViewChanged would then
        // leave every view field null.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root returned by the superclass takes precedence, and the layout is inflated only when
        // it returns null; false leaves attaching to the container to the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_setup_welcome, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the container null, the superclass's setUserVisibleHint only records the hint until
        // the next onViewChanged.
        contentView_ = null;
        setupResourceContainer = null;
        setupSubtitle = null;
        setupDescription = null;
        textContainer = null;
        replayButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and runs init once the view hierarchy
        // exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SetupWelcomeFragment_.FragmentBuilder_ builder() {
        return new SetupWelcomeFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never stored with putBean.
        return ((T) beans_.get(beanClass));
    }

    @SuppressWarnings({
        "unchecked",
        "UnusedDeclaration"
    })
    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupResourceContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.setupResourceContainer));
        setupSubtitle = ((TextView) hasViews.internalFindViewById(R.id.setupSubtitle));
        setupDescription = ((TextView) hasViews.internalFindViewById(R.id.setupDescription));
        textContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.textContainer));
        replayButton = ((ImageButton) hasViews.internalFindViewById(R.id.replayButton));
        // The click listener is attached only if the layout has the button; it delegates to the
        // annotated replayButton method.
        if (replayButton!= null) {
            replayButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SetupWelcomeFragment_.this.replayButton();
                }
            });
        }
        // init runs only after all five fields are assigned, because it reads the subtitle,
        // description, button and container.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Only keys present in the bundle overwrite a field; absent ones keep Java defaults, so a
        // page built without isImageRes takes the video path with 0 ids.
        if (args!= null) {
            if (args.containsKey(RES_ID_ARG)) {
                resId = args.getInt(RES_ID_ARG);
            }
            if (args.containsKey(SUBTITLE_RES_ID_ARG)) {
                subtitleResId = args.getInt(SUBTITLE_RES_ID_ARG);
            }
            if (args.containsKey(DESCRIPTION_RES_ID_ARG)) {
                descriptionResId = args.getInt(DESCRIPTION_RES_ID_ARG);
            }
            if (args.containsKey(WELCOME_SCREEN_ID_ARG)) {
                welcomeScreenId = args.getInt(WELCOME_SCREEN_ID_ARG);
            }
            if (args.containsKey(REPLAY_BUTTON_RES_ID_ARG)) {
                replayButtonResId = args.getInt(REPLAY_BUTTON_RES_ID_ARG);
            }
            if (args.containsKey(IS_IMAGE_RES_ARG)) {
                isImageRes = args.getBoolean(IS_IMAGE_RES_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SetupWelcomeFragment_.FragmentBuilder_, SetupWelcomeFragment>
    {


        @Override
        public SetupWelcomeFragment build() {
            // The builder's bundle is attached to a new instance, and the fields themselves are
            // set later, in onCreate.
            SetupWelcomeFragment_ fragment_ = new SetupWelcomeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SetupWelcomeFragment_.FragmentBuilder_ resId(int resId) {
            args.putInt("resId", resId);
            return this;
        }

        public SetupWelcomeFragment_.FragmentBuilder_ subtitleResId(int subtitleResId) {
            args.putInt("subtitleResId", subtitleResId);
            return this;
        }

        public SetupWelcomeFragment_.FragmentBuilder_ descriptionResId(int descriptionResId) {
            args.putInt("descriptionResId", descriptionResId);
            return this;
        }

        public SetupWelcomeFragment_.FragmentBuilder_ welcomeScreenId(int welcomeScreenId) {
            args.putInt("welcomeScreenId", welcomeScreenId);
            return this;
        }

        public SetupWelcomeFragment_.FragmentBuilder_ replayButtonResId(int replayButtonResId) {
            args.putInt("replayButtonResId", replayButtonResId);
            return this;
        }

        public SetupWelcomeFragment_.FragmentBuilder_ isImageRes(boolean isImageRes) {
            args.putBoolean("isImageRes", isImageRes);
            return this;
        }

    }

}
