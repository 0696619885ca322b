/*
 * Extends the troubleshooting map detail screen with AndroidAnnotations wiring: it copies launch
 * extras into the parent's fields, binds views once the layout is set, and builds launch intents.
 * In onCreate, init_ runs before super.onCreate, so the parent's onCreate already sees its extras,
 * mApplication and the listener registration. The layout is set only after super.onCreate returns.
 * Each setContentView overload fires the notifier, which calls onViewChanged to look up the five
 * views and then the parent's viewDidLoad. IntentBuilder_ writes the same keys that injectExtras_
 * reads, so the key constants tie the launching side to the receiving side.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.common.ui.view.CustomVideoView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TroubleshootMapDetailActivity_ extends com.ixvetix.home.TroubleshootMapDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by IntentBuilder_ and injectExtras_; renaming one side alone leaves the
     * matching field at its default.
     */
    public final static String TOOLBAR_TITLE_EXTRA = "toolbarTitle";
    public final static String HELP_TYPE_EXTRA = "helpType";
    public final static String DESCRIPTION_RESOURCE_EXTRA = "descriptionResource";
    public final static String LEARNING_PERCENT_EXTRA = "learningPercent";
    public final static String ASSET_ID_EXTRA = "assetId";
    public final static String MAP_ID_EXTRA = "mapId";
    public final static String MAP_VERSION_EXTRA = "mapVersion";
    public final static String RENDERER_VIEW_ID_EXTRA = "rendererViewId";
    /**
     * This notifier belongs to this instance alone; every setContentView overload reaches
     * onViewChanged through it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity bean store keyed by class, so it holds at most one object per class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the listener registered in init_ and
        // any registered during super.onCreate attach here; the previous notifier is put back once
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here triggers onViewChanged, so views are bound and viewDidLoad
        // runs only after the parent's onCreate has finished.
        setContentView(R.layout.activity_troubleshoot_map_detail);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException only
        // where the caller assigns it; an id missing from the layout yields null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Sets mApplication from the application's getInstance before the parent's onCreate can
        // use it.
        mApplication = IRobotApplication_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean of that class was stored.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the first.
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id absent from the current layout leaves its field null, and viewDidLoad still runs;
        // because every setContentView call lands here, viewDidLoad runs once per call.
        video = ((CustomVideoView) hasViews.internalFindViewById(R.id.video));
        description = ((TextView) hasViews.internalFindViewById(R.id.description));
        startCleaningRun = ((ButtonComponent) hasViews.internalFindViewById(R.id.startCleaningRun));
        startTrainingRun = ((ButtonComponent) hasViews.internalFindViewById(R.id.startTrainingRun));
        deleteMap = ((ButtonComponent) hasViews.internalFindViewById(R.id.deleteMap));
        viewDidLoad();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up/home item is consumed here and routed to onToolbarBackSelected; every
        // other item goes to the parent.
        if (item.getItemId() == android.R.id.home) {
            onToolbarBackSelected();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each field is overwritten only when its key is present, so a missing key keeps the earlier
     * value: if setIntent receives an intent without mapId, mapId stays as the first intent set
     * it. onExtrasInjected runs even when the intent carries no extras.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TOOLBAR_TITLE_EXTRA)) {
                toolbarTitle = extras_.getInt(TOOLBAR_TITLE_EXTRA);
            }
            if (extras_.containsKey(HELP_TYPE_EXTRA)) {
                helpType = extras_.getInt(HELP_TYPE_EXTRA);
            }
            if (extras_.containsKey(DESCRIPTION_RESOURCE_EXTRA)) {
                descriptionResource = extras_.getInt(DESCRIPTION_RESOURCE_EXTRA);
            }
            if (extras_.containsKey(LEARNING_PERCENT_EXTRA)) {
                learningPercent = extras_.getInt(LEARNING_PERCENT_EXTRA);
            }
            if (extras_.containsKey(ASSET_ID_EXTRA)) {
                assetId = extras_.getString(ASSET_ID_EXTRA);
            }
            if (extras_.containsKey(MAP_ID_EXTRA)) {
                mapId = extras_.getString(MAP_ID_EXTRA);
            }
            if (extras_.containsKey(MAP_VERSION_EXTRA)) {
                mapVersion = extras_.getString(MAP_VERSION_EXTRA);
            }
            if (extras_.containsKey(RENDERER_VIEW_ID_EXTRA)) {
                rendererViewId = extras_.getString(RENDERER_VIEW_ID_EXTRA);
            }
        }
        onExtrasInjected();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras so the fields follow the newest intent rather than the one that created
        // the activity.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder whose setters each store one extra under the keys above and return the
     * builder for chaining.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<TroubleshootMapDetailActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TroubleshootMapDetailActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context and keeps the fragment, so a
            // result-bearing launch goes through the fragment and the result returns to it.
            super(fragment.getActivity(), TroubleshootMapDetailActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), TroubleshootMapDetailActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then platform fragment, then an Activity context.
            // Any other context starts the activity without a result, so requestCode is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Takes a resource id as an int; TroubleshootPersistentMapActivity passes a string
         * resource here.
         */
        public TroubleshootMapDetailActivity_ .IntentBuilder_ toolbarTitle(int toolbarTitle) {
            return super.extra(TOOLBAR_TITLE_EXTRA, toolbarTitle);
        }

        public TroubleshootMapDetailActivity_ .IntentBuilder_ helpType(int helpType) {
            return super.extra(HELP_TYPE_EXTRA, helpType);
        }

        public TroubleshootMapDetailActivity_ .IntentBuilder_ descriptionResource(int descriptionResource) {
            return super.extra(DESCRIPTION_RESOURCE_EXTRA, descriptionResource);
        }

        public TroubleshootMapDetailActivity_ .IntentBuilder_ learningPercent(int learningPercent) {
            return super.extra(LEARNING_PERCENT_EXTRA, learningPercent);
        }

        /**
         * A null value is still stored under the key, so injectExtras_ finds the key present and
         * reads back null.
         */
        public TroubleshootMapDetailActivity_ .IntentBuilder_ assetId(String assetId) {
            return super.extra(ASSET_ID_EXTRA, assetId);
        }

        public TroubleshootMapDetailActivity_ .IntentBuilder_ mapId(String mapId) {
            return super.extra(MAP_ID_EXTRA, mapId);
        }

        public TroubleshootMapDetailActivity_ .IntentBuilder_ mapVersion(String mapVersion) {
            return super.extra(MAP_VERSION_EXTRA, mapVersion);
        }

        public TroubleshootMapDetailActivity_ .IntentBuilder_ rendererViewId(String rendererViewId) {
            return super.extra(RENDERER_VIEW_ID_EXTRA, rendererViewId);
        }

    }

}
