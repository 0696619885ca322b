/*
 * Subclass of LegalTermsFragment that wires its lifecycle and its threading. onCreate creates the
 * preferences object, fetches the application instance and registers for view binding;
 * onCreateView falls back to the legal terms layout; onViewChanged binds four views, hooks the
 * accept button and calls init(). Four superclass methods that show dialogs, open the web view or
 * update the terms UI are handed to the UI thread, while getTermsInfo runs on a background
 * executor, so any of those UI methods still reaches the UI thread when called from that
 * background work.
 */
package com.ixvetix.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvetix.common.ui.view.ButtonComponent;
import com.ixvetix.home.IRobotApplication_;
import com.ixvetix.home.R;
import com.ixvetix.home.util.IRobotPrefs_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LegalTermsFragment_
    extends LegalTermsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * Notifier made current during onCreate so the registration in init_ attaches to it; fired
     * from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same notifier swap as other fragments: the previous notifier is saved, then put back
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the superclass returns no view of its own; the container attaches the
            // inflated view.
            contentView_ = inflater.inflate(R.layout.fragment_legal_terms, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the root and the bound views once the view is torn down.
        contentView_ = null;
        this.acceptButton = null;
        this.termsConditions = null;
        this.eula = null;
        this.privacyPolicy = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Preferences and the application reference are set before super.onCreate, so the
        // superclass can use them from its own onCreate.
        appPrefs = new IRobotPrefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = IRobotApplication_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only acceptButton gets a listener here; the other three views are bound but left for
        // init() or the superclass to configure.
        this.acceptButton = hasViews.internalFindViewById(R.id.acceptButton);
        this.termsConditions = hasViews.internalFindViewById(R.id.termsConditions);
        this.eula = hasViews.internalFindViewById(R.id.eula);
        this.privacyPolicy = hasViews.internalFindViewById(R.id.privacyPolicy);
        if (acceptButton!= null) {
            acceptButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    LegalTermsFragment_.this.acceptButtonClicked();
                }

            }
            );
        }
        // init() runs after all four views are bound.
        init();
    }

    @Override
    void startWebViewActivity(final String url, final boolean isOffline, final int resString) {
        // Each of these four overrides queues the superclass call on the UI thread with no delay,
        // so it is safe to call from the background work in getTermsInfo.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LegalTermsFragment_.super.startWebViewActivity(url, isOffline, resString);
            }

        }
        , 0);
    }

    @Override
    void showReviewTermsErrorDialog(final int msgResId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LegalTermsFragment_.super.showReviewTermsErrorDialog(msgResId);
            }

        }
        , 0);
    }

    @Override
    void updateTermsUI() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LegalTermsFragment_.super.updateTermsUI();
            }

        }
        , 0);
    }

    @Override
    protected void offlineAlertDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LegalTermsFragment_.super.offlineAlertDialog();
            }

        }
        , 0);
    }

    @Override
    public void getTermsInfo() {
        // Returns at once and runs the superclass call on the background executor, so callers
        // cannot rely on its effects having happened when this method returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    LegalTermsFragment_.super.getTermsInfo();
                } catch (Throwable e) {
                    // Hands any failure to the default uncaught handler, so it is reported instead
                    // of ending silently in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, LegalTermsFragment>
    {


        @Override
        public LegalTermsFragment build() {
            LegalTermsFragment_ fragment_ = new LegalTermsFragment_();
            // This builder adds no setters of its own; the fragment receives whatever the
            // inherited args bundle holds.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
