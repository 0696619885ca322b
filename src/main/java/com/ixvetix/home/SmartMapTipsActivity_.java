/*
 * Extends SmartMapTipsActivity with the view binding and intent handling it relies on. The assetId
 * extra is read into the inherited field before the base onCreate. Setting the layout fires
 * onViewChanged, which binds the view pager and cancel button, wires the button's click to
 * cancelButton() and then runs init. The notifier swap in onCreate keeps listener registration on
 * this activity's own notifier. The nested IntentBuilder_ writes the assetId extra under the key
 * that injectExtras_ reads.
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

import com.ixvetix.common.ui.view.CustomViewPager;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SmartMapTipsActivity_
    extends SmartMapTipsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * Read by injectExtras_; IntentBuilder_.assetId writes the same literal, so both must change
     * together.
     */
    public final static String ASSET_ID_EXTRA = "assetId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, init_ registers this activity on it. Restoring the
        // previous notifier afterwards keeps other registrations off this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, so init runs only after the layout is in place and assetId has been
        // injected.
        setContentView(R.layout.activity_smart_map_tips);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload fires onViewChanged again, which rebinds views, adds a fresh click
        // listener and reruns init, creating a new adapter each time.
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

    public static SmartMapTipsActivity_ .IntentBuilder_ intent(Context context) {
        return new SmartMapTipsActivity_ .IntentBuilder_(context);
    }

    public static SmartMapTipsActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new SmartMapTipsActivity_ .IntentBuilder_(fragment);
    }

    public static SmartMapTipsActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SmartMapTipsActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Null for a class never stored with putBean.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((CustomViewPager) hasViews.internalFindViewById(R.id.viewPager));
        cancelButton = ((ImageButton) hasViews.internalFindViewById(R.id.cancelButton));
        // The click listener is attached only when the layout contains the button.
        if (cancelButton!= null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SmartMapTipsActivity_.this.cancelButton();
                }
            }
            );
        }
        // init uses viewPager and cancelButton, so it must come after both lookups.
        init();
    }

    private void injectExtras_() {
        // If the intent has no extras or lacks the key, assetId keeps its previous value; if it is
        // still null, init then throws AssertionError.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ASSET_ID_EXTRA)) {
                assetId = extras_.getString(ASSET_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps assetId matched to the replacement intent; init is not rerun here.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SmartMapTipsActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SmartMapTipsActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SmartMapTipsActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SmartMapTipsActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the framework fragment, then the Activity, so
            // onActivityResult reaches whoever started the screen. A non-Activity context gets a
            // plain start with no result.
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

        public SmartMapTipsActivity_ .IntentBuilder_ assetId(String assetId) {
            // The key must match ASSET_ID_EXTRA for injectExtras_ to read it.
            return super.extra("assetId", assetId);
        }

    }

}
