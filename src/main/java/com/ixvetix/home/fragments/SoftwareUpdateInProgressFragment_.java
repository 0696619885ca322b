/*
 * Extends SoftwareUpdateInProgressFragment with the same wiring pattern, but it carries four
 * arguments: assetId, entryType, pathType and firmwareTrack. onCreate copies these arguments into
 * the inherited fields before the parent's onCreate. After the view is created, onViewChanged
 * binds progressBar, updateInProgressText and customVideoView, and then calls init(). The OTA
 * callbacks (onOtaStatus and the preparing, downloading and installing stages) are overridden so
 * each parent implementation is handed to the main thread. That way status reports arriving from
 * any thread touch views only on the UI thread.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.core.OnDemandOTAEntryType;
import com.ixvetix.core.OnDemandOTAPathType;
import com.ixvetix.core.OtaUpdateStatus;
import com.ixvetix.home.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoftwareUpdateInProgressFragment_
  extends SoftwareUpdateInProgressFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String ASSET_ID_ARG = "assetId";
    public final static String ENTRY_TYPE_ARG = "entryType";
    public final static String PATH_TYPE_ARG = "pathType";
    public final static String FIRMWARE_TRACK_ARG = "firmwareTrack";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ so this fragment's listener registration
        // goes to its own notifier, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View >T internalFindViewById(int id) {
        // Returns null whenever no view exists, before onCreateView or after onDestroyView.
        return((contentView_ == null)? null:(T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the parent's onCreateView returns null.
            contentView_ = inflater.inflate(R.layout.fragment_software_update_in_progress, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // All three view fields are cleared, so a callback that runs after the view is destroyed
        // sees null rather than a stale view.
        progressBar = null;
        updateInProgressText = null;
        customVideoView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SoftwareUpdateInProgressFragment_.FragmentBuilder_ builder() {
        return new SoftwareUpdateInProgressFragment_.FragmentBuilder_();
    }

    public<T >T getBean(Class<T> beanCLass) {
        return(T) beans_.get(beanCLass);
    }

    public<T >void putBean(Class<T> beanCLass, T bean) {
        beans_.put(beanCLass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        progressBar = hasViews.internalFindViewById(R.id.progressBar);
        // The casts throw ClassCastException if the layout puts a different view type under these
        // ids; a missing id gives null.
        updateInProgressText = ((TextView) hasViews.internalFindViewById(R.id.updateInProgressText));
        customVideoView = ((CustomVideoView) hasViews.internalFindViewById(R.id.customVideoView));
        // init runs last, after all three fields have been bound.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(ASSET_ID_ARG)) {
                assetId = args_.getString(ASSET_ID_ARG);
            }
            if (args_.containsKey(ENTRY_TYPE_ARG)) {
                // Read back with a cast because the builder stores it as a Serializable; a value
                // of another type under this key would throw here.
                entryType = ((OnDemandOTAEntryType) args_.getSerializable(ENTRY_TYPE_ARG));
            }
            if (args_.containsKey(PATH_TYPE_ARG)) {
                pathType = ((OnDemandOTAPathType) args_.getSerializable(PATH_TYPE_ARG));
            }
            if (args_.containsKey(FIRMWARE_TRACK_ARG)) {
                // Like the others, only overwrites the field when the key is present.
                firmwareTrack = args_.getString(FIRMWARE_TRACK_ARG);
            }
        }
    }

    @Override
    void onOtaStatus(final OtaUpdateStatus status) {
        // Passes the parent's handler to the main thread with zero delay; status is final so the
        // Runnable can capture it, and the qualified super call reaches the parent's method
        // instead of recursing into this override.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SoftwareUpdateInProgressFragment_.super.onOtaStatus(status);
            }

        }
        , 0);
    }

    @Override
    protected void preparingForUpdate() {
        // Same hand-off to the main thread as onOtaStatus.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SoftwareUpdateInProgressFragment_.super.preparingForUpdate();
            }

        }
        , 0);
    }

    @Override
    protected void downloadingUpdate() {
        // Same main-thread hand-off for the downloading stage.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SoftwareUpdateInProgressFragment_.super.downloadingUpdate();
            }

        }
        , 0);
    }

    @Override
    protected void installingUpdate() {
        // Same main-thread hand-off for the installing stage.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SoftwareUpdateInProgressFragment_.super.installingUpdate();
            }

        }
        , 0);
    }

    public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, SoftwareUpdateInProgressFragment>
    {


        public SoftwareUpdateInProgressFragment build() {
            // Creates the subclass so the argument injection and thread hand-offs above take
            // effect.
            SoftwareUpdateInProgressFragment_ fragment_ = new SoftwareUpdateInProgressFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SoftwareUpdateInProgressFragment_.FragmentBuilder_ assetId(String assetId) {
            args.putString(ASSET_ID_ARG, assetId);
            return this;
        }

        public SoftwareUpdateInProgressFragment_.FragmentBuilder_ entryType(OnDemandOTAEntryType entryType) {
            // Stored as Serializable, matching the cast in injectFragmentArguments_.
            args.putSerializable(ENTRY_TYPE_ARG, entryType);
            return this;
        }

        public SoftwareUpdateInProgressFragment_.FragmentBuilder_ pathType(OnDemandOTAPathType pathType) {
            args.putSerializable(PATH_TYPE_ARG, pathType);
            return this;
        }

        public SoftwareUpdateInProgressFragment_.FragmentBuilder_ firmwareTrack(String firmwareTrack) {
            // Each setter returns the builder, so all four can be chained before build().
            args.putString(FIRMWARE_TRACK_ARG, firmwareTrack);
            return this;
        }

    }

}
