/*
 * Adds the AndroidAnnotations wiring to PermissionsActivity. onCreate reads the noExitAnimation
 * and requireBluetooth extras into the inherited fields, then sets the layout. Every
 * setContentView notifies onViewChanged, which finds the three views, attaches their click
 * handlers and then calls init. IntentBuilder_ builds the intent that starts this activity with
 * those extras, from an activity, another context or a support fragment.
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

public final class PermissionsActivity_
    extends PermissionsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These extra keys carry the values that injectExtras_ copies into the inherited fields of the
     * same names.
     */
    public final static String NO_EXIT_ANIMATION_EXTRA = "noExitAnimation";
    public final static String REQUIRE_BLUETOOTH_EXTRA = "requireBluetooth";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is swapped in while super.onCreate runs and restored
        // afterwards, so listeners registered in that window attach to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so the flags are set before any base-class setup
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so init runs inside onCreate, after the views
        // exist.
        setContentView(R.layout.activity_permissions);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier that onCreate has just swapped in, so notifyViewChanged
        // reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of another type fails at the caller with a
        // ClassCastException.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so views and click handlers are re-bound to any
        // new content.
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

    public static PermissionsActivity_.IntentBuilder_ intent(Context context) {
        return new PermissionsActivity_.IntentBuilder_(context);
    }

    public static PermissionsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new PermissionsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public<T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids that are absent from the layout leave these fields null.
        continueButton = ((com.ixvetix.common.ui.view.ButtonComponent) hasViews.internalFindViewById(R.id.continueButton));
        enterWiFiManually = ((com.ixvetix.common.ui.view.ButtonComponent) hasViews.internalFindViewById(R.id.enterWiFiManually));
        headerCloseIcon = ((android.widget.ImageButton) hasViews.internalFindViewById(R.id.headerCloseIcon));
        {
            View view = hasViews.internalFindViewById(R.id.continueButton);
            // The click handler is attached only when the view exists; each handler calls the
            // matching PermissionsActivity method.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PermissionsActivity_.this.continueButton();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.enterWiFiManually);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PermissionsActivity_.this.enterWiFiManually();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.headerCloseIcon);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PermissionsActivity_.this.headerCloseIcon();
                    }
                }
                );
            }
        }
        // init runs last, because showNextPermission sets the text of continueButton.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Only keys that are present overwrite a field; absent keys leave the default of
            // false.
            if (extras_.containsKey(NO_EXIT_ANIMATION_EXTRA)) {
                noExitAnimation = extras_.getBoolean(NO_EXIT_ANIMATION_EXTRA);
            }
            if (extras_.containsKey(REQUIRE_BLUETOOTH_EXTRA)) {
                requireBluetooth = extras_.getBoolean(REQUIRE_BLUETOOTH_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent re-reads the extras. Only the flags are updated; init is not run
        // again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PermissionsActivity_.IntentBuilder_>
    {
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PermissionsActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so that it
            // receives the result.
            super(fragment.getActivity(), PermissionsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment is preferred. Otherwise an activity context starts for a result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an activity cannot receive a result, so the request
                    // code is dropped and the activity is started plainly.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public PermissionsActivity_.IntentBuilder_ noExitAnimation(boolean noExitAnimation) {
            // Each setter stores one extra and returns the builder, so the setters can be chained.
            return super.extra(NO_EXIT_ANIMATION_EXTRA, noExitAnimation);
        }

        public PermissionsActivity_.IntentBuilder_ requireBluetooth(boolean requireBluetooth) {
            return super.extra(REQUIRE_BLUETOOTH_EXTRA, requireBluetooth);
        }

    }

}
