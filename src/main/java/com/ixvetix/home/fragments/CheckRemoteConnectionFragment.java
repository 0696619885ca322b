/*
 * Runs two network checks in order on a background thread and reports one result to the listener.
 * init starts the internet check, and each diagnostic event moves the check on: a working internet
 * connection starts the MQTT port check, and a failure of either check ends it. An asset update
 * availability event ends it with success at any stage. finishCheck reports only once, through
 * mFinished, and drops the event subscriptions; onDestroyView drops them as well if the check is
 * still running.
 */
package com.ixvetix.home.fragments;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvetix.common.ui.view.CustomVideoView;
import com.ixvetix.core.Assembler;
import com.ixvetix.core.AssetUpdateAvailabilityEvent;
import com.ixvetix.core.EventType;
import com.ixvetix.core.NetworkDiagnosticEvent;
import com.ixvetix.core.NetworkDiagnosticRoutines;
import com.ixvetix.core.NetworkDiagnosticState;
import com.ixvetix.core.NetworkManager;
import com.ixvetix.core.platform.eventbus.EventBusHandlerImpl;
import com.ixvetix.home.R;
import com.ixvetix.home.util.IRUtils;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Checks that the new robot can reach the cloud from this network: first the internet, then the
 * MQTT port. The listener learns the result once.
 */
@EFragment(R.layout.fragment_check_remote_connection)
public class CheckRemoteConnectionFragment extends BaseSupportFragment {

    @FragmentArg
    String assetId;

    @FragmentArg
    String providedAssetName;

    /**
     * Zero is the value when no argument is given, and it means no animation is shown.
     */
    @FragmentArg
    int animationResId;

    @ViewById
    TextView remoteConnectionDescription;

    @ViewById
    FrameLayout setupResourceContainer;

    private OnCheckRemoteConnectionListener mListener;
    private EventBusHandlerImpl mEventBusHandler;
    /**
     * Set once a result has been reported, so later events cannot report a second one.
     */
    private boolean mFinished;

    public interface OnCheckRemoteConnectionListener {
        enum RemoteConnectionCheckResult {
            Success,
            NoInternetConnectivity,
            BlockedMqttPort
        }

        void remoteConnectionCheckFinished(RemoteConnectionCheckResult result, boolean shouldShowMqttPortAlert);
    }

    public void setListener(OnCheckRemoteConnectionListener listener) {
        mListener = listener;
    }

    /**
     * An asset name passed as an argument wins over the one looked up by asset id. Both
     * subscriptions are made before the first check starts, so the events that the check produces
     * can reach this fragment.
     */
    protected void init() {
        String name = providedAssetName != null ? providedAssetName : IRUtils.getAssetName(assetId);
        remoteConnectionDescription.setText(getString(R.string.remote_connection_check_description, name));
        if (animationResId != 0) {
            CustomVideoView videoView = new CustomVideoView(requireContext());
            videoView.setSource(animationResId);
            videoView.setLooping(true);
            setupResourceContainer.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            videoView.start();
        }

        // Cleared before subscribing so the new run can report its result.
        mFinished = false;
        mEventBusHandler = (EventBusHandlerImpl) Assembler.getInstance().getDomainEventBus();
        mEventBusHandler.subscribeToEvent(this, EventType.NetworkDiagnosticEvent);
        mEventBusHandler.subscribeToEvent(this, EventType.AssetUpdateAvailabilityEvent);
        checkInternetConnectivity();
    }

    @Override
    public void onDestroyView() {
        // Stops events from reaching a fragment that has no view while the check is still open.
        unsubscribe();
        super.onDestroyView();
    }

    /**
     * Runs off the main thread and returns nothing; its outcome is read from the
     * NetworkDiagnosticEvent that follows.
     */
    @Background
    protected void checkInternetConnectivity() {
        NetworkManager.defaultManager().networkDiagnostics().checkInternetConnectivity();
    }

    @Background
    protected void checkMqttPort() {
        NetworkManager.defaultManager().networkDiagnostics().checkMqttPort();
    }

    /**
     * An event in neither the Success nor the Failure state is ignored, and the check keeps
     * waiting. Example: internet Success starts the port check; a port Failure then reports
     * BlockedMqttPort with the port alert flag set, which is the only result that sets it.
     */
    @UiThread
    public void onNetworkDiagnosticEvent(NetworkDiagnosticEvent event) {
        boolean succeeded = event.state() == NetworkDiagnosticState.Success;
        if (event.routine() == NetworkDiagnosticRoutines.InternetConnectivity) {
            if (succeeded) {
                checkMqttPort();
            } else if (event.state() == NetworkDiagnosticState.Failure) {
                finishCheck(OnCheckRemoteConnectionListener.RemoteConnectionCheckResult.NoInternetConnectivity, false);
            }
        } else if (event.routine() == NetworkDiagnosticRoutines.MQTTPort) {
            if (succeeded) {
                finishCheck(OnCheckRemoteConnectionListener.RemoteConnectionCheckResult.Success, false);
            } else if (event.state() == NetworkDiagnosticState.Failure) {
                finishCheck(OnCheckRemoteConnectionListener.RemoteConnectionCheckResult.BlockedMqttPort, true);
            }
        }
    }

    /**
     * The robot itself reached the cloud, so the connection works whatever the checks say.
     */
    @UiThread
    public void onAssetUpdateAvailabilityEvent(AssetUpdateAvailabilityEvent event) {
        finishCheck(OnCheckRemoteConnectionListener.RemoteConnectionCheckResult.Success, false);
    }

    private void finishCheck(OnCheckRemoteConnectionListener.RemoteConnectionCheckResult result, boolean showMqttPortAlert) {
        // Only the first call reports. With no listener the result is dropped, but the check still
        // counts as finished.
        if (mFinished) return;
        mFinished = true;
        unsubscribe();
        if (mListener != null) {
            mListener.remoteConnectionCheckFinished(result, showMqttPortAlert);
        }
    }

    private void unsubscribe() {
        // The null check covers a view destroyed before init subscribed.
        if (mEventBusHandler != null) {
            mEventBusHandler.unsubscribeFromAllEvents(this);
        }
    }
}
