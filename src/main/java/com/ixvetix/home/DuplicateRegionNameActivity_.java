/*
 * Extends DuplicateRegionNameActivity with the wiring it relies on: it copies intent extras into
 * the parent's fields, binds the parent's view fields once a layout is set, attaches the
 * clear-button click handler, and then calls the parent's init(). onCreate registers this activity
 * with its own OnViewChangedNotifier and injects extras before the parent's onCreate runs. It then
 * sets the layout, whose setContentView override fires onViewChanged. The nested IntentBuilder_
 * lets callers build the launching intent with typed setters for the same four extras and start it
 * from an Activity context or from either kind of fragment.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.app.ActivityCompat;

import com.ixvetix.common.ui.view.CustomEditTextView;
import com.ixvetix.common.ui.view.CustomTextView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DuplicateRegionNameActivity_
    extends DuplicateRegionNameActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Intent extra keys; injectExtras_ and the IntentBuilder_ setters repeat the same literal
     * strings, so a key change must be made in all three places.
     */
    public final static String ASSET_ID_EXTRA = "assetId";
    public final static String ENTERED_FROM_CUSTOM_TYPE_FLOW_EXTRA = "enteredFromCustomTypeFlow";
    public final static String PREVIOUS_REGION_ID_EXTRA = "previousRegionId";
    public final static String USED_REGION_NAME_EXTRA = "usedRegionName";
    /**
     * This activity's own notifier; it collects the view-changed listener and is fired by each
     * setContentView override.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity bean store keyed by class; getBean yields null for a class that was never
     * stored.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration in init_ lands on it, then
        // restores the previous notifier after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so the parent's onCreate already sees assetId
        // and the other fields.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, which binds the views and calls init();
        // before this call the view fields are still null.
        setContentView(R.layout.activity_duplicate_region_name);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a wrong type surfaces as a ClassCastException where the caller assigns
        // the result.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has installed the content, so lookups in onViewChanged
        // find the new views; all three overloads do the same.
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

    /**
     * Entry points for launching this activity; the chosen overload decides where startForResult
     * sends the request.
     */
    public static DuplicateRegionNameActivity_.IntentBuilder_ intent(Context context) {
        return new DuplicateRegionNameActivity_.IntentBuilder_(context);
    }

    public static DuplicateRegionNameActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DuplicateRegionNameActivity_.IntentBuilder_(fragment);
    }

    public static DuplicateRegionNameActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new DuplicateRegionNameActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public<T> T getBean(Class<T> beanClazz) {
        return ((T) beans_.get(beanClazz));
    }

    @Override
    public<T> void putBean(Class<T> beanClazz, T bean) {
        beans_.put(beanClazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up the three views by id; because of the null check below, a layout without the
        // clear button gets no click handler.
        enterRegionNameField = ((CustomEditTextView) hasViews.internalFindViewById(R.id.enterRegionNameField));
        promptText = ((CustomTextView) hasViews.internalFindViewById(R.id.promptText));
        clearTextButton = ((ImageButton) hasViews.internalFindViewById(R.id.clearTextButton));
        if (clearTextButton!= null) {
            clearTextButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Delegates to the parent's clearTextButton() method, which shares its name
                    // with the button field.
                    DuplicateRegionNameActivity_.this.clearTextButton();
                }

            }
            );
        }
        // init() runs last, after all view fields are assigned.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // Keys absent from the extras leave the current field values unchanged; with no extras at
        // all nothing is assigned.
        if (extras_!= null) {
            if (extras_.containsKey("assetId")) {
                assetId = extras_.getString("assetId");
            }
            if (extras_.containsKey("usedRegionName")) {
                usedRegionName = extras_.getString("usedRegionName");
            }
            if (extras_.containsKey("previousRegionId")) {
                previousRegionId = extras_.getString("previousRegionId");
            }
            if (extras_.containsKey("enteredFromCustomTypeFlow")) {
                enteredFromCustomTypeFlow = extras_.getBoolean("enteredFromCustomTypeFlow");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras when a new intent replaces the current one, so the fields follow the
        // latest intent.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DuplicateRegionNameActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DuplicateRegionNameActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so
            // startForResult can deliver the result to it.
            super(fragment.getActivity(), DuplicateRegionNameActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), DuplicateRegionNameActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch priority is support fragment, then platform fragment, then an Activity context. A
         * non-Activity context starts without a result, so requestCode is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            // The returned starter is bound to the builder's context, whichever branch launched
            // the activity.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra under its key and returns the builder for chaining.
         */
        public DuplicateRegionNameActivity_.IntentBuilder_ assetId(String assetId) {
            return super.extra("assetId", assetId);
        }

        public DuplicateRegionNameActivity_.IntentBuilder_ usedRegionName(String usedRegionName) {
            return super.extra("usedRegionName", usedRegionName);
        }

        public DuplicateRegionNameActivity_.IntentBuilder_ previousRegionId(String previousRegionId) {
            return super.extra("previousRegionId", previousRegionId);
        }

        public DuplicateRegionNameActivity_.IntentBuilder_ enteredFromCustomTypeFlow(boolean enteredFromCustomTypeFlow) {
            return super.extra("enteredFromCustomTypeFlow", enteredFromCustomTypeFlow);
        }

    }

}
