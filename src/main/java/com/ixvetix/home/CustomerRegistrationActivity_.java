/*
 * Generated by AndroidAnnotations to carry out the annotations on CustomerRegistrationActivity.
 * onCreate puts in its own OnViewChangedNotifier and injects the assetId extra. setContentView
 * then inflates the layout and fires onViewChanged. That binds each @ViewById field, wires the two
 * click handlers and finally calls init. IntentBuilder_ builds the launching intent with the
 * assetId extra and starts it from a context, a framework fragment or a support fragment.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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

public final class CustomerRegistrationActivity_
    extends CustomerRegistrationActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The body of the generated <code>onCreate()</code> is wrapped inside a "replace-notifier" swapping.
     * The generated code uses only <code>setContentView()</code> to inflate the views into the activity root View,
     * it doesn't create any view.
     * If a user subclass creates views, it has to call
     * <code>OnViewChangedNotifier.replaceNotifier(null); super.onCreate(savedInstanceState); OnViewChangedNotifier.replaceNotifier(previousNotifier);</code>
     * in its own <code>onCreate()</code> to avoid <code>OnViewChanged()</code> being called twice per view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean; getBean returns null for a class never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the listener registered in init_ attach to this activity's notifier; the
        // previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored, so view binding goes only through the
        // setContentView overrides, which notify onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_setup_personalize);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type must match the view's real class, or the
        // assignment throws ClassCastException.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = ((IRobotApplication_) IRobotApplication_.getInstance());
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so every call rebinds the views and runs init
        // again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CustomerRegistrationActivity_.IntentBuilder_ intent(Context context) {
        return new CustomerRegistrationActivity_.IntentBuilder_(context);
    }

    public static CustomerRegistrationActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CustomerRegistrationActivity_.IntentBuilder_(fragment);
    }

    public static CustomerRegistrationActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new CustomerRegistrationActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        customVideoView = hasViews.internalFindViewById(R.id.customVideoView);
        replayButton = hasViews.internalFindViewById(R.id.replayButton);
        videoViewContainer = hasViews.internalFindViewById(R.id.videoViewContainer);
        robotInfoContainer = hasViews.internalFindViewById(R.id.robotInfoContainer);
        robotNameInput = hasViews.internalFindViewById(R.id.robotNameInput);
        btnDone = hasViews.internalFindViewById(R.id.btnDone);
        loading = hasViews.internalFindViewById(R.id.loading);
        segmentedProgressBar = hasViews.internalFindViewById(R.id.segmentedProgressBar);
        // A layout without this id leaves the field null and no listener is attached.
        if (btnDone!= null) {
            btnDone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CustomerRegistrationActivity_.this.validateAndRegister();
                }

            }
            );
        }
        if (replayButton!= null) {
            replayButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CustomerRegistrationActivity_.this.replayButton();
                }

            }
            );
        }
        // init runs last, after every view field is bound and both click handlers are set.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves assetId unchanged, which is null on first creation.
            if (extras_.containsKey(CustomerRegistrationActivity_.ASSET_ID_EXTRA)) {
                assetId = extras_.getString(CustomerRegistrationActivity_.ASSET_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-injecting here makes assetId follow the new intent passed to setIntent.
        injectExtras_();
    }

    public static final String ASSET_ID_EXTRA = "assetId";

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CustomerRegistrationActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CustomerRegistrationActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CustomerRegistrationActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CustomerRegistrationActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Order of preference: support fragment, then framework fragment, then an Activity
         * context; any other context starts the activity plainly and requestCode goes unused.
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
            return new PostActivityStarter(context);
        }

        public CustomerRegistrationActivity_.IntentBuilder_ assetId(String assetId) {
            // The key is the same string as ASSET_ID_EXTRA, which injectExtras_ reads back.
            return super.extra("assetId", assetId);
        }

    }

}
