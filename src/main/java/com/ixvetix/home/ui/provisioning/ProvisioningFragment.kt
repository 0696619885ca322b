/*
 * Runs the device provisioning screen as a thin view over a ProvisioningViewModel, which it
 * fetches from the registry by scopeId. Once the activity is created, the fragment registers an
 * observer and starts provisioning. Each state-change notification whose scope id matches goes to
 * render, which branches on the state's configuration string. Depending on that string, render
 * fills the info view, the network list, content rows, the bottom card, the buttons and the
 * progress bar, or it opens the bug report or help screens. The observer is registered in
 * onActivityCreated and onStart and removed in onStop. After both of those callbacks, a posted
 * render draws the state that is current at that time.
 */
package com.ixvetix.home.ui.provisioning

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.CommonViewConfigurations
import com.ixvetix.common.ui.view.CommonHeaderBar
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.common.ui.view.contentblocks.ContentBlockView
import com.ixvetix.common.ui.view.template.InfoViewAnimation
import com.ixvetix.common.ui.view.template.InfoViewImage
import com.ixvetix.common.ui.view.template.InfoViewTemplateData
import com.ixvetix.common.ui.view.template.InfoViewVideo
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.FeedbackCategory
import com.ixvetix.core.FeedbackGroup
import com.ixvetix.core.PlaybackType
import com.ixvetix.core.ProgressInfoItem
import com.ixvetix.core.ProgressInfoItemState
import com.ixvetix.core.ProvisioningViewModel
import com.ixvetix.core.ProvisioningViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.ResourceType
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.BugReportActivity
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.ProvisioningInfoViewTemplate
import com.ixvetix.home.component.webview.WebViewUtils
import com.ixvetix.home.databinding.LayoutProvisioningBinding

/**
 * Every user action on this screen goes back to viewModel. The views are only ever redrawn from
 * viewModel.currentState(), so the fragment keeps no provisioning state of its own.
 */
class ProvisioningFragment : IRobotBaseFragment() {


    /**
     * Assigned in onActivityCreated. Any use before that point throws
     * UninitializedPropertyAccessException, so header clicks and renders depend on that callback
     * having run.
     */
    private lateinit var viewModel: ProvisioningViewModel

    /**
     * Assigned in onCreateView. Its rootView is the root of the provisioning layout, and the other
     * view fields are looked up from it.
     */
    private lateinit var binding: LayoutProvisioningBinding

    /**
     * Shows the header, body and visual built by toInfoViewData, plus the rows supplied by
     * renderContent.
     */
    private lateinit var infoView: ProvisioningInfoViewTemplate

    private lateinit var header: CommonHeaderBar

    /**
     * Holds the suggested network, the help link and the available-network list. renderList finds
     * each of these by child id.
     */
    private lateinit var ssidList: ConstraintLayout

    /**
     * Bottom card with a text and an icon. renderContent shows it only when bottomCardText is
     * non-null, and renderList always hides it.
     */
    private lateinit var timer: LinearLayout

    /**
     * Made visible only by renderList. renderContent hides it, so list screens and content screens
     * do not overlap.
     */
    private lateinit var scrollviewSsidList: ScrollView

    /**
     * Refers to the view with id debugInfo, which is also what binding.debugInfo exposes.
     */
    private lateinit var debug: CustomTextView

    /**
     * Chooses which view model instance the factory returns. It also filters the observer
     * notifications this fragment renders. newInstance sets it before the fragment is attached.
     */
    private var scopeId: String by FragmentArgumentDelegate()

    /**
     * Create a new instance of the Fragment.
     */
    companion object {
        // Puts scopeId into the fragment's arguments through the delegate before returning the new
        // fragment.
        @JvmStatic
        fun newInstance(scopeId: String) = ProvisioningFragment().apply { this.scopeId = scopeId }
    }

