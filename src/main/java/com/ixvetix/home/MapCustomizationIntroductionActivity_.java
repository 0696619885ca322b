/*
 * Subclass of MapCustomizationIntroductionActivity that copies twelve launch extras into the base
 * fields, inflates activity_video_help, binds the action button and then runs init(). onCreate
 * reads the extras before the base onCreate; its closing setContentView call fires onViewChanged,
 * which looks up R.id.actionButton, stores it in the actionButton field, attaches a click listener
 * that calls actionButton(), and only then calls init(), which needs that field. IntentBuilder_
 * writes the same twelve keys and starts the screen from a Context or a support Fragment,
 * optionally for a result.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.app.ActivityCompat;
import java.util.HashMap;
import java.util.Map;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapCustomizationIntroductionActivity_
    extends MapCustomizationIntroductionActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The extra names shared by injectExtras_ and the builder; titleId, resId and
     * buttonTextResource carry resource ids as ints, and infoText carries a string ArrayList.
     */
    public final static String ASSET_ID_EXTRA = "assetId";
    public final static String MAP_ID_EXTRA = "mapId";
    public final static String MAP_VERSION_EXTRA = "mapVersion";
    public final static String TITLE_ID_EXTRA = "titleId";
    public final static String RES_ID_EXTRA = "resId";
    public final static String IS_IMAGE_RES_EXTRA = "isImageRes";
    public final static String LOOP_BACK_EXTRA = "loopBack";
    public final static String INFO_TEXT_EXTRA = "infoText";
    public final static String BUTTON_TEXT_RESOURCE_EXTRA = "buttonTextResource";
    public final static String SHOW_ACTION_BUTTON_EXTRA = "showActionButton";
    public final static String LEARNING_PERCENT_EXTRA = "learningPercent";
    public final static String IS_LAUNCHED_FROM_PUSH_EXTRA = "isLaunchedFromPush";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers makes the static registration in init_ land on this activity's own
        // notifier; the previous one is restored once the base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout has to contain R.id.actionButton and R.id.informationFragmentContainer, since
        // init() uses both right after this call notifies.
        setContentView(R.layout.activity_video_help);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException where the caller
        // assigns it, as in the ButtonComponent binding below.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload forwards to the platform first and then notifies, so listeners always see
        // the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MapCustomizationIntroductionActivity_.IntentBuilder_ intent(Context context) {
        return new MapCustomizationIntroductionActivity_.IntentBuilder_(context);
    }

    public static MapCustomizationIntroductionActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new MapCustomizationIntroductionActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public<T> T getBean(Class<T> beanClass) {
        // Beans are keyed by class; a second putBean for the same class replaces the first, and an
        // unknown class returns null through an unchecked cast.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The field is assigned before init() runs, because init() sets its text and visibility.
        actionButton = ((com.ixvetix.common.ui.view.ButtonComponent) hasViews.internalFindViewById(R.id.actionButton));
        {
            // The view is looked up again for the listener; when the id is absent no listener is
            // attached.
            View view = hasViews.internalFindViewById(R.id.actionButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MapCustomizationIntroductionActivity_.this.actionButton();
                    }
                }
                );
            }
        }
        // init() runs on every notification, so each setContentView call replaces the information
        // fragment again.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field is set only when its key is present; otherwise it keeps its default, for
            // example showActionButton stays false and titleId stays 0, which init() treats as no
            // title.
            if (extras_.containsKey(ASSET_ID_EXTRA)) {
                assetId = extras_.getString(ASSET_ID_EXTRA);
            }
            if (extras_.containsKey(MAP_ID_EXTRA)) {
                mapId = extras_.getString(MAP_ID_EXTRA);
            }
            if (extras_.containsKey(MAP_VERSION_EXTRA)) {
                mapVersion = extras_.getString(MAP_VERSION_EXTRA);
            }
            if (extras_.containsKey(TITLE_ID_EXTRA)) {
                titleId = extras_.getInt(TITLE_ID_EXTRA);
            }
            if (extras_.containsKey(RES_ID_EXTRA)) {
                resId = extras_.getInt(RES_ID_EXTRA);
            }
            if (extras_.containsKey(IS_IMAGE_RES_EXTRA)) {
                isImageRes = extras_.getBoolean(IS_IMAGE_RES_EXTRA);
            }
            if (extras_.containsKey(LOOP_BACK_EXTRA)) {
                loopBack = extras_.getBoolean(LOOP_BACK_EXTRA);
            }
            if (extras_.containsKey(INFO_TEXT_EXTRA)) {
                // getStringArrayList returns null if the value under the key has another type;
                // infoText is handed to the information fragment as read.
                infoText = extras_.getStringArrayList(INFO_TEXT_EXTRA);
            }
            if (extras_.containsKey(BUTTON_TEXT_RESOURCE_EXTRA)) {
                buttonTextResource = extras_.getInt(BUTTON_TEXT_RESOURCE_EXTRA);
            }
            if (extras_.containsKey(SHOW_ACTION_BUTTON_EXTRA)) {
                showActionButton = extras_.getBoolean(SHOW_ACTION_BUTTON_EXTRA);
            }
            if (extras_.containsKey(LEARNING_PERCENT_EXTRA)) {
                // learningPercent only travels on to MapsActivityLauncher.launchMapsCustomization
                // when the button is pressed.
                learningPercent = extras_.getInt(LEARNING_PERCENT_EXTRA);
            }
            if (extras_.containsKey(IS_LAUNCHED_FROM_PUSH_EXTRA)) {
                isLaunchedFromPush = extras_.getBoolean(IS_LAUNCHED_FROM_PUSH_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement Intent overwrites only the keys it carries, and nothing is redrawn, since
        // init() is not called here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MapCustomizationIntroductionActivity_.IntentBuilder_>
    {
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MapCustomizationIntroductionActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // The fragment's host activity becomes the builder's context, and the fragment is kept
            // so startForResult can route the result to it.
            super(fragment.getActivity(), MapCustomizationIntroductionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment-built launcher returns the result to that fragment, an Activity context
            // receives it itself, and any other Context only starts the screen and drops
            // requestCode.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public MapCustomizationIntroductionActivity_.IntentBuilder_ assetId(String assetId) {
            return super.extra(ASSET_ID_EXTRA, assetId);
        }

        public MapCustomizationIntroductionActivity_.IntentBuilder_ mapId(String mapId) {
            return super.extra(MAP_ID_EXTRA, mapId);
        }

        public MapCustomizationIntroductionActivity_.IntentBuilder_ mapVersion(String mapVersion) {
            return super.extra(MAP_VERSION_EXTRA, mapVersion);
        }

        public MapCustomizationIntroductionActivity_.IntentBuilder_ titleId(int titleId) {
            return super.extra(TITLE_ID_EXTRA, titleId);
        }

        public MapCustomizationIntroductionActivity_.IntentBuilder_ resId(int resId) {
            return super.extra(RES_ID_EXTRA, resId);
        }

        public MapCustomizationIntroductionActivity_.IntentBuilder_ isImageRes(boolean isImageRes) {
            return super.extra(IS_IMAGE_RES_EXTRA, isImageRes);
        }

        public MapCustomizationIntroductionActivity_.IntentBuilder_ loopBack(boolean loopBack) {
            return super.extra(LOOP_BACK_EXTRA, loopBack);
        }

        public MapCustomizationIntroductionActivity_.IntentBuilder_ infoText(java.util.ArrayList<String> infoText) {
            return super.extra(INFO_TEXT_EXTRA, infoText);
        }

        public MapCustomizationIntroductionActivity_.IntentBuilder_ buttonTextResource(int buttonTextResource) {
            return super.extra(BUTTON_TEXT_RESOURCE_EXTRA, buttonTextResource);
        }

        public MapCustomizationIntroductionActivity_.IntentBuilder_ showActionButton(boolean showActionButton) {
            return super.extra(SHOW_ACTION_BUTTON_EXTRA, showActionButton);
        }

        public MapCustomizationIntroductionActivity_.IntentBuilder_ learningPercent(int learningPercent) {
            return super.extra(LEARNING_PERCENT_EXTRA, learningPercent);
        }

        public MapCustomizationIntroductionActivity_.IntentBuilder_ isLaunchedFromPush(boolean isLaunchedFromPush) {
            return super.extra(IS_LAUNCHED_FROM_PUSH_EXTRA, isLaunchedFromPush);
        }

    }

}
