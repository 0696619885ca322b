/*
 * Turns completion results from a per-asset global message view model into UI: alerts, modal
 * flows, started activities, banners, toasts and child components. start creates that view model
 * under a scope built from the asset id, after destroying any view model already under that scope,
 * and hands it the inner completion callback. finish unregisters and destroys it again. Each
 * completion whose scope matches is routed by result code in ViewModelCompletionCallback to a
 * private show or start helper, and many of those helpers report the user's choice back to the
 * same view model. globalMessageViewModel is lateinit and set only in start, so every method that
 * reads it must run after start, and flows, banners and toasts appear only when navigator or the
 * weakly held delegate is present.
 */
package com.ixvetix.home.appmain.globalmessaging

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.ixvetix.common.ui.extensions.doThisOnceWhen
import com.ixvetix.common.ui.navigation.stack.FlowTransitionStyle
import com.ixvetix.common.ui.navigation.stack.ModalFlowRootFragment
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.utils.navigationBarHeight
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.DNDBannerData
import com.ixvetix.core.GlobalMessageViewModel
import com.ixvetix.core.LocalizedStringDescriptor
import com.ixvetix.core.ModalInfoViewState
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.core.ReAddAxedaRobotInstructionDescriptor
import com.ixvetix.core.RegistryService
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.MapsActivityLauncher
import com.ixvetix.home.R
import com.ixvetix.home.RebootRobotFragment
import com.ixvetix.home.ResetTableViewActivity
import com.ixvetix.home.WifiSettingsActivity
import com.ixvetix.home.coaching.FeedbackCompleteFragment
import com.ixvetix.home.coaching.appreview.AppFeedbackFragment
import com.ixvetix.home.coaching.forcedmappingrun.MappingRunLoadingFragment
import com.ixvetix.home.coaching.forcedmappingrun.ShowForcedMappingFragment
import com.ixvetix.home.coaching.guidedmap.GuidedMapFlowIntroFragment
import com.ixvetix.home.coaching.guidedmap.GuidedMapFragment
import com.ixvetix.home.coaching.mapcopy.MapCopyMessageFragment
import com.ixvetix.home.coaching.scriptednavigation.day1onboarding.Day1OnboardingActivity
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.dialogs.FullscreenInfoDialogFactory
import com.ixvetix.home.extensions.formattedString
import com.ixvetix.home.fragments.HalfScreenModalFragment
import com.ixvetix.home.fragments.InfoscreenFragment
import com.ixvetix.home.interfaces.GlobalMessageViewDelegate
import com.ixvetix.home.ui.provisioning.ProvisioningFlowActivity
import com.ixvetix.home.util.IRUtils
import com.ixvetix.scriptednavigation.ScriptedFragment

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * The constructor arguments pass straight to BaseUIComponent, and the class reads asset data only
 * through the inherited mAssetIds and mAssetId.
 */
