/*
 * Shows the part-health list for one robot, identified by assetId, and routes every user action to
 * a RobotHealthViewModel. The view model is created through the factory in onActivityCreated,
 * observed between onStart and onStop, and destroyed in onDestroyView, all under the same type
 * name and scope. State changes reach ViewModelActionHandler, which switches on the state's
 * configuration string to fill the adapter, show dialogs or the updating banner, or end the flow.
 * Completion results reach ViewModelCompletionCallback, which maps result codes to web components,
 * the help screen or a scripted guide. selectedItemPosition carries the tapped row from the
 * adapter callbacks through to the dialog and guide callbacks that act on it later.
 */
package com.ixvetix.home.coaching.robothealth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.getViewOrError
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.getNormalMargin
import com.ixvetix.common.ui.utils.getXNormalMargin
import com.ixvetix.common.ui.view.BannerView
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.ProductDetailPageFrom
import com.ixvetix.core.RobotHealthViewModel
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.webview.WebViewUtils
import com.ixvetix.home.fragments.BaseToolbarFragment
import com.ixvetix.scriptednavigation.ScriptedFragment
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen
import org.json.JSONObject

/**
 * Acts as the adapter's listener, so each row tap arrives here with its adapter position and is
 * passed on to the view model unchanged.
 */
class RobotHealthFragment : BaseToolbarFragment(), RobotHealthAdapterListener {
    lateinit var viewModel: RobotHealthViewModel
    private lateinit var adapter: RobotHealthAdapter
    private lateinit var shopAccessories: CustomTextView
    private lateinit var updatingBannerView: BannerView

    /**
     * Set by confirmReset and read once the adapter's reset animation ends, so the reason chosen
     * in a dialog reaches confirmResetPressed. It is null for a plain reset, because confirmReset
     * defaults its argument to null.
     */
    private var resetReason: String? = null
    private val actionHandler = ViewModelActionHandler()
    /**
     * Filled by newInstance and passed to the view model as a one-element list, to the adapter,
     * and to every component or flow this screen starts.
     */
    private var assetId by FragmentArgumentDelegate<String>()
    private val completionCallback = ViewModelCompletionCallback()
    /**
     * Row from the most recent reset, early-reset or show-me-how tap. It is cleared on confirm, on
     * cancel and on a cancelled scripted guide, and is read when a guide finishes.
     */
    private var selectedItemPosition: Int? = null
    private lateinit var robotName: CustomTextView
    private lateinit var helpButton: View

