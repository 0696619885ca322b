/*
 * Shows the discovery screen for one scope, driven by the DiscoveryViewModel that the registry
 * returns for that scope id. When the fragment starts or becomes visible, getVM fetches the view
 * model, registers an observer and posts one render of the current state. Later renders come from
 * the observer, and only for changes tagged with this fragment's scope. render picks a layout from
 * the state's configuration string: a list of discovered items, an info view, a manual
 * access-point screen, or a bug report or help launch. Hiding or stopping the fragment unregisters
 * the observer.
 */
package com.ixvetix.home.ui.discovery

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CommonHeaderBar
import com.ixvetix.common.ui.view.template.InfoViewImage
import com.ixvetix.common.ui.view.template.InfoViewTemplate
import com.ixvetix.common.ui.view.template.InfoViewTemplateData
import com.ixvetix.common.ui.view.template.InfoViewVideo
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.DiscoveryViewModel
import com.ixvetix.core.DiscoveryViewState
import com.ixvetix.core.FeedbackCategory
import com.ixvetix.core.FeedbackGroup
import com.ixvetix.core.LocalizedStringDescriptor
import com.ixvetix.core.PlaybackType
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
import com.ixvetix.home.util.IRUtils

/**
 * Also acts as the list adapter's click listener, so item taps reach the view model through
 * onItemClick.
 */
class DiscoveryFragment : IRobotBaseFragment() , DiscoveryListAdapter.OnClickListener {
    private lateinit var spinner: ProgressBar
    private lateinit var solidButton: ButtonComponent
    private lateinit var linkButton: ButtonComponent
    private lateinit var headerBar: CommonHeaderBar
    private lateinit var headerView: TextView
    private lateinit var infoView: ProvisioningInfoViewTemplate
    private lateinit var listView: RecyclerView

    /**
     * The adapter is created on first use with requireContext(), which first happens in
     * setupViews, so it needs an attached fragment.
     */
    private val adapter: DiscoveryListAdapter by lazy { DiscoveryListAdapter(requireContext(), this) }

