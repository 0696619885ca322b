/*
 * Extends RemoteConnectionErrorFragment with the lifecycle wiring its fields and hooks depend on.
 * onCreate copies the errorTitle, errorDescription and showHelp arguments into inherited fields.
 * onCreateView inflates fragment_remote_connection_error, and onViewCreated triggers
 * onViewChanged, which looks up the views, attaches the close and help click handlers and then
 * calls init(). showHelpButton is rerouted to the UI thread and getHelpContent to a background
 * thread, and each still runs the superclass body. builder() packs the arguments into a Bundle
 * under the same keys read back here, and onDestroyView drops the view references.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvetix.common.ui.view.ButtonComponent;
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

public final class RemoteConnectionErrorFragment_
  extends RemoteConnectionErrorFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The builder and injectFragmentArguments_ write these keys as string literals instead of
     * using the constants, so a rename has to be made in all three places.
     */
    public static final String ERROR_DESCRIPTION_ARG = "errorDescription";
    public static final String ERROR_TITLE_ARG = "errorTitle";
    public static final String SHOW_HELP_ARG = "showHelp";
    private View contentView_;
    /**
     * Collects this fragment's view-change listeners; it is the current notifier only during
     * onCreate, so the registration in init_ lands here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance store for getBean and putBean, keyed by class; a second putBean for the same
     * class replaces the first bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in while init_ registers the listener, then the previous one is
        // restored, so registration stays scoped to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Arguments are injected before super.onCreate, so the base class already sees errorTitle,
        // errorDescription and showHelp when it runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no view to search, so lookups
        // return null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence; the layout is inflated only when it
        // returns null, and attachToRoot is false because the fragment manager adds the view
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_remote_connection_error, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the old view hierarchy be released while the fragment object itself
        // lives on.
        contentView_ = null;
        headerTitle = null;
        headerCloseIcon = null;
        errorTitleText = null;
        errorDescriptionText = null;
        helpButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, which binds the fields and then runs init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RemoteConnectionErrorFragment_.FragmentBuilder_ builder() {
        return new RemoteConnectionErrorFragment_.FragmentBuilder_();
    }

    public<T extends Object> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public<T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null if the id is not in the layout; the click handlers below are
        // attached only when their view is found.
        headerTitle = ((TextView) hasViews.internalFindViewById(R.id.header_title));
        headerCloseIcon = ((ImageButton) hasViews.internalFindViewById(R.id.headerCloseIcon));
        errorTitleText = ((TextView) hasViews.internalFindViewById(R.id.errorTitleText));
        errorDescriptionText = ((TextView) hasViews.internalFindViewById(R.id.errorDescriptionText));
        helpButton = ((ButtonComponent) hasViews.internalFindViewById(R.id.helpButton));
        {
            View view = hasViews.internalFindViewById(R.id.headerCloseIcon);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        headerCloseIcon();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.helpButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        helpButton();
                    }

                }
                );
            }
        }
        // init() runs last, after every field is bound and both click handlers are set.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no Bundle, or with a key absent, the matching field keeps its current value.
        if (args_!= null) {
            if (args_.containsKey("errorTitle")) {
                errorTitle = args_.getString("errorTitle");
            }
            if (args_.containsKey("errorDescription")) {
                errorDescription = args_.getString("errorDescription");
            }
            if (args_.containsKey("showHelp")) {
                showHelp = args_.getBoolean("showHelp");
            }
        }
    }

    @Override
    protected void showHelpButton(final boolean show) {
        // Posts the base implementation to the UI thread with no delay, so this can be called from
        // a background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RemoteConnectionErrorFragment_.super.showHelpButton(show);
            }

        }
        , 0);
    }

    @Override
    protected void getHelpContent() {
        // The base body runs on a background thread; any Throwable is passed to the default
        // uncaught-exception handler so it is not silently lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RemoteConnectionErrorFragment_.super.getHelpContent();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RemoteConnectionErrorFragment_.FragmentBuilder_, RemoteConnectionErrorFragment> {


        @Override
        public RemoteConnectionErrorFragment build() {
            // build() instantiates this subclass so the wiring above applies; args is the Bundle
            // inherited from FragmentBuilder and holds whatever the setters below put.
            RemoteConnectionErrorFragment_ fragment_ = new RemoteConnectionErrorFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public RemoteConnectionErrorFragment_.FragmentBuilder_ errorTitle(String errorTitle) {
            args.putString("errorTitle", errorTitle);
            return this;
        }

        public RemoteConnectionErrorFragment_.FragmentBuilder_ errorDescription(String errorDescription) {
            args.putString("errorDescription", errorDescription);
            return this;
        }

        public RemoteConnectionErrorFragment_.FragmentBuilder_ showHelp(boolean showHelp) {
            args.putBoolean("showHelp", showHelp);
            return this;
        }

    }

}
