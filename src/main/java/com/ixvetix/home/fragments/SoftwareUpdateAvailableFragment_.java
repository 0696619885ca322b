/*
 * Subclass of SoftwareUpdateAvailableFragment that fills in its arguments, layout and view fields,
 * then wires its two buttons. onCreate puts this fragment's own OnViewChangedNotifier in place
 * while init_ registers the fragment as a listener and copies assetId and pathType from the
 * arguments. onCreateView keeps the root view, and onViewCreated fires the notifier, which calls
 * onViewChanged to look up five views by id, attach click handlers and finally call init().
 * onDestroyView clears those view references so the next view is bound afresh, and
 * FragmentBuilder_ creates instances with the arguments already set.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.core.OnDemandOTAPathType;
import com.ixvetix.home.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoftwareUpdateAvailableFragment_
    extends SoftwareUpdateAvailableFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{


    public final static String ASSET_ID_ARG = "assetId";

    public final static String PATH_TYPE_ARG = "pathType";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registration in init_ goes to whichever notifier is current, so this fragment's
        // notifier is swapped in first and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Arguments are injected before super.onCreate, so assetId and pathType are already set
        // when the parent's onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // Returns null while no content view exists, such as before onCreateView or after
        // onDestroyView, so lookups yield null fields instead of throwing.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes precedence; the fixed layout is inflated only when
        // it returns null, with attachToRoot false so the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_software_update_available, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and the bound views lets the old hierarchy be released; onViewChanged
        // binds them again for the next view.
        contentView_ = null;
        this.updateAvailableText = null;
        this.startUpdateButton = null;
        this.updateLaterButton = null;
        this.loading = null;
        this.assetImage = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged for this fragment, so view binding and init() happen only after
        // the view exists.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout leaves its field null, and the matching button listener
        // below is then skipped.
        updateAvailableText = ((TextView) hasViews.internalFindViewById(R.id.updateAvailableText));
        startUpdateButton = ((ButtonComponent) hasViews.internalFindViewById(R.id.startUpdateButton));
        updateLaterButton = ((ButtonComponent) hasViews.internalFindViewById(R.id.updateLaterButton));
        loading = ((ProgressBar) hasViews.internalFindViewById(R.id.loading));
        assetImage = ((ImageView) hasViews.internalFindViewById(R.id.assetImage));
        if (startUpdateButton!= null) {
            startUpdateButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SoftwareUpdateAvailableFragment_.this.startUpdate();
                }

            }
            );
        }
        if (updateLaterButton!= null) {
            updateLaterButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SoftwareUpdateAvailableFragment_.this.updateLater();
                }

            }
            );
        }
        // init runs last, after all five fields are bound and both buttons are wired.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Each key is read only when present, so a missing argument leaves the field at its
            // current value instead of setting it to null.
            if (args_.containsKey(ASSET_ID_ARG)) {
                assetId = args_.getString(ASSET_ID_ARG);
            }
            if (args_.containsKey(PATH_TYPE_ARG)) {
                // The cast expects the stored Serializable to be an OnDemandOTAPathType, which is
                // what the builder's pathType() stores under this key.
                pathType = ((OnDemandOTAPathType) args_.getSerializable(PATH_TYPE_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SoftwareUpdateAvailableFragment>
    {


        @Override
        public SoftwareUpdateAvailableFragment build() {
            SoftwareUpdateAvailableFragment_ fragment_ = new SoftwareUpdateAvailableFragment_();
            // The builder's accumulated bundle becomes the fragment's arguments, which
            // injectFragmentArguments_ reads back during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ assetId(String assetId) {
            // Uses the same string as ASSET_ID_ARG so injectFragmentArguments_ finds the value.
            args.putString("assetId", assetId);
            return this;
        }

        public FragmentBuilder_ pathType(OnDemandOTAPathType pathType) {
            args.putSerializable("pathType", pathType);
            return this;
        }

    }

}
