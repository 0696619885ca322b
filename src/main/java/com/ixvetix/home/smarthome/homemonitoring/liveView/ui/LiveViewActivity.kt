/*
 * Hosts the live-view flow. It reads the asset id, payload and map-flow flag from the launch
 * intent, then builds and starts a coordinator of the matching type. It finishes when the
 * coordinator completes or when back navigation has no screens left to pop. It also owns the
 * orientation state that its fragments see through liveOrientationData. The rotate action locks
 * the activity to sensor portrait or sensor landscape, and a configuration change turns that
 * request into a value. Sensor results cached in orientationFromSensorManager can release the lock
 * after a delay when auto-rotate is on.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.WindowManager
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ixvetix.common.ui.bridge.AppUIComponentBridge
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.common.ui.navigation.stack.OnBackPressed
import com.ixvetix.core.CoordinatorCompletionDelegate
import com.ixvetix.core.CoordinatorCompletionResult
import com.ixvetix.core.CoreCoordinator
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.navigation.NavigationHandlerImpl
import com.ixvetix.home.smarthome.homemonitoring.liveView.util.orientation
import kotlin.Pair
import kotlinx.coroutines.Job

class LiveViewActivity : IRobotBaseActivity() {
    /**
     * Holds Configuration.ORIENTATION_* values and starts at portrait;
     * LiveViewActionHeaderFragment observes it.
     */
    private val _liveOrientationData = MutableLiveData<Int>()
    val liveOrientationData = _liveOrientationData
    private val exitEvent = "TO_EXIT"
    private var isFromMapFlow: Boolean = false
    private var orientationProviderJob: Job? = null
    private var orientationFromSensorManager: Pair<Int, Int>? = null
    private var coordinator: CoreCoordinator? = null
    private val coordinatorCallback = object : CoordinatorCompletionDelegate {
        // In the map flow, a TO_EXIT result goes to the clean screen and leaves this activity
        // running. Any other result, or any result outside the map flow, finishes the coordinator
        // passed in (the parameter, not the field) and then the activity.
        override fun onComplete(coordinator: CoreCoordinator?, result: CoordinatorCompletionResult?) {
            if (isFromMapFlow && result?.type == exitEvent) {
                AppUIComponentBridge.getInstance().goToCleanScreen(this@LiveViewActivity)
                return
            }
            coordinator?.finish()
            finish()
        }
    }

    override fun onBackPressed() {
        handleOnBackInvoked()
    }

    fun handleOnBackInvoked() {
        internalHandleBackNavigation()
    }

    private fun internalHandleBackNavigation() {
        // Does nothing when no navigator is set. A top fragment that implements OnBackPressed gets
        // the first chance and stops further handling by returning true. Otherwise the stack is
        // popped, and when nothing can be popped the coordinator and the activity are finished.
        navigator?.let { navigator ->
            (navigator.peekFragment() as? OnBackPressed)?.let { onBackPressed ->
                if (onBackPressed.onBackPressed()) return else Unit
            }
            if (!navigator.popScreen()) {
                coordinator?.finish()
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Seeds a value before any sensor or configuration event, so observers such as the header
        // fragment start from portrait.
        _liveOrientationData.value = Configuration.ORIENTATION_PORTRAIT
        // The returned job is kept so onDestroy can cancel it; each sensor result arrives through
        // onOrientationAvailableFromSensor.
        orientationProviderJob = orientation(this, true, ::onOrientationAvailableFromSensor)
        setNavigator(FlowNavigationController(this, supportFragmentManager, android.R.id.content))
        val assetId = intent.getStringExtra(ASSET_ID) ?: ""
        val payload = intent.getStringExtra(PAYLOAD) ?: ""
        val isFromWaypointRefinementFlow = intent.getBooleanExtra(IS_FROM_MAPS_FLOW, false)
        isFromMapFlow = isFromWaypointRefinementFlow

        val coordinatorType = if (isFromMapFlow) {
            "WaypointRefinementCoordinator"
        } else {
            "HomeMonitoringLiveCoordinator"
        }

        val navigationHandler = NavigationHandlerImpl(
            this, supportFragmentManager, android.R.id.content
        )

        // The payload string is wrapped in JSON of the form {"type":"LIVE_VIEW","payload":...},
        // using the key names of LiveViewPayload.
        coordinator = RegistryService.getInstance().coordinatorFactory.createCoordinator(
            coordinatorType,
            arrayListOf(assetId),
            Gson().toJson(LiveViewPayload("LIVE_VIEW", payload)),
            coordinatorCallback,
            navigationHandler
        )
        coordinator?.start()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val activityOrientation = requestedOrientation
        // A locked request maps straight to a value: for example, after handleRotatePressed
        // requests SENSOR_LANDSCAPE, a configuration change sets LANDSCAPE. Any other locked value
        // leaves the data unchanged.
        if (activityOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            when (activityOrientation) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> {
                    _liveOrientationData.value = Configuration.ORIENTATION_LANDSCAPE
                }

                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT -> {
                    _liveOrientationData.value = Configuration.ORIENTATION_PORTRAIT
                }
            }
        } else {
            // When unlocked and no sensor pair is cached yet, nothing is updated. Otherwise the
            // auto-rotate setting picks the pair's second value when it is on and its first value
            // when it is off. A missing setting counts as on, because the default passed is 1.
            val (reverseOrientation, nonReverseOrientation) = orientationFromSensorManager
                ?: return
            val autoRotate = Settings.System.getInt(
                contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1
            ) == 1
            _liveOrientationData.value = if (autoRotate) {
                nonReverseOrientation
            } else {
                reverseOrientation
            }
        }
    }

    fun handleRotatePressed() {
        // Toggles from the current value: PORTRAIT requests sensor landscape, while LANDSCAPE or a
        // null value requests sensor portrait. The live data itself only changes later, in
        // onConfigurationChanged.
        val newOrientation = when (liveOrientationData.value) {
            Configuration.ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        requestedOrientation = newOrientation
    }

    private fun onOrientationAvailableFromSensor(sensorOrientations: Pair<Int, Int>) {
        val (reverseOrientation, nonReverseOrientation) = sensorOrientations
        // cache the latest orientation change
        orientationFromSensorManager = sensorOrientations
        val autoRotate = Settings.System.getInt(
            contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1
        ) == 1
        // When both values of the pair are equal and auto-rotate is on, the lock set by
        // handleRotatePressed is released after 800 ms on the main looper. Later configuration
        // changes then take the sensor branch of onConfigurationChanged.
        if (reverseOrientation == nonReverseOrientation && autoRotate) {
            Handler(Looper.getMainLooper()).postDelayed({
                // release the requested orientation unless the activity is destroyed or finishing
                if (!isDestroyed && !isFinishing) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }, DELAY_IN_MS_TO_RESET_SCREEN_ORIENTATION)
        }
    }

    override fun onDestroy() {
        // Stops the orientation job started in onCreate.
        orientationProviderJob?.cancel()
        super.onDestroy()
    }

    companion object {
        private const val ASSET_ID = "asset_id"
        private const val PAYLOAD = "payload"
        private const val IS_FROM_MAPS_FLOW = "isFromMapFlow"
        private const val DELAY_IN_MS_TO_RESET_SCREEN_ORIENTATION = 800L

        fun start(context: Context, assetId: String, payload: String, isFromMapFlow: Boolean) {
            val intent = Intent(context, LiveViewActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an activity.
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of this
            // one in that task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(ASSET_ID, assetId)
            intent.putExtra(PAYLOAD, payload)
            intent.putExtra(IS_FROM_MAPS_FLOW, isFromMapFlow)
            context.startActivity(intent)
        }
    }

    /**
     * Gson serializes this class in onCreate, and the SerializedName values fix the JSON keys.
     */
    private data class LiveViewPayload(
        @SerializedName("type") val type: String,
        @SerializedName("payload") val payload: String
    )
}
