/*
 * Binds CheckRemoteConnectionFragment to its layout and arguments and moves work onto the right
 * threads. onCreate makes this instance's notifier current, registers the fragment, and copies
 * assetId, providedAssetName and animationResId from the arguments. onViewCreated triggers
 * onViewChanged, which binds two views and then calls init(). Both event handlers are posted to
 * the UI thread, while checkInternetConnectivity and checkMqttPort run the superclass logic on a
 * background executor. FragmentBuilder_ writes the three arguments that injectFragmentArguments_
 * reads.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvetix.core.AssetUpdateAvailabilityEvent;
import com.ixvetix.core.NetworkDiagnosticEvent;
import com.ixvetix.home.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckRemoteConnectionFragment_
    extends CheckRemoteConnectionFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * FragmentBuilder_ writes arguments under these Bundle keys and injectFragmentArguments_ reads
     * them back.
     */
    public final static String ASSET_ID_ARG = "assetId";
    public final static String ANIMATION_RES_ID_ARG = "animationResId";
    public final static String PROVIDED_ASSET_NAME_ARG = "providedAssetName";
    private View contentView_;
    private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap comes first so init_ registers this fragment on its own notifier; the restore
        // comes after so the outer notifier is active again.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only when the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_check_remote_connection, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Released with the view; onViewChanged rebinds them the next time a view is created.
        remoteConnectionDescription = null;
        setupResourceContainer = null;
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

    public static CheckRemoteConnectionFragment_ .FragmentBuilder_ builder() {
        return new CheckRemoteConnectionFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> beanClass) {
        return ((T)this.beans_.get(beanClass));
    }

    public<T> void putBean(Class<T> beanClass, T bean) {
        this.beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        remoteConnectionDescription = ((TextView) hasViews.internalFindViewById(R.id.remoteConnectionDescription));
        setupResourceContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.setupResourceContainer));
        // init() runs after both views are bound; either may be null if its id is missing from the
        // layout.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Each field changes only if its key is present; animationResId is read with getInt
        // because the builder stores it as an int.
        if (args_!= null) {
            if (args_.containsKey(ASSET_ID_ARG)) {
                assetId = args_.getString(ASSET_ID_ARG);
            }
            if (args_.containsKey(PROVIDED_ASSET_NAME_ARG)) {
                providedAssetName = args_.getString(PROVIDED_ASSET_NAME_ARG);
            }
            if (args_.containsKey(ANIMATION_RES_ID_ARG)) {
                animationResId = args_.getInt(ANIMATION_RES_ID_ARG);
            }
        }
    }

    @Override
    public void onAssetUpdateAvailabilityEvent(final AssetUpdateAvailabilityEvent event) {
        // The superclass handler runs on the UI thread whichever thread delivers the event; the
        // event is captured as final for use inside the Runnable.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheckRemoteConnectionFragment_ .super.onAssetUpdateAvailabilityEvent(event);
            }

        }
        , 0);
    }

    @Override
    public void onNetworkDiagnosticEvent(final NetworkDiagnosticEvent event) {
        // Same hand-off to the UI thread as above, for network diagnostic events.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheckRemoteConnectionFragment_ .super.onNetworkDiagnosticEvent(event);
            }

        }
        , 0);
    }

    @Override
    protected void checkInternetConnectivity() {
        // The superclass check runs on a background thread and this method returns at once; any
        // Throwable it throws goes to the default uncaught exception handler instead of being lost
        // in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheckRemoteConnectionFragment_ .super.checkInternetConnectivity();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    protected void checkMqttPort() {
        // Runs the port check off the calling thread, with the same error routing as
        // checkInternetConnectivity.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheckRemoteConnectionFragment_ .super.checkMqttPort();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Setters write into the inherited args Bundle and return this for chaining, as in
     * builder().assetId(id).animationResId(resId).build().
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<CheckRemoteConnectionFragment_ .FragmentBuilder_, CheckRemoteConnectionFragment>
    {


        @Override
        public CheckRemoteConnectionFragment build() {
            // Builds the subclass so the argument injection and view binding above take effect.
            CheckRemoteConnectionFragment_ fragment_ = new CheckRemoteConnectionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public CheckRemoteConnectionFragment_ .FragmentBuilder_ assetId(String assetId) {
            args.putString(ASSET_ID_ARG, assetId);
            return this;
        }

        public CheckRemoteConnectionFragment_ .FragmentBuilder_ providedAssetName(String providedAssetName) {
            args.putString(PROVIDED_ASSET_NAME_ARG, providedAssetName);
            return this;
        }

        public CheckRemoteConnectionFragment_ .FragmentBuilder_ animationResId(int animationResId) {
            args.putInt(ANIMATION_RES_ID_ARG, animationResId);
            return this;
        }

    }

}
