/*
 * Extends NameFloorPlanActivity with extra injection, view binding and a typed intent builder. On
 * create, the intent extras are copied into the superclass fields doneButtonText, isRenamingMap
 * and assetId. Then super.onCreate runs, and then the layout is set. Setting the layout fires this
 * instance's notifier, which calls onViewChanged. That method finds doneButton and closeButton,
 * attaches their click handlers, and only then calls the superclass init(). So init() always sees
 * bound views and injected extras. IntentBuilder_ writes extras under the same keys that
 * injectExtras_ reads, and starts the activity from a context, a platform fragment or a support
 * fragment.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.ixvetix.common.ui.view.CustomTextView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NameFloorPlanActivity_
    extends NameFloorPlanActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the builder setters and injectExtras_, so renaming one side alone
     * silently stops the value from arriving.
     */
    public final static String ASSET_ID_EXTRA = "assetId";
    public final static String DONE_BUTTON_TEXT_EXTRA = "doneButtonText";
    public final static String IS_RENAMING_MAP_EXTRA = "isRenamingMap";

    /**
     * Each instance has its own notifier, so only listeners registered during this activity's
     * onCreate are told about its views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class. getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this instance's notifier as the current one and returns the
        // previous one. That is why the registerOnViewChangedListener call in init_ lands here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations elsewhere from attaching to
        // this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate. Because setContentView triggers onViewChanged,
        // the superclass's init() runs after its onCreate has finished.
        setContentView(R.layout.activity_name_floor_plan);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A caller expecting the wrong view type gets a ClassCastException
        // where it assigns the result, not here.
        return ((T) (findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies again. Setting a new layout rebinds the buttons
        // and runs init() once more.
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

    public static NameFloorPlanActivity_.IntentBuilder_ intent(Context context) {
        return new NameFloorPlanActivity_.IntentBuilder_(context);
    }

    public static NameFloorPlanActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new NameFloorPlanActivity_.IntentBuilder_(fragment);
    }

    public static NameFloorPlanActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new NameFloorPlanActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById returns null when the layout lacks an id. The null checks below
        // then skip attaching that listener.
        doneButton = ((CustomTextView) hasViews.internalFindViewById(R.id.doneButton));
        closeButton = ((ImageView) hasViews.internalFindViewById(R.id.closeButton));
        if (doneButton!= null) {
            doneButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NameFloorPlanActivity_.this.doneButton();
                }

            });
        }
        if (closeButton!= null) {
            closeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NameFloorPlanActivity_.this.closeButton();
                }

            });
        }
        // Runs after both buttons are bound, so init() may use them; either may still be null.
        init();
    }

    /**
     * Only keys present in the bundle overwrite fields. A missing key, or a null bundle, leaves
     * the field's existing value unchanged.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(DONE_BUTTON_TEXT_EXTRA)) {
                this.doneButtonText = extras_.getString(DONE_BUTTON_TEXT_EXTRA);
            }
            if (extras_.containsKey(IS_RENAMING_MAP_EXTRA)) {
                this.isRenamingMap = extras_.getBoolean(IS_RENAMING_MAP_EXTRA);
            }
            if (extras_.containsKey(ASSET_ID_EXTRA)) {
                this.assetId = extras_.getString(ASSET_ID_EXTRA);
            }
        }
    }

    /**
     * Re-injecting here keeps the three fields in step with the newest intent, not only the one
     * the activity was created with.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<NameFloorPlanActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, depending on which constructor ran. That choice
         * decides who receives the result in startForResult.
         */
        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NameFloorPlanActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity is the launch context, but the fragment itself is kept
            // so that it gets the result callback.
            super(fragment.getActivity(), NameFloorPlanActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), NameFloorPlanActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Dispatch order is support fragment, then platform fragment, then Activity, then a
            // plain start.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so this path falls back
                        // to a plain start and requestCode is never delivered.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // PostActivityStarter is returned for every branch, wrapping the builder's context.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra and returns this builder, so calls can be chained before
         * start() or startForResult().
         */
        public NameFloorPlanActivity_.IntentBuilder_ doneButtonText(String doneButtonText) {
            return super.extra(DONE_BUTTON_TEXT_EXTRA, doneButtonText);
        }

        public NameFloorPlanActivity_.IntentBuilder_ isRenamingMap(boolean isRenamingMap) {
            return super.extra(IS_RENAMING_MAP_EXTRA, isRenamingMap);
        }

        public NameFloorPlanActivity_.IntentBuilder_ assetId(String assetId) {
            return super.extra(ASSET_ID_EXTRA, assetId);
        }

    }

}