    /**
     * Inflates without attaching to container because the fragment manager adds the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutProvisioningBinding.inflate(inflater, container, false)
        // Must run before the return so the lateinit view fields exist before any render.
        setupViews(binding.rootView)
        return binding.rootView
    }

    /**
     * Caches the child views and wires the header bar. The header icons, click handlers and
     * descriptions are set only if both drawables load; if either getDrawable returns null, the
     * header keeps its layout defaults.
     */
    private fun setupViews(rootView: View) {
        infoView = rootView.findViewById(R.id.infoView)
        ssidList = rootView.findViewById(R.id.ssidListContainer)
        scrollviewSsidList = rootView.findViewById(R.id.scrollview_ssid_list)
        timer = rootView.findViewById(R.id.timerContainer)
        debug = rootView.findViewById(R.id.debugInfo)
        header = rootView.findViewById<CommonHeaderBar>(R.id.titleBar).apply {
            requireContext().getDrawable(R.drawable.ic_learn_more)?.let { learnDrawable ->
                requireContext().getDrawable(R.drawable.ic_ui_close)?.let { closeDrawable ->
                    setMiddleIcon(learnDrawable) {
                        // When onHelpPressed returns false, the fragment opens the help web view
                        // itself. When it returns true, the view model takes care of the press.
                        if (!viewModel.onHelpPressed()) {
                            showHelp()
                        }
                    }
                    setEndIcon(closeDrawable) {
                        // Closing is decided by the view model; the fragment does not finish
                        // anything here.
                        viewModel.onClosePressed()
                    }
                    setMiddleIconDescription(R.string.accessibility_get_help_button)
                    setEndIconDescription(R.string.accessibility_exit_setup_button)
                    showIndicator(false)
                }
            }
        }
    }

    /**
     * The order matters here: resolve the view model, register the observer, then start
     * provisioning, so state changes made by startProvisioning reach the observer.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The factory is keyed by type name and scopeId. The cast throws ClassCastException if the
        // factory returns any other type.
        viewModel = RegistryService.getInstance().viewModelFactory.getViewModel(
            ProvisioningViewModel.getTypeName(),
            scopeId
        ) as ProvisioningViewModel

        viewModel.registerObserver(viewStateObserver)
        viewModel.startProvisioning()

        mLog.d(TAG, "onActivityCreated ${viewModel.currentState().headerId}")

        // Posting defers the render to a later message on the main looper, after this lifecycle
        // callback returns. It then draws whatever state is current at that moment, even if no
        // notification arrives.
        Handler().post {
            val viewState = viewModel.currentState()
            render(viewState)
        }
    }

    /**
     * Unregistering stops renders while the fragment is not visible. onStart registers the
     * observer again and repaints.
     */
    override fun onStop() {
        viewModel.unregisterObserver(viewStateObserver)
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // The view model is told about the start before the observer is attached.
        viewModel.onStarted()

        viewModel.registerObserver(viewStateObserver)

        mLog.d(TAG, "onStart ${viewModel.currentState().headerId}")
        Handler().post {
            val viewState = viewModel.currentState()
            render(viewState)
        }
    }

    /**
     * Draws the dialog for every configuration, including unknown ones, and then picks sections by
     * configuration. For example, "reconnectionError" draws the info view, plain text rows and
     * buttons. Any unlisted configuration string draws only the dialog.
     */
    private fun render(viewState: ProvisioningViewState) {
        renderDialog(viewState)

        when (viewState.configuration) {
            "SsidListConfiguration" -> {
                renderInfoView(viewState)
                renderList(viewState)
                renderButtons(viewState)
            }

            "Info",
            "GoToDeviceWifiSettings" -> {
                renderInfoView(viewState)
                // true selects progress rows with state icons. The error configurations below pass
                // false to get plain text rows.
                renderContent(viewState, true)
                renderButtons(viewState)
            }

            "reconnectionError" -> {
                renderInfoView(viewState)
                renderContent(viewState, false)
                renderButtons(viewState)
            }

            "AssetOwnedByOtherAccountConfiguration" -> {
                renderInfoView(viewState)
                renderContent(viewState, false)
                renderButtons(viewState)
                // renderProgress is called only for this configuration, so the progress bar is
                // updated for no other screen.
                renderProgress(viewState)
            }

            "ShowBugReportConfiguration" -> {
                // The bug report and help branches launch other screens and leave this fragment's
                // views as they were.
                showBugreport()
            }

            "ShowHelpContentConfiguration" -> {
                showHelp()
            }

            else -> {}
        }
    }

