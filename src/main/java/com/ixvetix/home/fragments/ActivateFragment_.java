/*
 * Concrete ActivateFragment that does the wiring around it. The nested builder packs arguments
 * into a Bundle, and onCreate copies them into the inherited fields. onCreateView keeps the base
 * class's view or inflates the generic info screen layout. onViewCreated then triggers
 * onViewChanged to look up views, attach click handlers and call init. onDestroyView drops every
 * view reference so the next view is looked up afresh. It also keeps a per-class bean map and runs
 * updateHelpUrl on the UI thread.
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

public final class ActivateFragment_
    extends ActivateFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys. Each must stay equal to the string literal used in injectFragmentArguments_ and
     * in the builder, or the argument is written under one key and read under another.
     */
    public static final String ACTIVATE_TEXT_ARG = "activateText";
    public static final String ADDITIONAL_INFO_ARG = "additionalInfo";
    public static final String ADD_SUBHEADER_TITLE_BOTTOM_MARGIN_ARG = "addSubheaderTitleBottomMargin";
    public static final String ADD_SUBHEADER_TITLE_TOP_MARGIN_ARG = "addSubheaderTitleTopMargin";
    public static final String GENERIC_TEXT_STYLE_RES_ARG = "genericTextStyleRes";
    public static final String IMAGE_RES_ID_LIST_ARG = "imageResIdList";
    public static final String INFO_SECTION_TITLE_ARG = "infoSectionTitle";
    public static final String INFO_TEXT_ARG = "infoText";
    public static final String IS_IMAGE_RES_ARG = "isImageRes";
    public static final String IS_ONLY_TEXT_ARG = "isOnlyText";
    public static final String IS_VALID_NETWORK_ARG = "isValidNetwork";
    public static final String LOOP_BACK_ARG = "loopBack";
    public static final String REPLAY_BUTTON_RES_ID_ARG = "replayButtonResId";
    public static final String RES_ID_ARG = "resId";
    public static final String SUBHEADER_TITLE_ARG = "subheaderTitle";
    public static final String SUBHEADER_TITLE_STYLE_RES_ARG = "subheaderTitleStyleRes";
    public static final String USE_BULLETED_LIST_ARG = "useBulletedList";
    /**
     * Root of the current view. It is null before onCreateView and after onDestroyView, and
     * internalFindViewById then returns null.
     */
    private View contentView_;
    /**
     * Notifier owned by this fragment. The registration made in init_ lands here and fires once
     * the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Objects stored by their class through putBean and read back with getBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one while init_ registers, then restores
        // whatever notifier was current before. The registration thus binds to this fragment only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so the base class already sees the
        // argument fields during its own onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no view, every lookup yields null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        // The cast is unchecked. A view of the wrong type surfaces as a ClassCastException at the
        // caller's assignment, as in onViewChanged.
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may build the view itself. Only when it returns null is the layout
        // inflated, without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_infoscreen_generic, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and each bound view keeps the fragment instance from holding a
        // destroyed view hierarchy. The fields are set again by onViewChanged for the next view.
        contentView_ = null;
        setupResourceContainer = null;
        sectionTitle = null;
        genericText = null;
        troubleShootingTipsText = null;
        additionalInfoText = null;
        mSubheaderTitle = null;
        replayButton = null;
        actionButtonContainers = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this fragment as the listener that receives onViewChanged when the notifier
        // fires.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so base setup finishes first. It then hands this fragment to
        // onViewChanged as the source for view lookups.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment with arguments, e.g.
     * builder().activateText(text).imageResIdList(ids).build().
     */
    public static ActivateFragment_.FragmentBuilder_ builder() {
        return new ActivateFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null when nothing was stored for the class; the cast to T is unchecked.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the inflated layout lacks that id. The click handlers below
        // are attached only to views that were found.
        setupResourceContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.setupResourceContainer));
        sectionTitle = ((CustomTextView) hasViews.internalFindViewById(R.id.sectionTitle));
        genericText = ((CustomTextView) hasViews.internalFindViewById(R.id.genericText));
        troubleShootingTipsText = ((CustomTextView) hasViews.internalFindViewById(R.id.troubleShootingTipsText));
        additionalInfoText = ((CustomTextView) hasViews.internalFindViewById(R.id.additionalInfoText));
        mSubheaderTitle = ((TextView) hasViews.internalFindViewById(R.id.subheaderTitle));
        replayButton = ((ImageButton) hasViews.internalFindViewById(R.id.replayButton));
        actionButtonContainers = ((LinearLayout) hasViews.internalFindViewById(R.id.actionButtonContainers));
        if (replayButton != null) {
            replayButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ActivateFragment_.this.replayButton();
                }
            });
        }
        if (troubleShootingTipsText!= null) {
            troubleShootingTipsText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivateFragment_.this.troubleShootingTipsText();
                }
            });
        }
        // init comes last, after every view field is bound and the listeners are attached.
        init();
    }

    /**
     * Copies only the keys that are present, so absent keys leave fields at their declared values.
     * Without an arguments Bundle nothing changes.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("resId")) {
                resId = args_.getInt("resId");
            }
            if (args_.containsKey("isImageRes")) {
                isImageRes = args_.getBoolean("isImageRes");
            }
            if (args_.containsKey("loopBack")) {
                loopBack = args_.getBoolean("loopBack");
            }
            if (args_.containsKey("infoSectionTitle")) {
                infoSectionTitle = args_.getString("infoSectionTitle");
            }
            if (args_.containsKey("infoText")) {
                // The list read here is later replaced by ActivateFragment.updateInfoText when
                // that runs.
                infoText = args_.getStringArrayList("infoText");
            }
            if (args_.containsKey("additionalInfo")) {
                additionalInfo = args_.getString("additionalInfo");
            }
            if (args_.containsKey("replayButtonResId")) {
                replayButtonResId = args_.getInt("replayButtonResId");
            }
            if (args_.containsKey("isValidNetwork")) {
                isValidNetwork = args_.getBoolean("isValidNetwork");
            }
            if (args_.containsKey("subheaderTitle")) {
                subheaderTitle = args_.getString("subheaderTitle");
            }
            if (args_.containsKey("useBulletedList")) {
                useBulletedList = args_.getBoolean("useBulletedList");
            }
            if (args_.containsKey("addSubheaderTitleBottomMargin")) {
                addSubheaderTitleBottomMargin = args_.getBoolean("addSubheaderTitleBottomMargin");
            }
            if (args_.containsKey("addSubheaderTitleTopMargin")) {
                addSubheaderTitleTopMargin = args_.getBoolean("addSubheaderTitleTopMargin");
            }
            if (args_.containsKey("subheaderTitleStyleRes")) {
                subheaderTitleStyleRes = args_.getInt("subheaderTitleStyleRes");
            }
            if (args_.containsKey("genericTextStyleRes")) {
                genericTextStyleRes = args_.getInt("genericTextStyleRes");
            }
            if (args_.containsKey("isOnlyText")) {
                isOnlyText = args_.getBoolean("isOnlyText");
            }
            // The last two keys fill fields declared in ActivateFragment, which turns them into
            // the styled text.
            if (args_.containsKey("activateText")) {
                activateText = args_.getString("activateText");
            }
            if (args_.containsKey("imageResIdList")) {
                imageResIdList = args_.getIntegerArrayList("imageResIdList");
            }
        }
    }

    @Override
    public void updateHelpUrl(final String helpUrlToUse) {
        // Passes the base implementation to the UI thread executor with zero delay and an empty
        // id. Callers therefore need not be on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ActivateFragment_.super.updateHelpUrl(helpUrlToUse);
            }
        }, 0L);
    }

    /**
     * Chainable setters write into the inherited args Bundle, and build attaches that Bundle to a
     * new fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ActivateFragment_.FragmentBuilder_, ActivateFragment>
    {


        @Override
        public ActivateFragment build() {
            // Each call creates a new fragment instance. The declared return type is
            // ActivateFragment, though the object is this wiring subclass.
            ActivateFragment_ fragment_ = new ActivateFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter writes its key into the Bundle and returns the builder for chaining. Setting
         * a key twice keeps the last value.
         */
        public FragmentBuilder_ resId(int resId) {
            args.putInt("resId", resId);
            return this;
        }

        public FragmentBuilder_ isImageRes(boolean isImageRes) {
            args.putBoolean("isImageRes", isImageRes);
            return this;
        }

        public FragmentBuilder_ loopBack(boolean loopBack) {
            args.putBoolean("loopBack", loopBack);
            return this;
        }

        public FragmentBuilder_ infoSectionTitle(String infoSectionTitle) {
            args.putString("infoSectionTitle", infoSectionTitle);
            return this;
        }

        public FragmentBuilder_ infoText(ArrayList<String>  infoText) {
            args.putStringArrayList("infoText", infoText);
            return this;
        }

        public FragmentBuilder_ additionalInfo(String additionalInfo) {
            args.putString("additionalInfo", additionalInfo);
            return this;
        }

        public FragmentBuilder_ replayButtonResId(int replayButtonResId) {
            args.putInt("replayButtonResId", replayButtonResId);
            return this;
        }

        public FragmentBuilder_ isValidNetwork(boolean isValidNetwork) {
            args.putBoolean("isValidNetwork", isValidNetwork);
            return this;
        }

        public FragmentBuilder_ subheaderTitle(String subheaderTitle) {
            args.putString("subheaderTitle", subheaderTitle);
            return this;
        }

        public FragmentBuilder_ useBulletedList(boolean useBulletedList) {
            args.putBoolean("useBulletedList", useBulletedList);
            return this;
        }

        public FragmentBuilder_ addSubheaderTitleBottomMargin(boolean addSubheaderTitleBottomMargin) {
            args.putBoolean("addSubheaderTitleBottomMargin", addSubheaderTitleBottomMargin);
            return this;
        }

        public FragmentBuilder_ addSubheaderTitleTopMargin(boolean addSubheaderTitleTopMargin) {
            args.putBoolean("addSubheaderTitleTopMargin", addSubheaderTitleTopMargin);
            return this;
        }

        public FragmentBuilder_ subheaderTitleStyleRes(int subheaderTitleStyleRes) {
            args.putInt("subheaderTitleStyleRes", subheaderTitleStyleRes);
            return this;
        }

        public FragmentBuilder_ genericTextStyleRes(int genericTextStyleRes) {
            args.putInt("genericTextStyleRes", genericTextStyleRes);
            return this;
        }

        public FragmentBuilder_ isOnlyText(boolean isOnlyText) {
            args.putBoolean("isOnlyText", isOnlyText);
            return this;
        }

        public FragmentBuilder_ activateText(String activateText) {
            args.putString("activateText", activateText);
            return this;
        }

        /**
         * These ids are matched against the markers in activateText; a null or absent list is
         * treated as empty.
         */
        public FragmentBuilder_ imageResIdList(ArrayList<Integer>  imageResIdList) {
            args.putIntegerArrayList("imageResIdList", imageResIdList);
            return this;
        }

    }
}