    override fun generateMainView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_robot_health, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The safe cast combined with requireNotNull throws IllegalArgumentException with this
        // message if the factory returns null or a different type. The type name and scope must
        // match the destroyViewModel call in onDestroyView.
        viewModel = requireNotNull(viewModelFactory.createViewModel(
                RobotHealthViewModel.getTypeName(),
                VIEW_MODEL_SCOPE,
                arrayListOf(assetId),
                "DEFAULT_VIEW_STATE",
                completionCallback) as? RobotHealthViewModel) { "Cannot get RobotHealthViewModel" }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before initialize so that state changes triggered by
        // initialization are delivered to the handler.
        viewModel.registerObserver(actionHandler)
        viewModel.initialize()
    }

    override fun onStop() {
        // Unregistering while stopped keeps state callbacks from touching the views while the
        // screen is in the background.
        viewModel.unregisterObserver(actionHandler)
        super.onStop()
    }

    override fun onBackPressed(): Boolean {
        // When a component event delegate is set, back presses go to it as a BACK_PRESSED event
        // instead of to the view model. Either way the method returns true, so the press is always
        // consumed.
        if(mComponentEventDelegate != null) {
            mComponentEventDelegate?.onEvent(mComponent, "BACK_PRESSED", "")
        } else {
            viewModel.backPressed()
        }
        return true
    }

    /**
     * Builds the header's back and learn-more buttons. The learn-more button is kept in helpButton
     * so that the Loading and Ready states can disable and re-enable it.
     */
    private fun initHeader() {
        val backButton = ImageButton(requireContext())
        backButton.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        backButton.background = null
        backButton.setImageResource(R.drawable.ic_arrow_back)
        backButton.contentDescription = getString(R.string.back_button_title)
        backButton.setOnClickListener { viewModel.backPressed() }
        setController(backButton, HeaderNavigationController.Position.PINNED_START)

        val learnMoreButton = ImageButton(activity)
        learnMoreButton.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        learnMoreButton.background = null
        learnMoreButton.setImageResource(R.drawable.ic_learn_more)
        learnMoreButton.setOnClickListener { viewModel.helpPressed() }
        helpButton = learnMoreButton
        setController(helpButton, HeaderNavigationController.Position.PINNED_END)

        val title = getString(R.string.robot_health)
        setTitle(title)

        allowScrollingTransition(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view model under the same key it was created with, so the next
        // onActivityCreated builds a fresh one.
        viewModelFactory.destroyViewModel(RobotHealthViewModel.getTypeName(), VIEW_MODEL_SCOPE)
    }

    private fun setupView(view: View) {
        // The banner's dismiss button only tells the view model. The banner itself hides later,
        // when a Ready state arrives with isUpdating false.
        updatingBannerView = view.getViewOrError<BannerView>(R.id.updatingBannerView).apply {
            setBackgroundColor(requireContext().getColor(R.color.background_accent))
            setBodyStyle(R.style.TextStyle_Compact_White)

            val xNormalMargin = getXNormalMargin()
            val normalMargin = getNormalMargin()

            setPadding(xNormalMargin, normalMargin, xNormalMargin, normalMargin)
            setTitle(getString(R.string.robot_health_updating_banner_title))
            setBody(getString(R.string.robot_health_updating_banner_description))
            setDismissButtonResource(ContextCompat.getDrawable(requireContext(), R.drawable.toolbar_close_mini)) {
                bannerClosed()
            }
        }
        adapter = RobotHealthAdapter(this, assetId)

        view.getViewOrError<RecyclerView>(R.id.recyclerView).apply {
            // A null item animator means setItems refreshes rows without the default change
            // animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            // Stable ids are switched on before the adapter is attached, because
            // RecyclerView.Adapter.setHasStableIds throws once the adapter has observers.
            this@RobotHealthFragment.adapter.setHasStableIds(true)
            setHasFixedSize(true)
            adapter = this@RobotHealthFragment.adapter
        }

        shopAccessories = view.getViewOrError<CustomTextView>(R.id.shopAccessories).apply {
            setOnClickListener { viewModel.shopAccessoriesPressed() }
        }
        robotName = view.getViewOrError(R.id.robotName)
        initHeader()
    }

    /**
     * Rebuilds the dialog state field by field from the view model's state. The three lambdas
     * follow the positive, neutral and negative text order, giving the worn-out reason, the broken
     * reason and a cancel.
     */
    private fun onEarlyResetAlertConfigurationState(alertDialogState: AlertDialogViewState) {
        val earlyResetAlertState = AlertDialogViewState(
            alertDialogState.id,
            alertDialogState.title,
            alertDialogState.titleText,
            alertDialogState.message,
            alertDialogState.messageText,
            alertDialogState.isCancelable,
            alertDialogState.positiveActionText,
            alertDialogState.neutralActionText,
            alertDialogState.negativeActionText
        )

        showAlertDialog(
            earlyResetAlertState,
            { confirmReset(reason = "robot_health_part_worn_out") },
            { confirmReset(reason = "robot_health_part_broken") },
            { cancelReset() }
        )
    }


    /**
     * The view model is not told directly. Instead the adapter animates the reset at the selected
     * row, and onResetAnimationFinished then sends the stored reason. With no selected row, no
     * animation starts from here.
     */
    private fun confirmReset(reason: String? = null) {
        resetReason = reason

        selectedItemPosition?.let {
            adapter.resetItemProgress(it)
        }

        selectedItemPosition = null
    }

    private fun cancelReset() {
        // Clears the stored row so that a later guide finish or confirm cannot act on the
        // cancelled item.
        viewModel.cancelResetPressed()

        selectedItemPosition = null
    }

    private fun bannerClosed() {
        viewModel.updatingBannerClosePressed()
    }

    /**
     * Animates only when visibility actually changes, so repeated Ready states with the same
     * isUpdating flag do not restart the slide. Hiding sets the banner to GONE after the slide-out
     * ends. If the fragment is not fully added, nothing is hidden and the banner stays visible.
     */
    private fun showUpdatingBanner(shouldShow: Boolean) {
        when {
            shouldShow && updatingBannerView.visibility != View.VISIBLE -> {
                updatingBannerView.visibleOrGone(true)
                val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_from_top)
                updatingBannerView.startAnimation(animation)

            }
            !shouldShow && updatingBannerView.visibility == View.VISIBLE -> {
                if (isFullyAddedToActivity()) {
                    val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_from_top)
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationRepeat(p0: Animation?) {
                        }

                        override fun onAnimationEnd(p0: Animation?) {
                    updatingBannerView.visibleOrGone(false)
                        }

                        override fun onAnimationStart(p0: Animation?) {
                        }
                    })
                    updatingBannerView.startAnimation(animation)
                }
            }

        }
    }

    override fun onOrderPartClicked(position: Int) {
        viewModel.orderNewPartPressed(position)
    }

    override fun onExpandClicked(position: Int) {
        viewModel.expandPressed(position)
    }

    override fun onInstallationGuideClicked(position: Int) {
        viewModel.installationGuidePressed(position)
    }

    /**
     * The position is kept for the reset dialog's confirm or cancel, which arrive without a
     * position.
     */
    override fun onResetClicked(position: Int) {
        selectedItemPosition = position
        viewModel.resetPressed(position)
    }

    override fun onEarlyResetClicked(position: Int) {
        selectedItemPosition = position
        viewModel.earlyResetPressed(position)
    }

    /**
     * The position is kept so that finishing the scripted maintenance guide can report which row
     * it was for.
     */
    override fun onShowMeHowClicked(position: Int) {
        selectedItemPosition = position
        viewModel.showMeHowPressed(position)
    }

    /**
     * Called by the adapter once the reset animation started in confirmReset completes.
     */
    override fun onResetAnimationFinished() {
        viewModel.confirmResetPressed(resetReason)
    }

    inner class ViewModelActionHandler : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            // Every branch reads the view model's current state rather than changeId.
            // Configuration strings not listed here are ignored.
            with(viewModel.currentState()) {
                when (configuration) {
                    "Ready" -> {
                        // Ready re-enables the header help button and the shop button that Loading
                        // disabled, and syncs the updating banner.
                        adapter.setItems(items)
                        shopAccessories.isEnabled = true
                        helpButton.isEnabled = true

                        showUpdatingBanner(this.isUpdating)
                    }
                    "Error" -> {
                        showAlertDialog(alertDialog, { viewModel.okPressed() })
                    }
                    "Loading" -> {
                        // Loading sets the robot name and the shop button title, and disables both
                        // buttons until a Ready state arrives.
                        this@RobotHealthFragment.robotName.text = this.robotName
                        shopAccessories.text = shopAccessoriesTitle
                        adapter.setItems(items)
                        shopAccessories.isEnabled = false
                        helpButton.isEnabled = false
                    }
                    "ResetAlert" -> showAlertDialog(alertDialog, { confirmReset() }, { cancelReset() })
                    "EarlyResetAlert" -> onEarlyResetAlertConfigurationState(alertDialog)
                    "Terminal" -> (activity as IRobotBaseActivity).navigator?.finishCurrentFlow()
                }
            }
        }
    }

    private inner class ViewModelCompletionCallback : CoreViewModelCompletionCallback() {
        override fun onComplete(nullableCompletionResult: CoreViewModelCompletionResult?) {
            // A null result gives a null code, which matches no branch, so nothing happens.
            val resultCode = nullableCompletionResult?.resultCode()
            when(resultCode){
                // message center
                1 ->{
                    // The non-null assertion holds here, because a non-null result code implies a
                    // non-null result.
                    val messageCenterPayload = nullableCompletionResult!!.payload().rawData();
                    val msgPayloadJson = WebViewUtils.getPayloadForMessageCenter(messageCenterPayload, "", "modal_view", assetId, null)
                    CommonUIComponentRegistry
                        .getInstance()
                        .createComponent(arrayListOf(assetId), "webview", msgPayloadJson.toString())
                        .start(requireContext())
                }
                // product detail page
                5 -> {
                    // Falls back to an empty product id when the payload or its raw data is null.
                    val productId = nullableCompletionResult!!.payload()?.rawData() ?: ""
                    val  jsonObject = JSONObject().apply {
                        put("product_sfcc_id", productId)
                        put("from", ProductDetailPageFrom.RobotHealth.name)
                    }.toString()

                    // The view model learns whether the product-detail component started. Any
                    // exception from creating or starting it is reported as false, with the same
                    // product id.
                    try {
                        CommonUIComponentRegistry
                            .getInstance()
                            .createComponent(arrayListOf(assetId), "product-detail", jsonObject)
                            .start(requireContext())
                        viewModel.pdpComponentCreated(true, productId)
                    } catch (e: Exception) {
                        viewModel.pdpComponentCreated(false, productId)
                    }
                }
                // robot health help
                3 ->{
                    // Opens the help screen as a new flow for the same asset.
                    requireActivity().getNavigator()?.startFlow(RobotHealthHelpFragment.newInstance(assetId), "RobotHealthHelp")
                }
                // part health survey
                4 -> {
                    // The survey component receives the literal "RobotHealth" as its payload.
                    CommonUIComponentRegistry
                        .getInstance()
                        .createComponent(arrayListOf(assetId), "part-health-survey", "RobotHealth")
                        .start(requireContext())
                }
                // ppf
                2 ->{
                    CommonUIComponentRegistry
                        .getInstance()
                        .createComponent(arrayListOf(assetId), "ppf-main", "")
                        .start(requireContext())
                }
                // scripted maintenance guide
                6 ->{
                    // Nothing happens when the payload's raw data is null or no navigator is
                    // available. The flow id is used both to build the fragment and as the flow's
                    // name.
                    nullableCompletionResult!!.payload().rawData()?.let { flowId ->
                        val navigator = requireActivity().getNavigator()
                        if (navigator != null) {
                            val scriptedFragment =
                                ScriptedFragment.newInstance(flowId, assetId)
                            // The listener is attached before the flow starts, so finishing or
                            // cancelling the guide reaches this fragment.
                            scriptedFragment.navigationStateChangeListener = ScriptedNavStateChangeListener()
                            navigator.startFlow(scriptedFragment, flowId)
                        }
                    }
                }
            }
        }
    }

    private inner class ScriptedNavStateChangeListener : ScriptedFragment.NavigationStateChangeListener {
        /**
         * Closes the guide flow, then reports the stored row to the view model. The row is not
         * cleared here.
         */
        override fun onFinish() {
            requireActivity().getNavigator()?.finishCurrentFlow()

            selectedItemPosition?.let { viewModel.maintenanceGuideFinished(it) }
        }

        override fun onCancel() {
            // A cancelled guide sends nothing to the view model, and only drops the stored row.
            requireActivity().getNavigator()?.finishCurrentFlow()

            selectedItemPosition = null
        }

        override fun onScreenChanged(screen: ScriptedScreen) = Unit
    }

    companion object {
        /**
         * The shared scope key used by both createViewModel and destroyViewModel.
         */
        private const val VIEW_MODEL_SCOPE = "RobotHealth"

        @JvmStatic
        fun newInstance(assetId: String) = RobotHealthFragment().apply {
            this.assetId = assetId
        }
    }

}
