/*
 * Extends SetupConfirmFragment with its lifecycle wiring. onCreate copies the network argument
 * into the inherited field before the base onCreate runs. onCreateView inflates
 * fragment_setup_confirm unless the base supplies a view, and onViewCreated binds deviceConnected
 * and networkName and then calls init(). builder().network(...) stores the argument under the key
 * read back here, and onDestroyView releases the view references.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvetix.home.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupConfirmFragment_
  extends SetupConfirmFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The same key is written as a literal in the builder and in injectFragmentArguments_, so a
     * rename has to touch all three places.
     */
    public static final String NETWORK_ARG = "network";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap scopes the listener registration in init_ to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists or after it is destroyed.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_setup_confirm, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Cleared so the fragment holds no views between onDestroyView and the next onCreateView.
        deviceConnected = null;
        networkName = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SetupConfirmFragment_.FragmentBuilder_ builder() {
        return new SetupConfirmFragment_.FragmentBuilder_();
    }

    public<T extends Object> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public<T extends Object> void putBean(Class<T> beanClass, T bean) {
        // A second putBean for the same class overwrites the first.
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        deviceConnected = ((TextView) hasViews.internalFindViewById(R.id.deviceConnected));
        networkName = ((TextView) hasViews.internalFindViewById(R.id.networkName));
        // init() runs only after both TextViews are bound, since it writes to each of them.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A fragment built without network keeps it null, which init() shows as the
        // connect-to-Wi-Fi prompt.
        if (args_!= null) {
            if (args_.containsKey("network")) {
                network = args_.getString("network");
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SetupConfirmFragment_.FragmentBuilder_, SetupConfirmFragment> {


        @Override
        public SetupConfirmFragment build() {
            // Returns this subclass with the builder's args Bundle attached, so the argument is
            // read in onCreate.
            SetupConfirmFragment_ fragment_ = new SetupConfirmFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SetupConfirmFragment_.FragmentBuilder_ network(String network) {
            args.putString("network", network);
            return this;
        }

    }

}
