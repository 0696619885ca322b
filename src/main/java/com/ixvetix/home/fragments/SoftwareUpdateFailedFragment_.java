/*
 * Extends SoftwareUpdateFailedFragment by wiring its arguments, layout and click handlers.
 * onCreate registers the fragment with its own view-change notifier and copies the assetId
 * argument into the inherited field before the parent's onCreate runs. onCreateView falls back to
 * the failed-update layout, and onViewCreated fires the notifier, which calls onViewChanged. That
 * method looks up assetImage and the two buttons, attaches the click handlers, and then calls
 * init(). FragmentBuilder_ puts assetId into the arguments Bundle before the fragment exists, and
 * onDestroyView drops every view reference.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvetix.home.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoftwareUpdateFailedFragment_
  extends SoftwareUpdateFailedFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String ASSET_ID_ARG = "assetId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's notifier is made the current one so the registration in init_ attaches to
        // it, and the previous one is restored afterwards so later registrations go elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so assetId already holds its argument value when the parent's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View >T internalFindViewById(int id) {
        // Yields null before onCreateView and after onDestroyView, when contentView_ is null; the
        // unchecked cast means a mismatched T fails with ClassCastException at the caller.
        return((contentView_ == null)? null:(T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins, and the fixed layout is inflated only when it returns null;
        // attachToRoot is false because the fragment manager adds the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_software_update_failed, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the destroyed view hierarchy be collected while the fragment
        // instance lives on; the next onViewCreated rebinds them.
        contentView_ = null;
        assetImage = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lookups during this callback go through contentView_, which onCreateView has already
        // set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SoftwareUpdateFailedFragment_.FragmentBuilder_ builder() {
        return new SoftwareUpdateFailedFragment_.FragmentBuilder_();
    }

    public<T >T getBean(Class<T> beanCLass) {
        // Unchecked cast; a class that was never put returns null.
        return(T) beans_.get(beanCLass);
    }

    public<T >void putBean(Class<T> beanCLass, T bean) {
        beans_.put(beanCLass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        assetImage = hasViews.internalFindViewById(R.id.assetImage);
        View view_retryUpdateButton = hasViews.internalFindViewById(R.id.retryUpdateButton);
        View view_updateLaterButton = hasViews.internalFindViewById(R.id.updateLaterButton);
        // The button is optional: if the layout lacks the id, no handler is attached and nothing
        // fails.
        if (view_retryUpdateButton!= null) {
            view_retryUpdateButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    retryUpdateButtonClicked();
                }
            });
        }
        if (view_updateLaterButton!= null) {
            view_updateLaterButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    updateLaterButtonClicked();
                }
            });
        }
        // Called after every lookup, so init sees assetImage already assigned (null if the layout
        // has no such view).
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // When the key is absent, assetId keeps whatever value it already had; a key stored
            // with a null value sets it to null.
            if (args_.containsKey(ASSET_ID_ARG)) {
                assetId = args_.getString(ASSET_ID_ARG);
            }
        }
    }

    public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, SoftwareUpdateFailedFragment>
    {


        public SoftwareUpdateFailedFragment build() {
            // Instantiates the wiring subclass rather than the parent, so the steps above apply;
            // arguments are attached before the fragment is added, as the framework requires.
            SoftwareUpdateFailedFragment_ fragment_ = new SoftwareUpdateFailedFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SoftwareUpdateFailedFragment_.FragmentBuilder_ assetId(String assetId) {
            // Returns the builder so calls chain, e.g. builder().assetId(id).build().
            args.putString(ASSET_ID_ARG, assetId);
            return this;
        }

    }

}
