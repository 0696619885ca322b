/*
 * Concrete subclass of SetupUpdatingRobotFragment that fills its argument and view fields and
 * moves selected methods onto the right thread. Its lifecycle wiring follows the welcome
 * fragment's path: onCreate installs a private notifier, copies the argument bundle and fetches
 * the application instance. onViewChanged then binds updateStatus and updateProgress before
 * calling init. Methods that change the UI are posted to the UI thread, while the connection,
 * docking, error and install-wait steps go to a background executor. Each of these overrides
 * therefore returns before its body has run, and FragmentBuilder_ builds the argument bundle.
 */
package com.ixvetix.home.fragments;

import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvetix.home.IRobotApplication_;
import com.ixvetix.home.R;
import com.ixvetix.home.model.WifiConfig;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetupUpdatingRobotFragment_
    extends SetupUpdatingRobotFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * Keys shared with FragmentBuilder_, whose setters repeat the same strings as literals.
     */
    public final static String WIFI_SETTINGS_ARG = "wifiSettings";
    public final static String ROBOT_BLID_ARG = "robotBlid";
    public final static String IS_UPDATING_CURRENT_ROBOT_ARG = "isUpdatingCurrentRobot";
    public final static String CURRENT_ROBOT_IP_ADDRESS_ARG = "currentRobotIpAddress";
    public final static String WIFI_INFO_ARG = "wifiInfo";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is installed only around init_ so registration lands on this fragment's own
        // notifier; the previous one is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            // Null before onCreateView and after onDestroyView, so lookups made then bind null
            // views.
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the superclass returns no root; false leaves attaching to the
            // fragment manager.
            contentView_ = inflater.inflate(R.layout.fragment_setup_updating_robot, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // After this, work posted to the UI thread finds updateStatus and updateProgress null
        // until the view is created again.
        updateStatus = null;
        updateProgress = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // app is assigned before super.onCreate, so the superclass can use it from onCreate
        // onward.
        app = IRobotApplication_.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged for the views just created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SetupUpdatingRobotFragment_.FragmentBuilder_ builder() {
        return new SetupUpdatingRobotFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T> T getBean(Class<T> beanClass) {
        // Returns null for a class never stored with putBean.
        return ((T) beans_.get(beanClass));
    }

    @SuppressWarnings({
        "unchecked",
        "UnusedDeclaration"
    })
    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        updateStatus = ((TextView) hasViews.internalFindViewById(R.id.updateStatus));
        updateProgress = ((ProgressBar) hasViews.internalFindViewById(R.id.updateProgress));
        // init runs after both views are bound.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // containsKey is true even for a key stored with a null value, so a builder call with
            // null sets the field to null rather than leaving it unset.
            if (args.containsKey(WIFI_SETTINGS_ARG)) {
                // getParcelable is cast to the field type, so a different Parcelable under this
                // key would throw ClassCastException during onCreate.
                wifiSettings = ((WifiConfig) args.getParcelable(WIFI_SETTINGS_ARG));
            }
            if (args.containsKey(ROBOT_BLID_ARG)) {
                robotBlid = args.getString(ROBOT_BLID_ARG);
            }
            if (args.containsKey(IS_UPDATING_CURRENT_ROBOT_ARG)) {
                isUpdatingCurrentRobot = args.getBoolean(IS_UPDATING_CURRENT_ROBOT_ARG);
            }
            if (args.containsKey(CURRENT_ROBOT_IP_ADDRESS_ARG)) {
                currentRobotIpAddress = args.getString(CURRENT_ROBOT_IP_ADDRESS_ARG);
            }
            if (args.containsKey(WIFI_INFO_ARG)) {
                wifiInfo = ((WifiInfo) args.getParcelable(WIFI_INFO_ARG));
            }
        }
    }

    @Override
    void showErrorDialog(final String description, final UpdatingRobotListener.UpdatingErrorType err) {
        // Posts the superclass method to the UI thread with no delay under the empty id, so it may
        // be called from a background task; the dialog appears after this method has returned.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SetupUpdatingRobotFragment_.super.showErrorDialog(description, err);
            }
        }, 0L);
    }

    @Override
    void updateProgressStatusText(final String txt) {
        // Same pattern: the status text is applied later on the UI thread, not by the time this
        // method returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SetupUpdatingRobotFragment_.super.updateProgressStatusText(txt);
            }
        }, 0L);
    }

    @Override
    void resetProgressStatus(final int maxTime) {
        // maxTime is captured as final so the posted task uses the value passed here.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SetupUpdatingRobotFragment_.super.resetProgressStatus(maxTime);
            }
        }, 0L);
    }

    @Override
    void updateUiForInstallStep() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SetupUpdatingRobotFragment_.super.updateUiForInstallStep();
            }
        }, 0L);
    }

    @Override
    void showInstallCompleteDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SetupUpdatingRobotFragment_.super.showInstallCompleteDialog();
            }
        }, 0L);
    }

    @Override
    void checkRobotConnection() {
        // Runs the superclass check on a background thread; any Throwable is handed to the default
        // uncaught exception handler instead of ending inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SetupUpdatingRobotFragment_.super.checkRobotConnection();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void checkWifiConnection() {
        // Public, like updateWifiConnection and waitForInstallToFinish, so other classes can start
        // it; it returns at once and the check runs in the background.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SetupUpdatingRobotFragment_.super.checkWifiConnection();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void checkRobotDocked() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SetupUpdatingRobotFragment_.super.checkRobotDocked();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void updatingError(final UpdatingRobotListener.UpdatingErrorType err) {
        // err is captured as final for the task, and the superclass handling runs off the UI
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SetupUpdatingRobotFragment_.super.updatingError(err);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateWifiConnection() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SetupUpdatingRobotFragment_.super.updateWifiConnection();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void waitForInstallToFinish() {
        // Unlike the other background tasks, this one carries the id waitForInstall rather than
        // the empty id, so BackgroundExecutor.cancelAll can target it alone.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("waitForInstall", 0L, "") {


            @Override
            public void execute() {
                try {
                    SetupUpdatingRobotFragment_.super.waitForInstallToFinish();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SetupUpdatingRobotFragment_.FragmentBuilder_, SetupUpdatingRobotFragment>
    {


        @Override
        public SetupUpdatingRobotFragment build() {
            // The bundle is attached to a new instance; the fields are filled from it in onCreate,
            // not here.
            SetupUpdatingRobotFragment_ fragment_ = new SetupUpdatingRobotFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SetupUpdatingRobotFragment_.FragmentBuilder_ wifiSettings(WifiConfig wifiSettings) {
            args.putParcelable("wifiSettings", wifiSettings);
            return this;
        }

        public SetupUpdatingRobotFragment_.FragmentBuilder_ robotBlid(String robotBlid) {
            args.putString("robotBlid", robotBlid);
            return this;
        }

        public SetupUpdatingRobotFragment_.FragmentBuilder_ isUpdatingCurrentRobot(boolean isUpdatingCurrentRobot) {
            args.putBoolean("isUpdatingCurrentRobot", isUpdatingCurrentRobot);
            return this;
        }

        public SetupUpdatingRobotFragment_.FragmentBuilder_ currentRobotIpAddress(String currentRobotIpAddress) {
            args.putString("currentRobotIpAddress", currentRobotIpAddress);
            return this;
        }

        /**
         * WifiInfo is stored as a Parcelable, and injectFragmentArguments_ casts it back.
         */
        public SetupUpdatingRobotFragment_.FragmentBuilder_ wifiInfo(WifiInfo wifiInfo) {
            args.putParcelable("wifiInfo", wifiInfo);
            return this;
        }

    }

}
