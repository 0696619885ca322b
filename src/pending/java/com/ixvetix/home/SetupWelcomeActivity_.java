/*
 * Adds view and extra injection on top of SetupWelcomeActivity by filling its inherited fields.
 * onCreate swaps in this activity's own notifier and registers the activity as a listener. It
 * reads the asset type from the launching intent, runs super.onCreate, then restores the previous
 * notifier before setting the layout. Every setContentView override fires the notifier, which
 * calls onViewChanged to look up the buttons, pager and indicator container, attach click handlers
 * and call setupPages. setIntent re-reads the asset type. IntentBuilder puts the asset type into
 * an intent and starts the activity from a support fragment, a framework fragment, an activity or
 * a plain context.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixvetix.core.AssetType;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupWelcomeActivity_
    extends SetupWelcomeActivity
    implements HasViews, OnViewChangedListener {


    /**
     * Holds the listeners registered during onCreate; each setContentView override fires it, so
     * onViewChanged runs only once a layout exists.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    private void injectFromBundle(Bundle bundle) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // viewNotifier, so layout changes on this activity reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readAssetType();
    }

    private void  readAssetType (){
        Bundle extras = getIntent().getExtras();
        // assetType keeps its previous value when there are no extras or the key is absent, for
        // example for an intent built without setAssetType.
        if (extras != null && extras.containsKey("assetType")) {
            assetType = ((AssetType) extras.getSerializable("assetType"));
        }
    }

    @Override
    public View internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the current layout lacks that id, which is why the click
        // listeners below are attached only to buttons that were found.
        nextButton = ((Button) hasViews.internalFindViewById(R.id.nextButton));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.setupPager));
        pageIndicatorContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.pageIndicators));
        skipButton = ((Button) hasViews.internalFindViewById(R.id.skipButton));
        if (skipButton != null) {
            skipButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    skipSetup();
                }

            });
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    goToNextPage();
                }

            });
        }
        // Runs after every field above is assigned, so setupPages can rely on the pager and
        // indicator container being looked up.
        setupPages();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved here so it can be put back after super.onCreate, keeping
        // listeners registered elsewhere separate from this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // registers this activity for view injection before the layout is set
        injectFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the restore; the override still fires viewNotifier, which by now holds this
        // activity as its listener.
        setContentView(R.layout.activity_setup_welcome);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only when the platform reports an SDK level below 5 does the first back press call
        // onBackPressed here, and repeated key events are ignored; the key is passed on to super
        // either way.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)  &&  event.getRepeatCount() == 0 ){
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // When an intent replaces the current one, re-reading keeps assetType in step with the new
        // extras.
        readAssetType ();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, SetupWelcomeActivity_.class);
        }

        public IntentBuilder setAssetType(AssetType assetType) {
            // Stores the value under the same "assetType" key that readAssetType looks up.
            return super.extra("assetType", assetType);
        }

        @Override
        public void startForResult(int requestCode) {
            // Dispatch tries the support fragment first, then the framework fragment, then the
            // context; a context that is not an Activity cannot return a result, so it falls back
            // to startActivity and requestCode goes unused.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        activity.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
        }

    }

}
