/*
 * Wraps SoftwareUpdateSucceededFragment so that its argument, views and click handler are filled
 * in before its own code runs. During onCreate it reads the asset id from the argument bundle.
 * Once the view exists, onViewCreated fires its private notifier, and onViewChanged binds
 * customVideoView, hooks the continue button to continueButtonClicked and then calls init().
 * Instances are meant to come from builder(), which puts the asset id into the argument bundle
 * that the fragment later reads.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.home.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoftwareUpdateSucceededFragment_
    extends SoftwareUpdateSucceededFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle key written by FragmentBuilder_.assetId and read by injectFragmentArguments_, so both
     * sides must use this same constant.
     */
    public final static String ASSET_ID_ARG = "assetId";
    /**
     * Per-instance bean registry keyed by class; getBean returns null for any class that was never
     * passed to putBean.
     */
    private Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this fragment's own notifier, so the registration in
        // init_ lands on onViewChangedNotifier_; the previous notifier is restored afterwards so
        // other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so assetId is already set when the parent's onCreate
        // executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored a view and again after onDestroyView clears
        // it, so view lookups made outside that window yield null.
        return ((T)((contentView_ == null)?null:contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may build its own view; the fixed layout is inflated only when it returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_software_update_succeeded, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view and the bound video view lets them be collected while the fragment
        // instance itself stays alive; onViewChanged binds them again on the next view creation.
        contentView_ = null;
        customVideoView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment, which was registered on this notifier during
        // onCreate.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SoftwareUpdateSucceededFragment_.FragmentBuilder_ builder() {
        return new SoftwareUpdateSucceededFragment_.FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked"
    })
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        customVideoView = ((CustomVideoView) hasViews.internalFindViewById(R.id.customVideoView));
        View view_continueButton = hasViews.internalFindViewById(R.id.continueButton);
        // A layout without the button is tolerated; the click wiring is simply skipped.
        if (view_continueButton!= null) {
            view_continueButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SoftwareUpdateSucceededFragment_.this.continueButtonClicked();
                }

            }
            );
        }
        // init() is called only after customVideoView and the button are bound, so it can use
        // them.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // If the key is absent, or the bundle is null, assetId keeps whatever value the field
            // already had.
            if (args.containsKey(ASSET_ID_ARG)) {
                assetId = args.getString(ASSET_ID_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SoftwareUpdateSucceededFragment_.FragmentBuilder_, SoftwareUpdateSucceededFragment>
    {


        @Override
        public SoftwareUpdateSucceededFragment build() {
            SoftwareUpdateSucceededFragment_ fragment_ = new SoftwareUpdateSucceededFragment_();
            // args is the bundle held by the FragmentBuilder base, so every value set through
            // assetId(...) before build() reaches the new fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * For example, builder().assetId("x").build() stores "x" under ASSET_ID_ARG, and the
         * fragment reads it back in onCreate.
         */
        public SoftwareUpdateSucceededFragment_.FragmentBuilder_ assetId(String assetId) {
            args.putString(ASSET_ID_ARG, assetId);
            return this;
        }

    }

}