class GlobalMessageUIComponent(
    assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(
    assetIds,
    payload
) {

    companion object {
        /**
         * Prefix of the view model scope: finalScopeId appends a dash and the asset id, so asset
         * id "abc" gives "GlobalMessageViewModelScope-abc".
         */
        const val GLOBAL_MESSAGE_VIEW_MODEL_SCOPE = "GlobalMessageViewModelScope"

        // Log tags are cut to 23 characters.
        private fun logTagOf(type: Class<*>): String {
            val simpleName = type.simpleName
            // Names of 23 characters or fewer are kept whole. GlobalMessageUIComponent has 24
            // characters and becomes "GlobalMessageUIComponen", and ViewModelCompletionCallback
            // has 27 characters and becomes "ViewModelCompletionCall".
            return if (simpleName.length > 23) simpleName.substring(0, 23) else simpleName
        }

        private val LOG_TAG = logTagOf(GlobalMessageUIComponent::class.java)
    }

    /**
     * It is inner so it can read the enclosing component's context, navigator, finalScopeId and
     * view model. One instance is created per component and passed to createViewModel in start.
     */
    inner class ViewModelCompletionCallback : CoreViewModelCompletionCallback() {
        private val LOG_TAG = logTagOf(ViewModelCompletionCallback::class.java)

        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            mLog.d(LOG_TAG, "onComplete: called")

            // Only results tagged with this component's scope are handled. A null result also
            // fails the check, because null?.scopeId is null and finalScopeId never is, so
            // onGlobalMessageComplete always receives a non-null result.
            if (completionResult?.scopeId == finalScopeId) {
                onGlobalMessageComplete(completionResult)
            }
        }

        private fun onGlobalMessageComplete(completionResult: CoreViewModelCompletionResult?) {
            // The cast is to Activity?, so only a null context reaches the early return; a
            // non-null context that is not an Activity would throw here instead.
            val activity = context as Activity?
            if (activity == null) {
                // If we try to launch an activity on an invalid context, the application
                // will crash.
                mLog.e(LOG_TAG, "Receive global message on an invalid context.")
                return
            }

            if (activity.isDestroyed || activity.isFinishing) {
                // Presenting UI on a destroyed or finishing activity would crash.
                mLog.e(LOG_TAG, "Activity is Destroyed or isFinishing")
                return
            }

            // onComplete has already rejected null, so this block always runs once the activity
            // checks pass.
            completionResult?.let {
                // Evaluated but not used to filter the results.
                it.scopeId == finalScopeId
                it.typeId == globalMessageViewModel.type
                // Each result code either performs its UI action directly and yields null, or
                // yields a component name for the shared step after the when. Only code 1, and
                // code 5 when the activity is already resumed, yield a name, and codes not listed
                // do nothing.
                val componentName: String? = when (it.resultCode()) {
                    1 -> "new-feature"
                    18 -> {
                        // Code 18 looks up this asset's info and hands the Wi-Fi change step to
                        // WifiSettingsActivity on the current activity.
                        val assetInfo = PMIApplicationService.getInstance().getAsset(mAssetId).assetInfo
                        WifiSettingsActivity.proceedChangeWiFi(mAssetId, assetInfo, activity)
                        null
                    }
                    2 -> {
                        // The alert state is read from currentState() at handling time; if it is
                        // null, showAxedaRobotAlert shows nothing.
                        showAxedaRobotAlert(activity, globalMessageViewModel.currentState()?.axedaRobotAlert)
                        null
                    }
                    3 -> {
                        // Code 3 works the same way with the re-add instruction descriptor; a null
                        // descriptor returns early in showAxedaRobotInstruction.
                        showAxedaRobotInstruction(activity, globalMessageViewModel.currentState()?.reAddAxedaRobotInstruction)
                        null
                    }
                    5 -> {
                        // Only present the survey when no modal flow is active and app-main is the active flow.
                        if (navigator?.activeModalFlowId == null && navigator?.activeFlowId == "app-main") {
                            // Lifecycle is read only from IRobotBaseActivity hosts; any other
                            // activity type yields a null lifecycle and no survey.
                            val baseActivity: IRobotBaseActivity? = activity as? IRobotBaseActivity
                            val lifecycle = baseActivity?.lifecycle
                            if (lifecycle == null) {
                                null
                            } else if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                                "mission-survey"
                            } else {
                                // If the current Lifecycle is not yet at RESUMED or beyond,
                                // add the LifecycleEventObserver to present the missionSurvey when RESUMED,
                                // and stop listening to further Lifecycle changes.
                                lifecycle.addObserver(object : LifecycleEventObserver {
                                    override fun onStateChanged(
                                        source: LifecycleOwner,
                                        event: Lifecycle.Event
                                    ) {
                                        val state = source.lifecycle.currentState
                                        if (state == Lifecycle.State.RESUMED) {
                                            // The observer removes itself before creating the
                                            // component, so later RESUMED transitions cannot start
                                            // a second survey.
                                            source.lifecycle.removeObserver(this)
                                            // The payload is read from the captured result when
                                            // the resume happens, and falls back to an empty
                                            // string when absent.
                                            val payload = it.payload()?.rawData() ?: ""
                                            // The survey is started directly here, because the
                                            // when has already returned null by the time this
                                            // observer fires.
                                            CommonUIComponentRegistry.getInstance().createComponent(mAssetIds, "mission-survey", payload).start(activity)
                                        }
                                    }
                                })
                                null
                            }
                        } else {
                            null
                        }
                    }
                    6 -> {
                        // Code 6 builds a location access error dialog for this asset and shows it
                        // only if a navigator exists.
                        val dialog = FullscreenInfoDialogFactory.createLocationAccessErrorDialog(
                            activity, mAssetId)
                        navigator?.showDialog(dialog)
                        null
                    }
                    7 -> {
                        // Code 7 parses do-not-disturb data from the payload's raw JSON. If
                        // createFromJson returns null, neither the banner nor the popup appears.
                        val data = DNDBannerData.createFromJson(it.payload()?.rawData())
                        if (data != null) {
                            // The safe call skips building the banner entirely when no delegate is
                            // set or it has been cleared, and showBanner is passed through for the
                            // delegate to apply.
                            globalMessageViewDelegateRef?.get()?.presentBanner(createDoNotDisturbBanner(
                                data.name,
                                data.getTimePeriod()
                            ), data.showBanner)
                            // The popup depends only on needsPopup, so it can appear even when no
                            // delegate received the banner.
                            if (data.needsPopup) {
                                val dialog = FullscreenInfoDialogFactory.createActiveDoNotDisturbDialog(
                                    activity,
                                    mAssetId
                                )
                                navigator?.showDialog(dialog)
                            }
                        }

                        null
                    }
                    // Codes 8 to 11 step through app review: a yes/no/not-now prompt, the store
                    // page, a feedback modal, then a completion modal.
                    8 -> {
                        showPreAppReviewAlert()
                        null
                    }
                    9 -> {
                        showAppReviewAlert()
                        null
                    }
                    10 -> {
                        showAppReviewFeedback()
                        null
                    }
                    11 -> {
                        showAppReviewFeedbackComplete()
                        null
                    }
                    12 -> {
                        // Code 12 starts the do-not-disturb list component with an empty payload.
                        CommonUIComponentRegistry.getInstance().createComponent(mAssetIds, "do-not-disturb-list", "").start(activity)
                        null
                    }
                    13 -> {
                        // Code 13 treats the payload's raw data as the script id. The onboarding
                        // flow waits for the host's ON_RESUME, and a host that is not an
                        // IRobotBaseActivity skips it.
                        it.payload().rawData()?.let { scriptID ->
                            val lifecycleOwner = activity as? IRobotBaseActivity
                            lifecycleOwner?.doThisOnceWhen(Lifecycle.Event.ON_RESUME) {
                                showDDPMapOnboarding(scriptID)
                            }
                        }
                        null
                    }
                    14 -> {
                        showLimitExceededAlert()
                        null
                    }
                    15 -> {
                        // Code 15 opens the reset table screen for this asset and then finishes
                        // the current activity, which removes that activity from the back stack.
                        val intent = Intent(activity, ResetTableViewActivity::class.java)
                        intent.putExtra("ASSET_ID", mAssetId)
                        activity.startActivity(intent)
                        activity.finish()
                        null
                    }
                    16 -> {
                        showNotOwnedDetectedAlert()
                        null
                    }
                    17 -> {
                        // Code 17 starts the reboot flow under the id "RebootRobot".
                        val fragment = RebootRobotFragment.newInstance(mAssetId)
                        navigator?.startFlow(fragment, "RebootRobot")
                        null
                    }
                    19 -> {
                        showMapCopyMessage()
                        null
                    }
                    20 -> {
                        showMapCopy()
                        null
                    }
                    21 -> {
                        showAssetManualResetDetectedAlert()
                        null
                    }
                    22 -> {
                        showAssetRemovedAlert()
                        null
                    }
                    23 -> {
                        // Code 23 resolves the toast message with getStringFromDescriptor, so any
                        // args are formatted in. A null descriptor or a missing delegate shows
                        // nothing.
                        val toastDescriptor = globalMessageViewModel.currentState().toastDescriptor
                        toastDescriptor?.let { toast ->
                            val toastText = getStringFromDescriptor(activity, toast.message)
                            globalMessageViewDelegateRef?.get()?.presentToast(toast.mediaDescriptor, toastText, toast.requesterComponent)
                        }
                        null
                    }
                    24 -> {
                        showGuidedMapFlow()
                        null
                    }
                    25 -> {
                        // Code 25 shows the raw payload text as the alert message, or an empty
                        // message when there is no payload.
                        val missingFields = it?.payload()?.rawData() ?: ""
                        showMissingConnectionChecklistFieldsAlert(missingFields)
                        null
                    }
                    26 -> {
                        // Code 26 opens the live view component with the security check flag set.
                        startLiveView(activity)
                        null
                    }

                    27 -> {
                        // Code 27 builds the half-screen modal from the monitoring-job-ended view
                        // state in the current state.
                        val viewState = globalMessageViewModel.currentState()
                            .getMonitoringJobEndedViewState()
                        showLiveViewEndedView(activity, viewState)
                        null
                    }
                    32 -> {
                        val lifecycleOwner = activity as? IRobotBaseActivity
                        // The SKU string is passed unchanged once ON_RESUME arrives, while
                        // markAuroraOnboardingSeen runs immediately. The seen mark is therefore
                        // set before the onboarding screen actually appears, even if no resume
                        // ever comes.
                        lifecycleOwner?.doThisOnceWhen(Lifecycle.Event.ON_RESUME) {
                            showDay1Onboarding("4826446")
                        }
                        globalMessageViewModel.markAuroraOnboardingSeen()
                        null
                    }
                    31 -> {
                        // Code 31 dismisses the toast through the delegate, if there is one.
                        globalMessageViewDelegateRef?.get()?.dismissToast()
                        null
                    }
                    33 -> {
                        // Codes 33 and 34 show the same forced-mapping intro and differ only in
                        // the isGuidedMapFlow flag.
                        showForcedMappingRunIntro(isGuidedMapFlow = false)
                        null
                    }
                    34 -> {
                        showForcedMappingRunIntro(isGuidedMapFlow = true)
                        null
                    }
                    35 -> {
                        showGuidedMapFlowIntroRobotBehavior()
                        null
                    }
                    36 -> {
                        // Code 36 starts the "MappingRunLoading" flow that code 38 and
                        // showForcedMappingRunIntro later close.
                        showMappingRunLoading()
                        null
                    }
                    38 -> {
                        // Codes 38 and 39 close flows by the same ids that showMappingRunLoading
                        // and showForcedMappingRunIntro start them under.
                        navigator?.finishFlow("MappingRunLoading")
                        null
                    }
                    39 -> {
                        navigator?.finishFlow("ForcedMappingRun")
                        null
                    }
                    37 -> {
                        val iRobotApp = IRUtils.getIRobotApp()
                        // Customization starts only while the app is foregrounded. Otherwise the
                        // message is dropped, since nothing here stores it for later.
                        if (iRobotApp?.isAppForegrounded == true) {
                            val payload = it?.payload()?.rawData() ?: ""
                            startCustomization(payload)
                        }
                        null
                    }
                    else -> null
                }

                // This is the shared path for names from codes 1 and 5. The component is created
                // from the registry with the result's payload, or an empty string, and started on
                // the activity.
                componentName?.let { name ->
                    val payload = it.payload()?.rawData() ?: ""
                    CommonUIComponentRegistry.getInstance().createComponent(mAssetIds, name, payload).start(activity)
                }
            }
        }
    }

    /**
     * Assigned only in start. Any read before start, including from resume, pause or
     * setEventDelegate, throws UninitializedPropertyAccessException.
     */
    private lateinit var globalMessageViewModel : GlobalMessageViewModel
    private val viewModelCompletionCallback = ViewModelCompletionCallback()
    /**
     * Recomputed from mAssetId on each read. It is the key used to create and destroy the view
     * model, to filter completions, and it is passed to several fragments.
     */
    private val finalScopeId: String
        get() = "${GLOBAL_MESSAGE_VIEW_MODEL_SCOPE}-${mAssetId}"

    /**
     * Registered in start and unregistered in finish. View state changes are ignored because all
     * UI here is driven by the completion callback.
     */
    private val viewModelCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            // No action on view state changes.
        }
    }
    /**
     * Set by the host and held weakly, so it does not keep the delegate alive. When it is null or
     * cleared, banners, toasts and toast dismissal are skipped.
     */
    var globalMessageViewDelegateRef: WeakReference<GlobalMessageViewDelegate>? = null

    override fun start(context: Context) {
        super.start(context)
        // Broadcasts are registered before the view model exists; handleBroadcast does not read
        // the view model, so this order does not matter to it.
        registerBroadcast()
        // A missing factory throws, so start fails instead of leaving globalMessageViewModel
        // unset.
        val viewModelFactory = RegistryService.getInstance().viewModelFactory
            ?: throw IllegalArgumentException("View model factory doesn't exist.")

        // Any view model already registered under this type and scope is destroyed before a new
        // one is created with the same key.
        viewModelFactory.destroyViewModel(GlobalMessageViewModel.getTypeName(), finalScopeId)
        val viewModel = viewModelFactory.createViewModel(
            GlobalMessageViewModel.getTypeName(),
            finalScopeId,
            mAssetIds,
            "DEFAULT_VIEW_STATE",
            viewModelCompletionCallback
        )
        // A factory result that is not a GlobalMessageViewModel throws instead of being stored.
        globalMessageViewModel = viewModel as? GlobalMessageViewModel
            ?: throw IllegalArgumentException("Cannot create global message view model.")
        // The observer is registered, and the completion callback attached, before initialize
        // runs.
        globalMessageViewModel.registerObserver(viewModelCallback)
        globalMessageViewModel.initialize()
    }

    /**
     * finish reverses start, so it must follow start because it reads globalMessageViewModel. It
     * destroys the view model under the same type and scope key that start used.
     */
    override fun finish() {
        super.finish()
        unregisterBroadcast()
        globalMessageViewModel.unregisterObserver(viewModelCallback)
        RegistryService.getInstance().viewModelFactory.destroyViewModel(GlobalMessageViewModel.getTypeName(), finalScopeId)
    }

    /**
     * resume and pause are a pair that start and stop do-not-disturb monitoring, and both need
     * start to have run first.
     */
    fun resume() {
        globalMessageViewModel.startDoNotDisturbMonitoring()
    }

    fun pause() {
        globalMessageViewModel.stopDoNotDisturbMonitoring()
    }

    fun dismissNewContentToast() {
        globalMessageViewModel.dismissNewContentMessage()
    }

    /**
     * The delegate is stored in the base class and also passed to the view model together with
     * this component, so this must be called after start.
     */
    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        globalMessageViewModel.setComponentEventDelegate(this, delegate)
    }

    fun liveViewReadyPushNotificationReceived() {
        globalMessageViewModel.homeMonitoringLiveViewReadyPushNotificationReceived(mAssetId)
    }

    /**
     * Because of the context safe call, a null context does nothing. A null sku is stored as a
     * null "SKU" extra.
     */
    private fun showDay1Onboarding(sku: String? = null) {
        val intent = Intent(context, Day1OnboardingActivity::class.java)
        intent.putExtra("ASSET_ID", mAssetId)
        intent.putExtra("SKU", sku)
        context?.startActivity(intent)
    }

    /**
     * A null view state shows nothing. The only button is the positive one, and it reports the
     * press to the view model.
     */
    private fun showAxedaRobotAlert(context: Context, dialogviewState: AlertDialogViewState?) {
        dialogviewState?.let {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setTitle(getStringFromDescriptor(context, it.title))
                .setMessage(getStringFromDescriptor(context, it.message))
                .setPositiveButton(DynamicResourcesUtils.getString(context, it.positiveActionText)) { _, _ ->
                    globalMessageViewModel.axedaRobotAlertOKButtonPressed()
                }.show()
        }
    }

    /**
     * With null or empty args, the string is a plain lookup by id. Otherwise the args are spread
     * as varargs into the formatted lookup, so a single arg such as "Kitchen" fills one
     * placeholder.
     */
    private fun getStringFromDescriptor(context: Context, descriptor: LocalizedStringDescriptor): String {
        return if (descriptor.args.isNullOrEmpty()) {
            DynamicResourcesUtils.getString(context, descriptor.id)
        } else {
            DynamicResourcesUtils.getFormattedString(context, descriptor.id, *descriptor.args.toTypedArray())
        }
    }

    /**
     * Builds an info screen from the descriptor's header, image, single instruction line and alert
     * text, then starts it as the "InfoScreen" flow.
     */
    private fun showAxedaRobotInstruction(context: Context, descriptor: ReAddAxedaRobotInstructionDescriptor?) {
        descriptor ?: return
        val fragment = InfoscreenFragment.newInstance(
            DynamicResourcesUtils.getString(context, descriptor.getHeader()),
            DynamicResourcesUtils.getImageResource(context, descriptor.getImage()),
            true,
            arrayListOf(DynamicResourcesUtils.getString(context, descriptor.getInstruction())),
            DynamicResourcesUtils.getString(context, descriptor.getAlertText())
        )
        // The action button is built and attached on the fragment's first ON_RESUME. The callback
        // is registered here, before startFlow below shows the fragment.
        fragment?.doThisOnceWhen(Lifecycle.Event.ON_RESUME) {
            val component = ButtonComponent(ContextThemeWrapper(context, R.style.ButtonComponentStyle_Secondary))
            component.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            component.setText(DynamicResourcesUtils.getString(context, descriptor.getButtonTitle()))
            component.setTextAppearance(R.style.TextStyle_Compact_Heavy_Primary)
            // Tapping starts provisioning and finishes the host. The cast requires the context to
            // be an Activity, which holds for the caller with code 3.
            component.setOnClickListener {
                context.startActivity(Intent(context, ProvisioningFlowActivity::class.java))
                (context as Activity).finish()
            }
            fragment.attachActionButton(component)
        }
        navigator?.startFlow(fragment, "InfoScreen")
    }

    private fun showPreAppReviewAlert() {
        val context = context
        if(context == null) {
            mLog.e(LOG_TAG, "Receive global message on an invalid context.")
            return
        }

        // The dialog is not cancelable, so the user must pick one of the three buttons. Each
        // button reports to the view model, and "not now" also cancels the dialog.
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setMessage(R.string.rating_message)
            .setTitle(R.string.rating_title)
            .setPositiveButton(R.string.yes) { _, _ -> globalMessageViewModel.preAppReviewYesPressed() }
            .setNegativeButton(R.string.no) { _, _ -> globalMessageViewModel.preAppReviewNoPressed() }
            .setNeutralButton(R.string.not_now) { dialog, _ ->
                globalMessageViewModel.preAppReviewNotNowPressed()
                dialog.cancel()
            }.setCancelable(false)
            .show()
    }

    private fun showAppReviewAlert() {
        val context = context
        if(context == null) {
            mLog.e(LOG_TAG, "Receive global message on an invalid context.")
            return
        }

        val iRobotPackageName: String = context.packageName
        // Everything from the first ".beta" on is removed, so "com.example.app.beta" becomes
        // "com.example.app" and "com.example.beta.app" becomes "com.example". Names without
        // ".beta" are used unchanged.
        val betaSuffixIndex: Int = iRobotPackageName.indexOf(".beta")
        if (betaSuffixIndex == -1) {
            goToStoreUsing(context, iRobotPackageName)
        } else {
            val releaseApplicationId: String = iRobotPackageName.substring(0, betaSuffixIndex)
            goToStoreUsing(context, releaseApplicationId)
        }
    }

    private fun showAppReviewFeedback() {
        val context = context
        if(context == null) {
            mLog.e(LOG_TAG, "Receive global message on an invalid context.")
            return
        }

        val fragment = AppFeedbackFragment.newInstance(mAssetId)
        fragment.submitAction = {
            GlobalScope.launch(Dispatchers.Default) {
                globalMessageViewModel.appReviewFeedbackSubmitPressed(it)
            }
        }
        // The feedback modal opens at the bottom with the feedback title. Closing it reports a
        // cancel to the view model before finishing the current flow.
        navigator?.showModalFlow(
            fragment,
            "AppReview",
            0,
            0,
            ModalFlowRootFragment.Position.BOTTOM,
            context.getString(R.string.app_feedback_title),
            endControllerAction = {
                globalMessageViewModel.appReviewFeedbackCancelPressed()
                navigator?.finishCurrentFlow()
            },
            contentDescription = context.getString(R.string.app_feedback_title)
        )
    }

    private fun showAppReviewFeedbackComplete() {
        val context = context
        if(context == null) {
            mLog.e(LOG_TAG, "Receive global message on an invalid context.")
            return
        }

        // The current flow, normally the feedback modal, is finished before the completion modal
        // opens. The fourth argument adds the navigation bar height to the dimension, for example
        // 300 + 48 = 348 pixels.
        navigator?.finishCurrentFlow()
        navigator?.showModalFlow(
            FeedbackCompleteFragment.newInstance(),
            "AppReview",
            0,
            context.dimensionPixelSize(R.dimen.mission_survey_custom_height) + context.navigationBarHeight(),
            ModalFlowRootFragment.Position.BOTTOM,
            endControllerAction = {
                navigator?.finishCurrentFlow()
            }
        )
    }

    private fun showDDPMapOnboarding(flowId: String) {
        val context = context
        if(context == null) {
            mLog.e(LOG_TAG, "Receive global message on an invalid context.")
            return
        }

        // Cancel only closes the scripted flow. Finish closes it and then opens the floor plan,
        // which requires the context to be an Activity.
        val fragment = ScriptedFragment.newInstance(flowId, mAssetId)
        fragment.navigationStateChangeListener = object : ScriptedFragment.NavigationStateChangeListener {
            override fun onCancel() {
                navigator?.finishCurrentFlow()
            }

            override fun onFinish() {
                navigator?.finishCurrentFlow()
                IRUtils.startFloorPlanActivity(context as Activity, mAssetId)
            }
        }
        navigator?.startFlow(fragment, "Onboarding")
    }

    private fun goToStoreUsing(context: Context, releaseApplicationId: String) {
        // The market scheme is tried first. NO_HISTORY keeps the store out of the history, and
        // NEW_DOCUMENT with MULTIPLE_TASK open it in its own task.
        val goToStoreIntent: Intent = Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse("market://details?id=${releaseApplicationId}"))
            .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        // If no installed app handles the market scheme, the same id is opened as a web store
        // page.
        if (goToStoreIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(goToStoreIntent)
        } else {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$releaseApplicationId")))
        }
    }

    /**
     * Builds the do-not-disturb row with white heading and body styles, a tinted icon and an
     * accent background. Tapping it reports to the view model.
     */
    private fun createDoNotDisturbBanner(name: String, time: String): SelectableRowComponent {
        val banner = SelectableRowComponent(context)
        updateBannerHeader(banner, name)
        updateBannerTime(banner, time)
        banner.setStartImage(generateDoNotDisturbIcon(banner.context))

        banner.setBackgroundColor(ContextCompat.getColor(banner.context, R.color.background_accent))
        banner.setOnClickListener {
            globalMessageViewModel.activeDNDBannerPressed()
        }
        return banner
    }

    private fun updateBannerHeader(
        banner: SelectableRowComponent,
        header: String
    ): SelectableRowComponent {
        // Returns the banner for chaining, though createDoNotDisturbBanner ignores the return
        // value.
        banner.setHeadingText(header)
        banner.setHeadingTextStyle(R.style.TextStyle_Compact_Heavy_White)
        return banner
    }

    private fun updateBannerTime(
        banner: SelectableRowComponent,
        time: String
    ): SelectableRowComponent {
        banner.setBodyText(time)
        banner.setBodyTextStyle(R.style.TextStyle_Compact_White)
        return banner
    }

    private fun generateDoNotDisturbIcon(context: Context): BitmapDrawable {
        // The bitmap is looked up by name through DynamicResourcesUtils and wrapped in a
        // BitmapDrawable, then tinted white_highlighted.
        val image = DynamicResourcesUtils.getImage(context,"do_not_disturb")
        val icon = BitmapDrawable(context.resources, image)
        icon.setTint(ContextCompat.getColor(context, R.color.white_highlighted))
        return icon
    }

    private fun showHomeMonitoringDiscoveryScreen(context: Context) {
        CommonUIComponentRegistry.getInstance().createComponent(mAssetIds, "home-monitoring-discovery-screen", "").start(context)
    }

    private fun showLimitExceededAlert() {
        val context = context
        if(context == null) {
            mLog.e(LOG_TAG, "Receive global message on an invalid context.")
            return
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        // The positive button reports the factory-reset choice. Dismiss only cancels the dialog
        // and does not tell the view model.
        builder.setMessage(R.string.robot_limit_exceeded_description)
            .setTitle(R.string.robot_limit_exceeded_title)
            .setPositiveButton(R.string.go_to_factory_reset) { _, _ -> globalMessageViewModel.limitExceededGoToFactoryResetPressed() }
            .setNeutralButton(R.string.dismiss) { dialog, _ ->
                dialog.cancel()
            }.setCancelable(false)
            .show()
    }

    private fun showNotOwnedDetectedAlert() {
        val context = context
        if(context == null) {
            mLog.e(LOG_TAG, "Receive global message on an invalid context.")
            return
        }

        // The asset name comes from the settings service and is formatted into the message. Both
        // buttons report the choice, and the dialog cannot be cancelled.
        val assetName = RegistryService.getInstance().getSettingsUIService(mAssetId).serviceData.name
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setMessage(context.getString(R.string.not_owned_detected_alert, assetName))
            .setPositiveButton(R.string.reboot_robot_button) { _, _ -> globalMessageViewModel.goToRebootPressed() }
            .setNegativeButton(R.string.robot_re_add_pop_up) { _, _ -> globalMessageViewModel.goToReAddPressed() }
            .setCancelable(false)
            .show()
    }

    private fun showMapCopyMessage() {
        // The fragment receives the same scope id that this component's view model was created
        // under.
        val fragment = MapCopyMessageFragment.newInstance(mAssetId, finalScopeId)
        navigator?.startFlow(fragment, "MapCopyMessage")
    }

    private fun showMappingRunLoading() {
        val fragment = MappingRunLoadingFragment.newInstance()
        navigator?.startFlow(fragment, "MappingRunLoading")
    }

    private fun startCustomization(payload: String) {
        context?.let {
            CommonUIComponentRegistry.getInstance().
            createComponent(mAssetIds, "customize-map", payload).start(it)
        }
    }

    private fun showForcedMappingRunIntro(isGuidedMapFlow : Boolean) {
        // Finish MappingLoadingFragment (if exists) before starting a new one,
        // so that the previous one is disposed
        if (navigator?.activeFlowId == "MappingRunLoading") {
            navigator?.finishCurrentFlow()
        }

        // The intro slides in under the "ForcedMappingRun" id, which code 39 later finishes.
        val fragment = ShowForcedMappingFragment.newInstance(assetId = mAssetId,
                                                             viewModelScopeId = finalScopeId,
                                                             isGuidedMapFlow = isGuidedMapFlow)
        navigator?.startFlow(fragment, "ForcedMappingRun", FlowTransitionStyle.SLIDE_IN)
    }

    private fun showGuidedMapFlowIntroRobotBehavior() {
        // Also receives finalScopeId and slides in under its own flow id.
        val fragment = GuidedMapFlowIntroFragment.newInstance(mAssetId, finalScopeId)
        navigator?.startFlow(fragment, "GuidedMapFlowIntro", FlowTransitionStyle.SLIDE_IN)
    }

    private fun showMapCopy() {
        val context = context
        if (context == null) {
            mLog.e(LOG_TAG, "Receive global message on an invalid context.")
            return
        }
        // Returns early on a null context, otherwise hands map copy to MapsActivityLauncher for
        // this asset.
        MapsActivityLauncher.launchMapCopy(context, mAssetId)
    }

    private fun showAssetManualResetDetectedAlert() {
        val context = context
        if (context == null) {
            mLog.e(LOG_TAG, "Receive global message on an invalid context.")
            return
        }

        // The title includes the asset name. Re-add and remove are the only ways out, because the
        // dialog is not cancelable.
        val assetName = RegistryService.getInstance().getSettingsUIService(mAssetId).serviceData.name
        val builder: AlertDialog.Builder = AlertDialog.Builder(context).apply {
            setTitle(context.getString(R.string.manual_reset_detected_robot_alert_title, assetName))
            setMessage(R.string.manual_reset_detected_robot_alert_message)
            setPositiveButton(R.string.robot_re_add_pop_up) { _, _ -> globalMessageViewModel.goToReAddPressed() }
            setNegativeButton(R.string.remove_robot_statement) { _, _ -> globalMessageViewModel.removeAssetButtonPressed() }
            setCancelable(false)
        }
        builder.show()

    }

    private fun showAssetRemovedAlert() {
        val activity = context as Activity?
        if (activity == null) {
            mLog.e(LOG_TAG, "Receive global message on an invalid context.")
            return
        }

        // The cast is to Activity?, as in onGlobalMessageComplete. OK shows the home screen for
        // the current asset and then finishes this activity.
        val assetName = RegistryService.getInstance().getSettingsUIService(mAssetId).serviceData.name
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setMessage(activity.getString(R.string.removed_message, assetName))
            .setPositiveButton(R.string.ok) { _, _ ->
                IRUtils.showHomeScreenForCurrentAsset(activity)
                activity.finish()
            }
            .setCancelable(false)
            .show()
    }

    private fun showGuidedMapFlow() {
        // Starts the guided map fragment for this asset with a slide-in transition.
        val fragment = GuidedMapFragment.newInstance(mAssetId)

        navigator?.startFlow(fragment, "GuidedMapFlow", FlowTransitionStyle.SLIDE_IN)
    }

    private fun showMissingConnectionChecklistFieldsAlert(missingFields : String) {
        val context = context
        if (context == null) {
            mLog.e(LOG_TAG, "Receive global message on an invalid context.")
            return
        }


        // The payload text becomes the message and the title is a fixed string; OK just cancels
        // the dialog.
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setMessage(missingFields)
            .setTitle("Missing connection checklist fields")
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.cancel() }
            .setCancelable(false)
            .show()
    }

    private fun startLiveView(context: Context) {
        // The payload is the JSON object {"isSecurityCheckNeeded":true}, serialized to a string
        // for the component.
        val payload = JSONObject().put("isSecurityCheckNeeded", true).toString()
        CommonUIComponentRegistry
            .getInstance()
            .createComponent(
                mAssetIds,
                "home-monitoring-live-view-screen",
                payload)
            .start(context)
    }

    private fun showLiveViewEndedView(context: Context, viewState: ModalInfoViewState) {
        // Primary reports the press to the view model and closes the flow. Dismiss only closes it,
        // and the secondary button does nothing.
        val fragment = HalfScreenModalFragment.newInstance(
            headerText = viewState.headerText,
            descriptionText = viewState.bodyText,
            imageId = viewState.imageId,
            primaryButtonText = context.formattedString(viewState.primaryButtonTextId),
            listener = object: HalfScreenModalFragment.OnClickListener {
                override fun onPrimaryButtonClicked() {
                    globalMessageViewModel.homeMonitoringMissionEndedPrimaryButtonPressed()
                    navigator?.finishCurrentFlow()
                }

                override fun onSecondaryButtonClicked() {
                    // Not needed
                }

                override fun onDismissButtonClicked() {
                    navigator?.finishCurrentFlow()
                }
            }
        )
        // The flow slides up, with null in the fourth position and a fully transparent color last.
        navigator?.startFlow(
            fragment,
            "HomeMonitoringLiveViewEnded",
            FlowTransitionStyle.SLIDE_UP,
            null,
            R.color.fully_transparent)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // Only the "guide-map" component type is handled, and eventType is ignored. A null payload
        // becomes an empty string, and a null context skips the start.
        if (componentType == "guide-map") {
            context?.let {
                CommonUIComponentRegistry.getInstance().createComponent(mAssetIds, "guide-map", receivedPayload?:"").start(it)
            }
        }
    }
}
