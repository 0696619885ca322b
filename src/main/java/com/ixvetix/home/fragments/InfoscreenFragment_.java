/*
 * Subclass of InfoscreenFragment that fills the fragment's fields from its arguments bundle,
 * supplies a default layout, binds views and click handlers, and hands help-URL updates to the UI
 * thread. During onCreate it makes its own OnViewChangedNotifier current, registers itself on it
 * and copies the arguments into fields. Once the view exists, onViewCreated fires that notifier,
 * so onViewChanged finds views through internalFindViewById, attaches listeners and then calls
 * init(). The nested builder writes each option into a Bundle under the same key constants that
 * injectFragmentArguments_ reads, so renaming a key must change both sides together.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetix.common.ui.view.CustomTextView;
import com.ixvetix.home.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InfoscreenFragment_
    extends InfoscreenFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_; each key feeds
     * exactly one field of the superclass.
     */
    public final static String ADD_SUBHEADER_TITLE_BOTTOM_MARGIN_ARG = "addSubheaderTitleBottomMargin";
    public final static String LOOP_BACK_ARG = "loopBack";
    public final static String RES_ID_ARG = "resId";
    public final static String ADDITIONAL_INFO_ARG = "additionalInfo";
    public final static String INFO_SECTION_TITLE_ARG = "infoSectionTitle";
    public final static String USE_BULLETED_LIST_ARG = "useBulletedList";
    public final static String IS_VALID_NETWORK_ARG = "isValidNetwork";
    public final static String REPLAY_BUTTON_RES_ID_ARG = "replayButtonResId";
    public final static String SUBHEADER_TITLE_STYLE_RES_ARG = "subheaderTitleStyleRes";
    public final static String INFO_TEXT_ARG = "infoText";
    public final static String SUBHEADER_TITLE_ARG = "subheaderTitle";
    public final static String GENERIC_TEXT_STYLE_RES_ARG = "genericTextStyleRes";
    public final static String ADD_SUBHEADER_TITLE_TOP_MARGIN_ARG = "addSubheaderTitleTopMargin";
    public final static String IS_ONLY_TEXT_ARG = "isOnlyText";
    public final static String IS_IMAGE_RES_ARG = "isImageRes";
    /**
     * Root view kept for lookups; it is null before onCreateView and after onDestroyView, so
     * internalFindViewById returns null at those times.
     */
    private View contentView_;
    /**
     * Notifier made current during onCreate; it holds this fragment's listener registration and is
     * fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, keyed by class; getBean returns null for any class that was never
     * put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back after
        // super.onCreate; the registration in init_ has to happen while this fragment's notifier
        // is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the argument fields are already set when the
        // superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back so later registrations by other components do not land
        // on this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lookup used by onViewChanged; the cast is unchecked, so a field whose type does not match
     * the view fails with ClassCastException at the assignment, not here.
     */
    public<T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may build its own view; only when it returns null is the default
        // infoscreen layout inflated, with attachToRoot false because the fragment's container
        // attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_infoscreen_generic, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every bound view stops the fragment from holding views that no
        // longer belong to a window while it lives on without a view.
        contentView_ = null;
        this.setupResourceContainer = null;
        this.sectionTitle = null;
        this.genericText = null;
        this.troubleShootingTipsText = null;
        this.additionalInfoText = null;
        this.mSubheaderTitle = null;
        this.replayButton = null;
        this.actionButtonContainers = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to this
        // fragment's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged with this fragment as the view source, after the superclass has
        // handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null when the layout has no view with that id; the listener blocks below
        // check for that before attaching.
        this.setupResourceContainer = hasViews.internalFindViewById(R.id.setupResourceContainer);
        this.sectionTitle = hasViews.internalFindViewById(R.id.sectionTitle);
        this.genericText = hasViews.internalFindViewById(R.id.genericText);
        this.troubleShootingTipsText = hasViews.internalFindViewById(R.id.troubleShootingTipsText);
        this.additionalInfoText = hasViews.internalFindViewById(R.id.additionalInfoText);
        this.mSubheaderTitle = hasViews.internalFindViewById(R.id.subheaderTitle);
        this.replayButton = hasViews.internalFindViewById(R.id.replayButton);
        this.actionButtonContainers = hasViews.internalFindViewById(R.id.actionButtonContainers);
        if (replayButton!= null) {
            replayButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    InfoscreenFragment_.this.replayButton();
                }

            }
            );
        }
        if (troubleShootingTipsText!= null) {
            troubleShootingTipsText.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    InfoscreenFragment_.this.troubleShootingTipsText();
                }

            }
            );
        }
        // init() runs last, so it can rely on the bound view fields and on the argument fields set
        // during onCreate.
        init();
    }

    private void injectFragmentArguments_() {
        // A null bundle leaves every field at its superclass default. Each key is read only if
        // present, so a missing key also keeps the default instead of resetting it to 0, false or
        // null. Example: builder().resId(5).build() sets only resId, and isImageRes keeps its
        // initial value.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(RES_ID_ARG)) {
                resId = args_.getInt(RES_ID_ARG);
            }
            if (args_.containsKey(IS_IMAGE_RES_ARG)) {
                isImageRes = args_.getBoolean(IS_IMAGE_RES_ARG);
            }
            if (args_.containsKey(LOOP_BACK_ARG)) {
                loopBack = args_.getBoolean(LOOP_BACK_ARG);
            }
            if (args_.containsKey(INFO_SECTION_TITLE_ARG)) {
                infoSectionTitle = args_.getString(INFO_SECTION_TITLE_ARG);
            }
            if (args_.containsKey(INFO_TEXT_ARG)) {
                infoText = args_.getStringArrayList(INFO_TEXT_ARG);
            }
            if (args_.containsKey(ADDITIONAL_INFO_ARG)) {
                additionalInfo = args_.getString(ADDITIONAL_INFO_ARG);
            }
            if (args_.containsKey(REPLAY_BUTTON_RES_ID_ARG)) {
                replayButtonResId = args_.getInt(REPLAY_BUTTON_RES_ID_ARG);
            }
            if (args_.containsKey(IS_VALID_NETWORK_ARG)) {
                isValidNetwork = args_.getBoolean(IS_VALID_NETWORK_ARG);
            }
            if (args_.containsKey(SUBHEADER_TITLE_ARG)) {
                subheaderTitle = args_.getString(SUBHEADER_TITLE_ARG);
            }
            if (args_.containsKey(USE_BULLETED_LIST_ARG)) {
                useBulletedList = args_.getBoolean(USE_BULLETED_LIST_ARG);
            }
            if (args_.containsKey(ADD_SUBHEADER_TITLE_BOTTOM_MARGIN_ARG)) {
                addSubheaderTitleBottomMargin = args_.getBoolean(ADD_SUBHEADER_TITLE_BOTTOM_MARGIN_ARG);
            }
            if (args_.containsKey(ADD_SUBHEADER_TITLE_TOP_MARGIN_ARG)) {
                addSubheaderTitleTopMargin = args_.getBoolean(ADD_SUBHEADER_TITLE_TOP_MARGIN_ARG);
            }
            if (args_.containsKey(SUBHEADER_TITLE_STYLE_RES_ARG)) {
                subheaderTitleStyleRes = args_.getInt(SUBHEADER_TITLE_STYLE_RES_ARG);
            }
            if (args_.containsKey(GENERIC_TEXT_STYLE_RES_ARG)) {
                genericTextStyleRes = args_.getInt(GENERIC_TEXT_STYLE_RES_ARG);
            }
            if (args_.containsKey(IS_ONLY_TEXT_ARG)) {
                isOnlyText = args_.getBoolean(IS_ONLY_TEXT_ARG);
            }
        }
    }

    @Override
    public void updateHelpUrl(final String helpUrlToUse) {
        // Passes the superclass call to the UI thread with no delay, so callers on a background
        // thread can call this method directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InfoscreenFragment_.super.updateHelpUrl(helpUrlToUse);
            }

        }
        , 0);
    }

    /**
     * Fluent builder: each setter writes one key into the inherited args bundle and returns this
     * for chaining, and build() attaches that bundle to a new fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, InfoscreenFragment>
    {


        @Override
        public InfoscreenFragment build() {
            // Creates this subclass instead of InfoscreenFragment so the lifecycle wiring above
            // applies; callers only see the base type.
            InfoscreenFragment_ fragment_ = new InfoscreenFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ resId(int resId) {
            args.putInt(RES_ID_ARG, resId);
            return this;
        }

        public FragmentBuilder_ isImageRes(boolean isImageRes) {
            args.putBoolean(IS_IMAGE_RES_ARG, isImageRes);
            return this;
        }

        public FragmentBuilder_ loopBack(boolean loopBack) {
            args.putBoolean(LOOP_BACK_ARG, loopBack);
            return this;
        }

        /**
         * A null string is still stored under the key, so containsKey is true and
         * injectFragmentArguments_ assigns null to the field rather than keeping its default.
         */
        public FragmentBuilder_ infoSectionTitle(String infoSectionTitle) {
            args.putString(INFO_SECTION_TITLE_ARG, infoSectionTitle);
            return this;
        }

        /**
         * Passing null stores a null entry; the fragment then sets infoText to null, because the
         * key is present.
         */
        public FragmentBuilder_ infoText(ArrayList<String> infoText) {
            args.putStringArrayList(INFO_TEXT_ARG, infoText);
            return this;
        }

        public FragmentBuilder_ additionalInfo(String additionalInfo) {
            args.putString(ADDITIONAL_INFO_ARG, additionalInfo);
            return this;
        }

        public FragmentBuilder_ replayButtonResId(int replayButtonResId) {
            args.putInt(REPLAY_BUTTON_RES_ID_ARG, replayButtonResId);
            return this;
        }

        public FragmentBuilder_ isValidNetwork(boolean isValidNetwork) {
            args.putBoolean(IS_VALID_NETWORK_ARG, isValidNetwork);
            return this;
        }

        public FragmentBuilder_ subheaderTitle(String subheaderTitle) {
            args.putString(SUBHEADER_TITLE_ARG, subheaderTitle);
            return this;
        }

        public FragmentBuilder_ useBulletedList(boolean useBulletedList) {
            args.putBoolean(USE_BULLETED_LIST_ARG, useBulletedList);
            return this;
        }

        public FragmentBuilder_ addSubheaderTitleBottomMargin(boolean addSubheaderTitleBottomMargin) {
            args.putBoolean(ADD_SUBHEADER_TITLE_BOTTOM_MARGIN_ARG, addSubheaderTitleBottomMargin);
            return this;
        }

        public FragmentBuilder_ addSubheaderTitleTopMargin(boolean addSubheaderTitleTopMargin) {
            args.putBoolean(ADD_SUBHEADER_TITLE_TOP_MARGIN_ARG, addSubheaderTitleTopMargin);
            return this;
        }

        public FragmentBuilder_ subheaderTitleStyleRes(int subheaderTitleStyleRes) {
            args.putInt(SUBHEADER_TITLE_STYLE_RES_ARG, subheaderTitleStyleRes);
            return this;
        }

        public FragmentBuilder_ genericTextStyleRes(int genericTextStyleRes) {
            args.putInt(GENERIC_TEXT_STYLE_RES_ARG, genericTextStyleRes);
            return this;
        }

        public FragmentBuilder_ isOnlyText(boolean isOnlyText) {
            args.putBoolean(IS_ONLY_TEXT_ARG, isOnlyText);
            return this;
        }

    }

}