    /**
     * Makes the info view visible and fills it with the data built by toInfoViewData.
     */
    private fun renderInfoView(viewState: ProvisioningViewState) {
        infoView.visibility = View.VISIBLE
        infoView.populateView(viewState.toInfoViewData(), null)
    }

    /**
     * Chooses the row type with showProgress. A null infoItems passes an empty list to the info
     * view. This method also sets up the bottom card, hides the network list and shows debug text.
     */
    private fun renderContent(viewState: ProvisioningViewState, showProgress: Boolean) {
        if (showProgress) {
            val items: List<View> = viewState.infoItems?.mapNotNull { item ->
                createProgressItemView(item)
            } ?: listOf()
            infoView.setContentViews(items)
        } else {
            val items: List<View> = viewState.infoItems?.mapNotNull { item ->
                createSimpleItemView(item)
            } ?: listOf()
            infoView.setContentViews(items)
        }

        if (viewState.bottomCardText != null) {
            val text = viewState.bottomCardText
            timer.findViewById<TextView>(R.id.timerText)?.apply {
                // The text is captured in a local and resolved with formatString against the
                // fragment's context.
                this.text = text?.formatString(requireContext())
            }
            viewState.bottomCardIcon?.let { iconRscId ->
                timer.findViewById<ImageView>(R.id.timerIcon)?.apply {
                    // The icon value is turned into a drawable resource through
                    // DynamicResourcesUtils before it is set.
                    setImageResource(DynamicResourcesUtils.getImageResource(requireContext(), iconRscId))
                }
            }
            timer.visibility = View.VISIBLE
        } else {
            timer.visibility = View.GONE
        }

        // Content screens use the info view only, so the network list is hidden.
        scrollviewSsidList.visibility = View.GONE

        // The debug text is shown only when debugInfo is non-null. A later state with null
        // debugInfo leaves the earlier text and visibility as they were.
        viewState.debugInfo?.let { debug ->
            binding.debugInfo.text = debug
            binding.debugInfo.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the suggested header and container first, so they appear only when the state has a
     * suggestedSsidItem. It then rebuilds the available-network list and shows the scroll view.
     */
    private fun renderList(viewState: ProvisioningViewState) {
        val suggestedHeader = ssidList.findViewById<CustomTextView>(R.id.suggestedHeader)
        suggestedHeader.visibility = View.GONE

        val suggestedContainer = ssidList.findViewById<FrameLayout>(R.id.suggested)
        suggestedContainer.visibility = View.GONE

        viewState.suggestedSsidItem?.let { suggestedItem ->
            suggestedHeader?.let { header ->
                header.visibility = View.VISIBLE
                // The text comes from resourceDelegate by string key. If the delegate is null, the
                // header text is set to null.
                header.text = CommonViewConfigurations.resourceDelegate?.getStringResource(header.context, "oob_provisioning_ssid_list_suggested_network", null)
            }
            suggestedContainer?.let { container ->
                container.visibility = View.VISIBLE

                val contentBlockView = ContentBlockView(requireContext())

                contentBlockView.build(
                    ContentBlockData(
                        suggestedItem.name,
                        accessories = arrayListOf(
                            ContentBlockAccessory(ContentBlockAccessoryType.DISCLOSURE_INDICATOR),
                            ContentBlockAccessory(
                                type = ContentBlockAccessoryType.CUSTOM,
                                gravity = Gravity.START,
                                view = ImageView(container.context).apply {
                                    setImageDrawable(BitmapDrawable(container.context.resources, CommonViewConfigurations.resourceDelegate?.getImageResource(container.context, suggestedItem.icon)))
                                }
                            )),
                        actionHandler = object : ContentBlockActionHandler {
                            override fun onBlockClickAction() {
                                // The suggested network reports index -1 so it cannot collide with
                                // list indexes. With three listed networks, those report 0, 1 and
                                // 2, and the suggested one reports -1.
                                viewModel.onItemClick(-1)
                            }
                        }
                    )
                )
                // Clearing the container first keeps repeated renders from stacking content
                // blocks.
                container.removeAllViews()
                container.addView(contentBlockView)
            }
        }

        // The help link is shown only when helpUrl is non-null; this method does not hide it when
        // helpUrl is null.
        if (viewState.helpUrl != null) {
            val helpTextButton = ssidList.findViewById<CustomTextView>(R.id.linkButton)
            helpTextButton.text = CommonViewConfigurations.resourceDelegate?.getStringResource(helpTextButton.context, "oob_provisioning_ssid_list_help_link", null)
            helpTextButton.setOnClickListener {
                if (!viewModel.onHelpPressed()) {
                    showHelp()
                }
            }
            helpTextButton.visibility = View.VISIBLE
        }

        // Each network's list index is captured in its click handler, so a tap reports the
        // position that item had in ssidItems when this render ran.
        val data: List<ContentBlockData> = viewState.ssidItems.mapIndexed { index, item ->
            ContentBlockData(
                item.name,
                accessories = arrayListOf(
                    ContentBlockAccessory(ContentBlockAccessoryType.DISCLOSURE_INDICATOR),
                    ContentBlockAccessory(
                        type = ContentBlockAccessoryType.CUSTOM,
                        gravity = Gravity.START,
                        view = ImageView(context).apply {
                            setImageDrawable(BitmapDrawable(requireContext().resources, CommonViewConfigurations.resourceDelegate?.getImageResource(requireContext(), item.icon)))
                        }
                    )),
                actionHandler = object : ContentBlockActionHandler {
                    override fun onBlockClickAction() {
                        viewModel.onItemClick(index)
                    }
                }
            )
        }
        // A new list view is built on every render and replaces the previous child of listView.
        val contentBlockListView = ContentBlockListView(requireContext())
        val listData = ContentBlockListData(data.toTypedArray())
        listData.showTopDivider = true
        contentBlockListView.build(listData)
        val availableHeader = ssidList.findViewById<CustomTextView>(R.id.availableHeader)
        availableHeader?.let { header ->
            header.text = CommonViewConfigurations.resourceDelegate?.getStringResource(requireContext(), "oob_provisioning_ssid_list_available_networks", null)
        }
        val list = ssidList.findViewById<FrameLayout>(R.id.listView)
        list?.removeAllViews()
        list?.addView(contentBlockListView)

        // Shows the list screen and hides the bottom card, the reverse of what renderContent does.
        scrollviewSsidList.visibility = View.VISIBLE
        timer.visibility = View.GONE
    }

    /**
     * INVISIBLE keeps the bar's layout space while hidden. If the fragment has no view, nothing
     * happens.
     */
    private fun renderProgress(viewState: ProvisioningViewState) {
        view?.findViewById<ProgressBar>(R.id.progress)?.apply { visibility = if (viewState.isProcessing) View.VISIBLE else View.INVISIBLE }
    }

    /**
     * Shows a dialog on every render in which alertDialog is non-null. The OK, dismiss and neutral
     * callbacks map to the matching view model methods.
     */
    private fun renderDialog(viewState: ProvisioningViewState) {
        viewState.alertDialog?.let { descriptor ->
            showAlertDialog(
                descriptor,
                { viewModel.okAlertButtonPressed() },
                { viewModel.dialogDismissed() },
                { viewModel.neutralAlertButtonPressed() })
        }
    }

    /**
     * Picks one of three layouts. With no buttonId, all buttons are hidden. With a secondary id or
     * "reconnectionError", a primary/secondary pair is shown. Otherwise a single solid button is
     * shown. For example, buttonId set, secondaryButtonId null and configuration "Info" gives a
     * solid button that calls primaryButtonPressed.
     */
    private fun renderButtons(viewState: ProvisioningViewState) {
        when {
            viewState.buttonId == null -> {
                binding.solidButton.visibility = View.GONE
                binding.primaryButton.visibility = View.GONE
                binding.secondaryButton.visibility = View.GONE
            }

            // "reconnectionError" uses the pair layout even without a secondaryButtonId, because
            // its secondary action depends on supportPhone.
            viewState.secondaryButtonId != null || viewState.configuration == "reconnectionError" -> {
                binding.solidButton.visibility = View.GONE
                binding.primaryButton.visibility = View.VISIBLE
                binding.primaryButton.text = viewState.buttonId?.formatString(requireContext())
                binding.secondaryButton.text = viewState.secondaryButtonId?.formatString(requireContext())

                when (viewState.configuration) {
                    "GoToDeviceWifiSettings" -> {
                        binding.primaryButton.setOnClickListener {
                            // This opens the system Wi-Fi settings screen directly instead of
                            // notifying the view model.
                            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                        }
                    }
                    "GoToDeviceWifiSettings" -> {
                        binding.secondaryButton.visibility = View.VISIBLE
                        binding.secondaryButton.setOnClickListener {
                            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                        }
                    }
                    "reconnectionError" -> {
                        binding.primaryButton.setOnClickListener {
                            viewModel.primaryButtonPressed()
                        }

                        // When a support phone is present, the view model is notified first and
                        // then the dialer opens with the number filled in. ACTION_DIAL does not
                        // place the call. A phone of 123 gives the URI tel:123.
                        viewState.supportPhone?.let { phone ->
                            binding.secondaryButton.visibility = View.VISIBLE
                            binding.secondaryButton.setOnClickListener {
                                viewModel.secondaryButtonPressed()
                                startActivity(Intent(Intent.ACTION_DIAL
                                ).apply {
                                    data = Uri.parse("tel:$phone")
                                })
                            }
                        } ?: run {
                            // Without a support phone, reconnectionError shows only the primary
                            // button.
                            binding.secondaryButton.visibility = View.GONE
                        }
                    }
                    else -> {
                        // Any other configuration in the pair layout reports both presses to the
                        // view model.
                        binding.primaryButton.setOnClickListener {
                            viewModel.primaryButtonPressed()
                        }

                        binding.secondaryButton.visibility = View.VISIBLE
                        binding.secondaryButton.setOnClickListener {
                            viewModel.secondaryButtonPressed()
                        }
                    }
                }
            }

            else -> {
                binding.solidButton.visibility = View.VISIBLE
                binding.solidButton.text = viewState.buttonId?.formatString(requireContext())

                // In the single-button layout, the Wi-Fi settings configuration opens system
                // settings, and every other configuration reports a primary press.
                if (viewState.configuration == "GoToDeviceWifiSettings") {
                    binding.solidButton.setOnClickListener {
                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    }
                } else {
                    binding.solidButton.setOnClickListener {
                        viewModel.primaryButtonPressed()
                    }
                }
            }
        }
        // Applied after every branch: the close icon follows cancelable, and the help icon appears
        // only when a help URL exists.
        header.setEndIconVisibility(viewState.cancelable)
        header.setMiddleIconVisibility(viewState.helpUrl != null)
    }

    /**
     * Values from the descriptor take priority over the plain ids. The single visual is classified
     * by type, so at most one of image, video and animation is non-null. For example, a Video
     * visual with Loop playback gives InfoViewVideo(id, true) and null for the other two.
     */
    private fun ProvisioningViewState.toInfoViewData(): InfoViewTemplateData {
        val header = getHeader()
        // The descriptor's description is used as it stands. Otherwise subheaderId is formatted
        // through the context.
        val subheader = infoScreenDescriptor?.descriptionRscid ?: subheaderId?.formatString(requireContext())
        val infoViewImage = infoScreenDescriptor?.visual?.takeIf {
            it.type == ResourceType.Image
        }?.let{
            InfoViewImage(it.id)
        }
        val infoViewVideo = infoScreenDescriptor?.visual?.takeIf {
            it.type == ResourceType.Video
        }?.let {
            InfoViewVideo(it.id, it.playback?.type == PlaybackType.Loop)
        }
        val infoViewAnimation = infoScreenDescriptor?.visual?.takeIf {
            it.type == ResourceType.Animation
        }?.let {
            InfoViewAnimation(it.id, loop = it.playback?.type == PlaybackType.Loop)
        }
        return InfoViewTemplateData(
            header = header,
            body = subheader,
            image = infoViewImage,
            video = infoViewVideo,
            animation = infoViewAnimation
        )
    }

    /**
     * Appends the error code in parentheses when one is set. For example, a header of Setup failed
     * with errorCode 42 gives Setup failed (42).
     */
    private fun ProvisioningViewState.getHeader(): String? {
        val header = infoScreenDescriptor?.titleRscid ?: headerId?.formatString(requireContext())
        return errorCode?.let { "$header (${errorCode})" } ?: header
    }

    /**
     * Maps each row state to a visual: InProgress turns on the in-progress indicator, NotStarted
     * shows a bullet and Completed shows a checkmark. Rows fill the width and wrap their height.
     */
    private fun createProgressItemView(item: ProgressInfoItem): ProgressTextView {
        return ProgressTextView(requireContext()).apply {
            item.titleId?.formatString(requireContext())?.let {
                // The title is set only when titleId formats to a non-null string, and the second
                // text is left empty.
                setText(it, "")
            }
            when (item.state) {
                ProgressInfoItemState.InProgress -> {
                    setInProgress(true)
                }
                ProgressInfoItemState.NotStarted -> {
                    setImage(R.drawable.ic_bullet)
                }
                ProgressInfoItemState.Completed -> {
                    setImage(R.drawable.ic_checkmark)
                }
                ProgressInfoItemState.Failed -> {
                    TODO()
                }
            }
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * A null titleId leaves the row with no text.
     */
    private fun createSimpleItemView(item: ProgressInfoItem): TextView {
        return TextView(requireContext()).apply {
            text = item.titleId?.formatString(requireContext())
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Back handling is left entirely to the view model, and its result is returned as it stands.
     */
    override fun onBackPressed(): Boolean {
        return viewModel.onBackPressed()
    }

    /**
     * Opens the bug report screen with a fixed feedback group and category for this flow.
     */
    private fun showBugreport() {
        BugReportActivity.startNewInstanceWithCategory(
            requireContext(),
            FeedbackGroup.AppIssue,
            FeedbackCategory.AppIssueCannotAddRobot
        )
    }

    /**
     * Reads helpUrl from the state that is current at press time. It wraps the URL in a
     * full-screen web view payload with a localized title, then starts the webview component from
     * the registry.
     */
    private fun showHelp() {
        val title = context?.getString(R.string.common_questions)
        val url = viewModel.currentState().helpUrl
        val payload = WebViewUtils.getSimplePayload(url, title, "full_screen")

        val component =
            CommonUIComponentRegistry.instance.createComponent(
                arrayListOf(""),
                "webview",
                payload.toString()
            )

        component.start(requireContext())
    }

    /**
     * Returns early when there is no current state. It logs every notification but renders only
     * when the notification's scope id equals scopeId, so null ids and updates for other scopes
     * are ignored.
     */
    private val viewStateObserver = object : CoreViewModelCallback() {
        override fun onViewStateChanged(id: CoreViewModelIdentifier?) {
            val viewState = viewModel.currentState() ?: return

            mLog.d(TAG, "Received viewstate for ${viewState.configuration} configuration")

            if (id != null && scopeId == id.getScopeId())
                render(viewState)
        }
    }
}
