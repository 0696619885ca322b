/*
 * Subclass of SoftwareUpdateCheckFragment that supplies its layout and its assetId argument.
 * onCreate swaps in its own OnViewChangedNotifier, copies assetId from the arguments and then runs
 * the parent's onCreate; onCreateView inflates the check layout only when the parent supplies no
 * view. Unlike the available-update variant, this class neither registers itself as a view-change
 * listener nor binds any view fields. FragmentBuilder_ creates instances with assetId already
 * placed in the arguments.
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
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoftwareUpdateCheckFragment_
    extends SoftwareUpdateCheckFragment
    implements BeanHolder, HasViews
{


    public final static String ASSET_ID_ARG = "assetId";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // assetId is copied before this call, so the parent's onCreate already sees it.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // Null until onCreateView has run and again after onDestroyView, so lookups then return
        // null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_software_update_check, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the root is cleared, since this class binds no view fields of its own.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @SuppressWarnings("unchecked")
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // When the key is absent, assetId keeps its current value.
            if (args_.containsKey(ASSET_ID_ARG)) {
                assetId = args_.getString(ASSET_ID_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SoftwareUpdateCheckFragment>
    {


        @Override
        public SoftwareUpdateCheckFragment build() {
            SoftwareUpdateCheckFragment_ fragment_ = new SoftwareUpdateCheckFragment_();
            // The bundle filled by assetId() becomes the arguments that injectFragmentArguments_
            // reads in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ assetId(String assetId) {
            args.putString("assetId", assetId);
            return this;
        }

    }

}