    /**
     * Renders nothing if the view model has no state, or if the change id is null or belongs to
     * another scope.
     */
    private val viewStateObserver: CoreViewModelCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            val state: DiscoveryViewState = viewModel.currentState() ?: return
            mLog.d(TAG, "Received viewstate for " + state.configuration + " configuration")
            if (changeId != null && changeId.getScopeId() == scopeId) {
                render(state)
            }
        }
    }
    /**
     * Set by getVM, or by onStart while hidden. onStop, onBackPressed and the click handlers
     * assume it is already initialised.
     */
    lateinit var viewModel: DiscoveryViewModel
    /**
     * Must be set, as newInstance does, before the fragment starts, because both view model
     * lookups are keyed by it.
     */
    var scopeId by FragmentArgumentDelegate<String>()

    companion object {
        private const val TAG = "DiscoveryFragment"

        @JvmStatic
        fun newInstance(scopeId: String): DiscoveryFragment = DiscoveryFragment().apply {
            this.scopeId = scopeId
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = inflater.inflate(R.layout.layout_discovery, container, false)
        setupViews(result)
        return result
    }

    /**
     * A hidden fragment has already unregistered in onHiddenChanged, so only a visible one
     * unregisters here.
     */
    override fun onStop() {
        if (!isHidden) {
            this.viewModel.unregisterObserver(viewStateObserver);
        }

        super.onStop()
    }

    /**
     * When hidden, it only ensures a view model exists, without observing it, so that start() and
     * later calls have a target. When visible, getVM also registers and renders.
     */
    override fun onStart() {
        super.onStart()
        if (!isHidden) {
            getVM()
        } else if (!::viewModel.isInitialized) {
            viewModel = RegistryService.getInstance().viewModelFactory.getViewModel(DiscoveryViewModel.getTypeName(), this.scopeId) as DiscoveryViewModel
        }
        mLog.d(TAG, "onStart " + isHidden + " " + viewModel.currentState());
        this.viewModel.start()
    }

    /**
     * Returns whatever the view model answers for the back press.
     */
    override fun onBackPressed(): Boolean {
        return this.viewModel.onBackPressed()
    }

    private fun showBugreport() {
        // Opens the bug report screen with the group and category preset for the "cannot add
        // robot" issue.
        BugReportActivity.startNewInstanceWithCategory(
            requireContext(),
            FeedbackGroup.AppIssue,
            FeedbackCategory.AppIssueCannotAddRobot
        )
        viewModel.start()
    }

    /**
     * The page title comes from common_questions and the page address from the state's helpUrl.
     * The page opens as a full-screen webview component.
     */
    private fun showHelp() {
        val title = context?.getString(R.string.common_questions)
        val url = viewModel.currentState().helpUrl
        val params = WebViewUtils.getSimplePayload(url, title, "full_screen")
        CommonUIComponentRegistry.getInstance().createComponent(arrayListOf(""), "webview", params.toString()).start(requireContext())
        viewModel.start()
    }

    /**
     * A fragment shown again before it is resumed does not register here, because onStart's getVM
     * does that.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mLog.d(TAG, "onHidden " + hidden + " " + this);

        if (hidden) {
            this.viewModel.unregisterObserver(viewStateObserver);
        } else {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                getVM();
            }
        }
    }

    fun render(viewState: DiscoveryViewState) {
        // The buttons are set first. In AssetsList the link button becomes the primary one, and
        // the solid button is the primary one in every other configuration.
        renderButtons(viewState, viewState.configuration == "AssetsList")

        // AppFlipAlert dialogs get only OK and cancel callbacks. Every other dialog gets OK,
        // dismissed and neutral callbacks.
        if (viewState.configuration == "AppFlipAlert") {
            viewState.alertDialog?.let { showAlertDialog(it,
            { this.viewModel.okAlertButtonPressed() }, { this.viewModel.cancelAlertButtonPressed() })
            }
        } else {
            viewState.alertDialog?.let { showAlertDialog(it,
            { this.viewModel.okAlertButtonPressed() },
            { this.viewModel.dialogDismissed() },
            { this.viewModel.neutralAlertButtonPressed() })
            }
        }

        when (viewState.configuration) {
            "AssetsList" -> {
                renderListView(viewState)
            }
            "NoRobotsFound" -> {
                renderInfoView(viewState)
                // NoRobotsFound is the only branch that also fills the bullet-point content.
                renderContent(viewState)
            }
            "ManualApSelect" -> {
                renderInfoView(viewState)
                // Replaces the listener set in renderButtons, so the primary button opens the
                // system Wi-Fi settings instead of calling primaryButtonPressed.
                solidButton.setOnClickListener {
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }
                // Runs after populateView, so this scale type overrides whatever the template set
                // for its image.
                view?.findViewById<ImageView>(InfoViewTemplate.IMAGE_VIEW_ID)?.scaleType = ImageView.ScaleType.CENTER_INSIDE
            }
            "ShowBugReportConfiguration" -> {
                showBugreport()
            }
            "ShowHelpContentConfiguration" -> {
                showHelp()
            }
            else -> {}
        }
    }

    private fun renderButtons(viewState: DiscoveryViewState, linkButton: Boolean) {

        // The parameter linkButton shadows the field of the same name, which is why the field is
        // reached through this.linkButton.
        val primaryButton: ButtonComponent = if (linkButton) this.linkButton else solidButton
        val secondaryButton: ButtonComponent = if (linkButton) solidButton else this.linkButton

        viewState.buttonId?.let {
            primaryButton.visibility = View.VISIBLE
            // With no buttonId the primary button is hidden; otherwise its label is formatted from
            // the same descriptor.
            primaryButton.text = viewState.buttonId.formatString(requireContext())
            primaryButton.setOnClickListener {
                viewModel.primaryButtonPressed()
            }
        } ?:
            run { primaryButton.visibility = View.GONE }

        // The secondary button is always hidden
        secondaryButton.visibility = View.GONE
        // The help icon shows only when the state carries a help URL.
        headerBar.middleIconVisibility = viewState.helpUrl != null
    }

    private fun renderListView(viewState: DiscoveryViewState) {
        listView.visibility = View.VISIBLE
        infoView.visibility = View.GONE
        headerView.visibility = View.VISIBLE
        val headerText = viewState.title?.formatString(requireContext()) ?: ""
        headerView.text = headerText
        adapter.discoveredItems = viewState.discoveredItems
        // The spinner stays visible while the list is empty: with 0 items it is shown, and with 3
        // items it is hidden.
        spinner.visibility = if (viewState.discoveredItems.size > 0) View.GONE else View.VISIBLE
    }

    private fun renderInfoView(viewState: DiscoveryViewState) {
        listView.visibility = View.GONE
        infoView.visibility = View.VISIBLE
        headerView.visibility = View.GONE
        spinner.visibility = View.GONE
        infoView.populateView(viewState.toInfoViewData(), null)
    }

    /**
     * Content views are replaced only when the descriptor has a bullet list. Otherwise the
     * previously set views stay.
     */
    private fun renderContent(viewState: DiscoveryViewState) {
        viewState.infoScreenDescriptor?.descriptionBulletPointRscids?.let {
            infoView.setContentViews(it.map { descriptor -> createContentItemView(descriptor) })
        }
    }

    /**
     * Has to run before any render, because render uses the lateinit views assigned here.
     */
    private fun setupViews(rootView: View) {

        val titleBar: CommonHeaderBar = rootView.findViewById(R.id.titleBar)

        // Icons are only configured when both drawables are available
        run {
            val middleIcon = requireContext().getDrawable(R.drawable.ic_learn_more) ?: return@run
            val rightIcon = requireContext().getDrawable(R.drawable.ic_ui_close) ?: return@run
            // The help icon calls showHelp itself only when onHelpPressed returns false.
            titleBar.setMiddleIcon(middleIcon) { _ ->
                if (!viewModel.onHelpPressed()) {
                    showHelp()
                }
            }
            titleBar.setEndIcon(rightIcon) { _ ->
                viewModel.onClosePressed()
            }
            titleBar.setMiddleIconDescription(R.string.accessibility_get_help_button)
            titleBar.setEndIconDescription(R.string.accessibility_exit_setup_button)
            titleBar.showIndicator(false)
        }

        this.headerBar = titleBar;

        solidButton = rootView.findViewById(R.id.solidButton)
        linkButton = rootView.findViewById(R.id.linkButton)

        headerView = rootView.findViewById(R.id.header)

        spinner = rootView.findViewById(R.id.loading)
        infoView = rootView.findViewById(R.id.infoView)

        listView = rootView.findViewById(R.id.listView)
        // This first access creates the lazy adapter.
        listView.adapter = adapter
    }

    override fun onItemClick(id: Int) {
        this.viewModel.onItemClick(id)
    }

    /**
     * Builds one bullet line. If formatString yields null, it returns an empty TextView with no
     * layout params.
     */
    private fun createContentItemView(item: LocalizedStringDescriptor): TextView {
        val view = TextView(requireContext(), null, 0, R.style.TextStyle_Body_Light)
        item.formatString(requireContext())?.let {
            // Each argument is treated as a drawable name and resolved to its resource id.
            // getIdentifier gives 0 for a name that is not found.
            val args = ArrayList(item.args.map { view.resources.getIdentifier(it, "drawable", requireContext().packageName) })

            // The "@img" markers in the text are matched against the resolved ids. Any resulting
            // map is stored under index 0, the first text in the list passed to getSpannableText.
            val resourcePair = IRUtils.mapPatternToResource(it, "@img", args)
            val resourceMap = mutableMapOf<Int, Map<Int, Int>>()
            resourcePair.second?.let {
                resourceMap[0] = it
            }
            val spannable = IRUtils.getSpannableText(view, listOf(resourcePair.first, ""), resourceMap, true)
            view.setText(spannable)
            view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return view
    }

    private fun getVM() {
        // The view model is fetched from the factory again on every call, keyed by its type name
        // and scopeId.
        viewModel = RegistryService.getInstance().viewModelFactory.getViewModel(DiscoveryViewModel.getTypeName(), this.scopeId) as DiscoveryViewModel

        viewModel.registerObserver(viewStateObserver)
        // The first render is posted to the current thread's looper instead of running inline.
        // That way the screen shows the current state even before any change notification arrives.
        Handler().post {
            render(viewModel.currentState())
        }
    }

    private fun DiscoveryViewState.toInfoViewData(): InfoViewTemplateData {
        val header = this.getHeader()
        // The description uses the descriptor's resource id when present, and falls back to
        // subheaderId.
        val descriptionText = this.infoScreenDescriptor?.descriptionRscid?.let { DynamicResourcesUtils.getString(requireContext(), it) } ?: this.subheaderId?.formatString(requireContext())

        // A visual becomes an image only when its type is Image and a video only when its type is
        // Video, so at most one of the two is non-null. A video loops when its playback type is
        // Loop.
        return InfoViewTemplateData(header, descriptionText, this.infoScreenDescriptor?.visual?.run {
            if (this.type == ResourceType.Image) InfoViewImage(id, null) else null
        }, this.infoScreenDescriptor?.visual?.run {
            if (this.type == ResourceType.Video) InfoViewVideo(id, this.playback?.type == PlaybackType.Loop) else null
        })
    }


    private fun DiscoveryViewState.getHeader(): String? {
        val headerText = this.infoScreenDescriptor?.titleRscid?.let { DynamicResourcesUtils.getString(requireContext(), it) } ?: this.title?.formatString(requireContext())
        // An error code is appended in parentheses: a header "Title" with error code 7 becomes
        // "Title (7)".
        return errorCode?.let { "$headerText ($errorCode)" } ?: headerText
    }
}
