/*
 * Shows the launch screen: plays a frame animation, resolves any incoming link, runs a
 * SplashViewModel and then moves to the screen the model picks. onCreate first handles browsable
 * VIEW links and repeated launcher starts. It then builds the view model and registers the state
 * observer. On an IO coroutine it resolves the intent's link into app.dynamicURL, and only after
 * that calls start on the main thread. State changes drive the spinner and the error, Wi-Fi and
 * update dialogs. A completion waits for the animation job, then maps its result code to a
 * destination; retries come from dialog buttons or from returning from the bug report screen.
 */
package com.ixvetix.home.appstartup

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.AnalyticsSubsystem
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.DynamicLinksCallback
import com.ixvetix.core.FeedbackCategory
import com.ixvetix.core.FeedbackGroup
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.core.PropertyBuilder
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SplashData
import com.ixvetix.core.SplashViewModel
import com.ixvetix.core.platform.lifecycle.CoreViewModelCallbackDelegate
import com.ixvetix.core.platform.lifecycle.CoreViewModelCompletionCallbackDelegate
import com.ixvetix.core.platform.lifecycle.destroyCoreViewModel
import com.ixvetix.core.platform.network.utils.NetworkUtils
import com.ixvetix.home.AccountLoginActivity
import com.ixvetix.home.AppWelcomeActivity_
import com.ixvetix.home.BaseFragmentActivity
import com.ixvetix.home.BugReportActivity_
import com.ixvetix.home.IRobotApplication_
import com.ixvetix.home.R
import com.ixvetix.home.RobotsFollowAccountsActivity
import com.ixvetix.home.WebViewActivity
import com.ixvetix.home.animation.GraphicLoader
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.navigation.WebLinksHandler
import com.ixvetix.home.util.ClickLinkListener
import com.ixvetix.home.util.ClickLinkMovementMethod
import com.ixvetix.home.util.IRConstants
import com.ixvetix.home.util.IRUtils
import com.ixvetix.home.util.IRobotPrefs_
import com.ixvetix.home.util.PushNotificationUtils
import com.ixvetix.home.util.RendererUtils
import com.ixvetix.home.util.WifiSettingsOnClickListener
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SplashActivity : BaseFragmentActivity() {
    /**
     * Set only by initViewModel and cleared by destroyViewModel. The state callback does nothing
     * while this is null. The completion callback skips its checks when it is null but still
     * navigates.
     */
    private var viewModel: SplashViewModel? = null

    /**
     * Deferred created by playSplashAnimation. It completes after the start delay plus the hold
     * delay, and onComplete awaits it so navigation does not begin mid-animation. If it is still
     * null, the await is skipped.
     */
    private var animationJob: Deferred<Unit>?  = null
    // Views
    private lateinit var splashAnimation : ImageView
    private lateinit var loadingProgress : ProgressBar

    // Other items
    private val app = IRobotApplication_.getInstance()

    /**
     * Built while the activity is constructed, so it already exists when initViewModel passes it
     * to the view model factory.
     */
    private val viewModelCompletionCallback = CoreViewModelCompletionCallbackDelegate(
        SplashViewModelCompletionCallback(), this)

    /**
     * Registered on the view model in onCreate and unregistered in destroyViewModel before the
     * model is destroyed.
     */
    private val viewModelCallback = CoreViewModelCallbackDelegate(
        SplashViewModelCallback(), this)

    /**
     * Registered as a field initializer, so it exists before the activity starts. Any result from
     * the launched screen, whatever its code, makes the view model retry; the bug report screen
     * opened from the connection error dialog comes back through here.
     */
    private val activityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel?.retryButtonPressed()
    }

    //region Lifecycle
    override val requiresAssetContent = false
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, as the androidx splash screen library expects.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        // Open browsable VIEW links in a web view
        val intentAction = intent?.action
        val intentCategories = intent?.categories ?: setOf()
        val launchUri = intent?.data

        // A browsable VIEW link with data opens a web view, but the splash flow goes on. The same
        // URI is still passed to processDynamicLink below.
        if (Intent.ACTION_VIEW == intentAction && intentCategories.contains(
                Intent.CATEGORY_BROWSABLE
            )) {
            if (launchUri != null) {
                startActivity(
                    WebViewActivity.createIntent(
                        this,
                        launchUri.toString(),
                        "")
                )
            }
        }
        // Finish this instance if it is a repeated launcher start of an already running task
        if (!isTaskRoot &&
            intent.data == null &&
            intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            intent.action != null &&
            intent.action.equals(Intent.ACTION_MAIN)) {
            // Returning before setContentView means no views or view model are created.
            // destroyViewModel copes with the null view model when onDestroy runs.
            finish()
            return
        }
        setContentView(R.layout.activity_splash)
        RendererUtils.setupOpenGLRenderer(findViewById(R.id.splash_layout))

        // Find views
        splashAnimation = findViewById(R.id.splashAnimation)
        // Both views must be found before playSplashAnimation runs and before any view state
        // callback touches loadingProgress.
        loadingProgress = findViewById(R.id.loadingProgress)

        // Animation of splash screen
        playSplashAnimation()
        initViewModel()
        // The observer is registered before start is called in the coroutine below, so no early
        // state change is missed.
        viewModel?.registerObserver(viewModelCallback)
        // Start processing links first then everything else
        MainScope().launch(Dispatchers.IO) {
            app.dynamicURL = processDynamicLink(this@SplashActivity.intent?.data)
            withContext(Dispatchers.Main) {
                viewModel?.start()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        GraphicLoader.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyViewModel()
    }

    private fun initViewModel() {
        // Makes repeated calls no-ops while a model exists.
        if (viewModel != null) return
        // Throws IllegalArgumentException if the registry or factory is missing. The cast fails if
        // the factory returns another type. The scope id passed here must match the one used by
        // destroyCoreViewModel and by both require checks.
        val model = RegistryService.getInstance()?.viewModelFactory?.let { factory ->
            factory.createViewModel(SplashViewModel.getTypeName(), SPLASH_VIEW_MODEL_SCOPE, arrayListOf(""), "DEFAULT_VIEW_STATE", viewModelCompletionCallback) as SplashViewModel
        } ?: throw IllegalArgumentException("View model factory doesn't exist.")
        model.let {
            val pushNotificationScreenKey = intent.getStringExtra("push_notification_screen_id")
            // The last flag is true only when the push_notification_screen_id extra is present and
            // non-empty; processPushNotification later reads the same extra.
            val data = SplashData(IRConstants.CURRENT_ONBOARDING_VERSION, IRobotPrefs_(this).onboardingCompletedVersion().get(), pushNotificationScreenKey != null && pushNotificationScreenKey.isNotEmpty())
            mLog.v(LOG_TAG, "initialize view model with $data")
            it.initialize(data)
            val assetId = intent.getStringExtra("ASSET_ID")
            val messageType = intent.getStringExtra("push_type")
            // Falls back to the error_id extra when event_id is absent.
            val eventId = intent.getStringExtra("event_id") ?: intent.getStringExtra("error_id")
            // The push is forwarded only when all three extras are present; otherwise it is
            // silently skipped.
            if (assetId != null && messageType != null && eventId != null) {
                it.handlePushNotification(assetId, messageType, eventId)
            }
        }
        // Assigned only after initialize and push handling have run.
        viewModel = model
    }

    private fun destroyViewModel() {
        viewModel?.let {
            // Unregisters first, then destroys the model under the same type and scope key used to
            // create it.
            it.unregisterObserver(viewModelCallback)
            destroyCoreViewModel(SplashViewModel.getTypeName(), SPLASH_VIEW_MODEL_SCOPE)
        }
        viewModel = null
    }

    /**
     * Overridden with an empty body, so this screen does nothing here.
     */
    override fun checkPushNotificationIntentExtraForAssetId(): Unit {
    }

    private fun playSplashAnimation() {
        // Used twice: as the hold passed to the animation loader and as the final delay of
        // animationJob.
        val holdMilliSeconds = resources.getInteger(R.integer.animation_timing_extra)
        // Measure the view so its size can be passed to the animation loader
        splashAnimation.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // The measured width and height come from an UNSPECIFIED measure, so they reflect the
        // view's wanted size before layout.
        splashAnimation.background =
            GraphicLoader.getAnimationDrawable(this, SPLASH_ANIMATION_ASSET_KEY,
                SPLASH_ANIMATION_FRAMES_COUNT,
                holdMilliSeconds, false, splashAnimation.measuredWidth, splashAnimation.measuredHeight,
                1
            )
        splashAnimation.scaleType = ImageView.ScaleType.CENTER_INSIDE
        splashAnimation.adjustViewBounds = true
        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed. For example,
        // with a short timing of 200 and an extra timing of 1000, the drawable starts after 200 ms
        // and the job completes about 1200 ms after creation. The cast assumes the loader returned
        // an AnimationDrawable.
        animationJob = lifecycleScope.async() {
            delay(resources.getInteger(R.integer.animation_timing_short).toLong())
            (splashAnimation.background as AnimationDrawable).start()
            delay(holdMilliSeconds.toLong())
        }
    }
    //endregion

    //region observe view state
    inner class SplashViewModelCallback : CoreViewModelCallback() {
        /**
         * Throws IllegalArgumentException if a change arrives for another scope or type; the
         * checks run only while a view model exists.
         */
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            viewModel?.let { viewModel ->
                //Ensure this is for proper activity/view state
                require(SPLASH_VIEW_MODEL_SCOPE == changeId.scopeId) { "Invalid scope: " + changeId.scopeId }
                require(viewModel.type == changeId.typeId) { "Invalid view model type: " + viewModel.type }

                // A null state changes nothing. Otherwise spinner visibility follows every state,
                // and the configuration string picks the dialog.
                viewModel.currentState()?.let { state ->
                    //Show activity indicator if needed
                    loadingProgress.visibility = if (state.showActivityIndicator) View.VISIBLE else View.GONE

                    //Show/hide dialog in sync with activity indicator
                    state.configuration?.let { configuration ->
                        mLog.d(LOG_TAG, "[onViewStateChanged] $state")
                        when (configuration) {
                            "Loading" -> {
                                // "Loading" closes any open dialog and opens none.
                                if (alertDialogFragment != null) {
                                    alertDialogFragment?.dismiss()
                                }
                            }
                            "InternetNotAvailable" -> {
                                showConnectionErrorDialog(state.alertDialog)
                            }
                            "ServiceNotAvailable" -> {
                                // Only the service-unavailable case passes showLinks as true; the
                                // no-internet case uses the default false.
                                showConnectionErrorDialog(state.alertDialog, true)
                            }
                            "ConnectedToSoftAp" -> {
                                connectedToRobotSoftAp(state.alertDialog)
                            }
                            "NewAppVersionAvailable",
                            "NewAppVersionRequired" -> {
                                // Both version configurations share one dialog; what happens next
                                // is decided by the view model calls behind its buttons.
                                showNewAppVersionAvailableDialog(state.alertDialog, state.downloadAppUrl)
                            }
                            else -> {
                                mLog.w(LOG_TAG, "[onViewStateChanged] Unknown configuration: $configuration")
                            }
                        }
                    }
                }
            }
        }

        private fun connectedToRobotSoftAp(alertDialogViewState: AlertDialogViewState) {
            // The positive button goes through WifiSettingsOnClickListener, with the current
            // dialog and BUTTON_POSITIVE.
            val showAlert = {
                showAlertDialog(
                    alertDialogViewState, {
                        val listener = WifiSettingsOnClickListener(this@SplashActivity)
                        listener.onClick(alertDialogFragment?.dialog, DialogInterface.BUTTON_POSITIVE)
                    }
                )
            }

            // On Android 10 (Q) and later, only the alert is shown. From that version the
            // WifiManager disconnect, disableNetwork and reconnect calls below are deprecated for
            // ordinary apps.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                showAlert()
                return
            }

            val wifiManager = applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
            // The network id is read before disconnecting. The !! means a null current Wi-Fi info
            // throws here.
            val softApNetworkId = NetworkUtils.getCurrentWifiInfo()!!.networkId
            // If disconnect returns false, nothing else happens and no alert is shown.
            if (wifiManager.disconnect()) {
                mLog.d(LOG_TAG, "Connected to robot: Disconnected from robot SoftAP...")
                // Disable the robot SoftAP network so the phone does not try to reconnect
                // if the robot SoftAP is still in range
                if (!wifiManager.disableNetwork(softApNetworkId)) {
                    mLog.w(
                        LOG_TAG,
                        "Connected to robot: Failed to disable auto-reconnects to robot SoftAP"
                    )
                    // If the SoftAP network cannot be disabled, the flow falls back to the manual
                    // alert and does not attempt a reconnect.
                    showAlert()
                    return
                }

                // Reconnect to another Wi-Fi network
                if (!wifiManager.reconnect()) {
                    // A reconnect failure is only logged; no alert follows.
                    mLog.w(
                        LOG_TAG,
                        "Connected to robot: Failed to reconnect to a Wi-Fi network"
                    )
                }
            }
        }
    }

    /**
     * Observe the view model completion
     *
     */
    inner class SplashViewModelCompletionCallback : CoreViewModelCompletionCallback() {
        /**
         * The require checks run only while a view model exists, but navigation is always
         * scheduled. It runs in lifecycleScope, so it is dropped if the activity is destroyed
         * first.
         */
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
            viewModel?.let { viewModel ->
                require(SPLASH_VIEW_MODEL_SCOPE == completionResult.scopeId) { "Invalid scope: " + completionResult.scopeId }
                require(viewModel.type == completionResult.typeId) { "Invalid view model type: " + viewModel.type }
            }
            // Wait for the splash animation to finish before navigating to the next screen
            lifecycleScope.launch {
                animationJob?.await()
                handleCompletionResult(completionResult)
            }
        }

        private fun handleCompletionResult(completionResult: CoreViewModelCompletionResult) {
            // An absent payload becomes an empty string. The JSON-based handlers then fail into
            // navigationFailed.
            val payload = completionResult.payload()?.rawData() ?: ""
            mLog.d(LOG_TAG, "[onComplete] resultCode: ${completionResult.resultCode()}, payload: $payload")
            // Result codes: 0 home, 1 login, 2 welcome, 3 conflicting owners, 4 lost robots, 5
            // push target, 6 blocking component; any other code is only logged.
            when (completionResult.resultCode()) {
                0 -> toHome()
                1 -> toLogin()
                2 -> toWelcome(payload)
                3 -> toConflictedRobots(payload)
                4 -> toLostRobots(payload)
                5 -> processPushNotification()
                6 -> {
                    val componentViewModelIdentifier =
                        CommonUIComponentRegistry.getInstance().createComponent(
                            arrayListOf(""),
                            "blocking",
                            ""
                        )
                    // Starts a "blocking" common UI component from this activity without finishing
                    // it.
                    componentViewModelIdentifier.start(this@SplashActivity)
                }
                else -> mLog.e(
                    LOG_TAG,
                    "Unhandled SplashViewModel completion: " + completionResult.resultCode()
                )
            }
        }

        private fun toHome() {
            val url = app.dynamicURL
            try {
                if (url == null) throw Exception("URL is resolved but null for some reasons")
                // A null URL and a handler returning false are both turned into exceptions, so one
                // catch covers every way the link can fail. Only success finishes this activity.
                if (WebLinksHandler(this@SplashActivity, "").openDynamicURL(url)) finish() else throw Exception("WebLinksHandler failed to resolve link")
            } catch (e: Exception) {
                mLog.w(LOG_TAG, "Dynamic link could not be handled, continue normally...", e)
                // The fallback shows the home screen without finishing this activity here.
                IRUtils.showHomeScreenForCurrentAsset(this@SplashActivity)
            }
        }

        private fun toLogin() {
            // Require account login since the user is not signed in
            startActivity(AccountLoginActivity.getLoginIntent(this@SplashActivity, true))
            finish()
        }

        /**
         * A payload of {"existingUser":true} starts the welcome screen with existingUser true.
         * Invalid JSON or a missing or non-boolean key ends in navigationFailed.
         */
        private fun toWelcome(payload: String) {
            // Go to the welcome activity
            runCatching { JSONObject(payload) }
                .mapCatching { it.getBoolean("existingUser") }
                .onSuccess { existingUser ->
                    AppWelcomeActivity_.intent(this@SplashActivity)
                        .existingUser(existingUser)
                        .start()
                    finish()
                }
                .onFailure { navigationFailed("No information about onboarding: $it") }
        }

        /**
         * For {"numberOfAccounts":2}, the extras are hasConflictedRobots true,
         * numConflictingOwners 2 and an empty lostRobots list.
         */
        private fun toConflictedRobots(payload: String) {
            // Navigate to RobotsFollowAccountsActivity in a state that will display conflicting
            // robot ownership
            runCatching { JSONObject(payload) }
                .mapCatching { it.getInt("numberOfAccounts") }
                .onSuccess { numberOfAccounts ->
                    startActivity(
                        Intent(this@SplashActivity, RobotsFollowAccountsActivity::class.java)
                            .putExtra("hasConflictedRobots", true)
                            .putExtra("numConflictingOwners", numberOfAccounts)
                            .putStringArrayListExtra("lostRobots", arrayListOf())
                    )
                    finish()
                }
                .onFailure { navigationFailed("No number of conflicting robots: $it") }
        }

        /**
         * For {"robots":["a","b"]}, the list is [a, b]. A non-string element makes the cast throw
         * inside mapCatching, which becomes a failure.
         */
        private fun toLostRobots(payload: String) {
            runCatching { JSONObject(payload) }
                .mapCatching { it.getJSONArray("robots") }
                .mapCatching { jsonArray ->
                    // Collect the lost robots into a list
                    arrayListOf<String>()
                        .also { lostRobots ->
                            (0 until jsonArray.length()).forEach { index -> lostRobots.add(jsonArray.get(index) as String) }
                        }
                }
                .onSuccess { robots ->
                    startActivity(
                        Intent(this@SplashActivity, RobotsFollowAccountsActivity::class.java)
                            .putStringArrayListExtra("lostRobots", robots)
                    )
                    finish()
                }
                .onFailure {
                    navigationFailed("No lost robots: $it")
                }
        }

        private fun processPushNotification() {
            // Launch the push notification
            val messageType = intent.getStringExtra("push_notification_screen_id")
            // A missing or empty screen key falls back to the home screen.
            if (TextUtils.isEmpty(messageType)) {
                navigationFailed("No push notification payload: $intent")
                return
            }
            if (PushNotificationUtils.isAssetSpecificNotification(messageType)) {
                val assetId = intent.getStringExtra("ASSET_ID")
                // For asset-specific notifications, the ASSET_ID extra must be one of the
                // registered assets, otherwise the push is ignored.
                if (!PMIApplicationService.getInstance().assets.contains(assetId)) {
                    navigationFailed("Ignoring push for unregistered asset: $assetId")
                    return
                }

                // Switch to the correct asset if necessary
                if (assetId != IRUtils.getCurrentActiveAssetId()) {
                    // Switches the active asset first, so the target screen opens for the asset
                    // named in the push.
                    IRUtils.setCurrentActiveAssetInAppService(assetId)
                }
            }

            // Start the activity for the notification
            val pushNotificationClass = PushNotificationUtils.getPushNotificationActivityForKey(messageType)
            // All original intent extras are forwarded to the activity picked for the screen key.
            startActivity(
                Intent(this@SplashActivity, pushNotificationClass)
                    .putExtras(intent)
            )
            finish()
        }

        /**
         * Logs the error and shows the home screen, but does not finish this activity itself.
         */
        private fun navigationFailed(message: String) {
            mLog.e(LOG_TAG, "Navigation failed, $message")
            IRUtils.showHomeScreenForCurrentAsset(this@SplashActivity)
        }
    }

    private fun showConnectionErrorDialog(alertDialogViewState: AlertDialogViewState, showLinks : Boolean = false) {
        // The first action retries. The second opens the bug report screen through activityResult,
        // so coming back from it also triggers a retry.
        showAlertDialog(alertDialogViewState,{ viewModel?.retryButtonPressed() },{
            val intent = BugReportActivity_.intent(this)
                .defaultFeedbackGroup(FeedbackGroup.AppIssue)
                .defaultFeedbackCategory(FeedbackCategory.AppIssueStuckOnSplashScreen).get()
            activityResult.launch(intent)
        },showLinks = showLinks)
        // Runs right after showAlertDialog and relies on the fragment's dialog already existing.
        // If it is null, links in the message are not wired to the web view.
        alertDialogFragment?.dialog?.also { dialog ->
            dialog.findViewById<TextView>(android.R.id.message)?.apply {
                movementMethod = ClickLinkMovementMethod(object : ClickLinkListener {
                    override fun onClick(url: String) {
                        val intent = WebViewActivity.createIntent(this@SplashActivity,url, "")
                        startActivity(intent)
                    }
                })
            }
        }
    }

    private fun showNewAppVersionAvailableDialog(alertDialogViewState: AlertDialogViewState, downloadAppUrl: String) {
        // The view model is told about the update first. If no activity resolves the download URL,
        // a chooser is offered instead of a direct start.
        showAlertDialog(alertDialogViewState, {
            viewModel?.appUpdateButtonPressed()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(downloadAppUrl))
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                startActivity(Intent.createChooser(intent, "Choose browser"))
            }


        }, {
            // Declining only notifies the view model; what follows is decided by its next state or
            // completion.
            viewModel?.skipAppUpdateButtonPressed()
        })
    }
    //endregion

    private suspend fun processDynamicLink(originalUri: Uri?) = suspendCoroutine<String?> { cont ->
        mLog.d(LOG_TAG, "Processing received dynamic link: $originalUri")
        originalUri?.let {
            val callback = object : DynamicLinksCallback {
                override fun onSuccess(resolvedUrl: String) {
                    mLog.d(LOG_TAG, "Link processed! Resolved URL: $resolvedUrl")
                    val analytics = AnalyticsSubsystem.getInstance()
                    val properties = PropertyBuilder.create()
                    properties.addString("provisioning link", resolvedUrl)
                    // Each successfully resolved link is recorded as a "provisioning qr code
                    // scanned" analytics event that carries the URL.
                    analytics.trackPropertyEvent("provisioning qr code scanned", properties)
                    cont.resume(resolvedUrl)
                }

                override fun onFailure(originalUrl: String, error: String?) {
                    // If the link cannot be resolved, continue the flow as normal.
                    mLog.w(LOG_TAG, "Failed to fetch dynamic link, continue normally...", error ?: "")
                    cont.resume(null)
                }
            }
            RegistryService.getInstance().applicationUIService.serviceData.platformManager.dynamicLinksHandler.getDeepLinkURL(callback, it.toString())
        } ?: cont.resume(null)
    }

    companion object {
        private const val LOG_TAG = "SplashActivity"
        /**
         * The scope key shared by view model creation, destruction and both callback checks.
         */
        private const val SPLASH_VIEW_MODEL_SCOPE = "SplashViewModelScope"

        private const val SPLASH_ANIMATION_ASSET_KEY = "splash_animation_frame"
        /**
         * The number of frames the loader builds from the splash_animation_frame asset key.
         */
        private const val SPLASH_ANIMATION_FRAMES_COUNT = 25
    }
}
