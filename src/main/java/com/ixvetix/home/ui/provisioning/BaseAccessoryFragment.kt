/*
 * Base screen for activating an accessory. onCreate gets an ActivateAccessoryViewModel from the
 * registry factory, keyed by scopeId. Between onStart and onStop, an observer passes each state
 * change whose scope matches to render. The views are lateinit fields set in initializeViews, so
 * that method must run on the inflated layout before renderInfoView or renderInfoTemplate. The
 * base render only shows alert dialogs. Taps on the link, the close icon, the button, list rows
 * and dialog buttons all go back to the view model, which then issues new states.
 */
package com.ixvetix.home.ui.provisioning

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CommonHeaderBar
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.common.ui.view.template.InfoViewAction
import com.ixvetix.common.ui.view.template.InfoViewImage
import com.ixvetix.common.ui.view.template.InfoViewTemplate
import com.ixvetix.common.ui.view.template.InfoViewTemplateData
import com.ixvetix.common.ui.view.template.InfoViewVideo
import com.ixvetix.core.ActivateAccessoryViewModel
import com.ixvetix.core.ActivateAccessoryViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.PlaybackType
import com.ixvetix.core.RegistryService
import com.ixvetix.core.ResourceType
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.webview.WebViewUtils

abstract class BaseAccessoryFragment : IRobotBaseFragment() {

    companion object {
        private const val TAG = "BaseAccessoryFragment"
    }

    protected lateinit var viewModel: ActivateAccessoryViewModel
    protected lateinit var infoView: InfoViewTemplate
    /**
     * Read from the fragment arguments through the delegate. It chooses which view model instance
     * the factory returns and filters which state changes get rendered.
     */
    protected var scopeId: String by FragmentArgumentDelegate()

    private lateinit var button: ButtonComponent
    private lateinit var container: ViewGroup
    private lateinit var header: CommonHeaderBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.viewModel = RegistryService.getInstance().viewModelFactory
            .getViewModel(ActivateAccessoryViewModel.getTypeName(), scopeId) as ActivateAccessoryViewModel
        // onStop removes the observer, so onStart adds it again each time the fragment becomes
        // visible after a stop.
        viewModel.registerObserver(viewStateObserver)
    }

    override fun onStart() {
        super.onStart()
        viewModel.registerObserver(viewStateObserver)
    }

    protected fun initializeViews(view: View) {
        infoView = view.findViewById(R.id.infoView)
        infoView.setHyperlinkAction {
            viewModel.onLinkPressed()
        }

        container = view.findViewById(R.id.container)
        val headerBar = view.findViewById<CommonHeaderBar>(R.id.titleBar)
        // The close icon and its settings are applied only when the drawable resolves. If
        // getDrawable returns null, the header keeps its layout defaults.
        this.requireContext().getDrawable(R.drawable.ic_ui_close)?.let {
            headerBar.setEndIcon(it) {
                viewModel.onClosePressed()
            }
            headerBar.setEndIconVisibility(true)
            headerBar.setEndIconDescription(R.string.accessibility_exit_setup_button)
            headerBar.showIndicator(false)
        }
        header = headerBar

        val cta = view.findViewById<ButtonComponent>(R.id.solidButton)
        button = cta
        cta.setOnClickListener {
            viewModel.primaryButtonPressed()
        }
    }

    override fun onStop() {
        viewModel.unregisterObserver(viewStateObserver)
        super.onStop()
    }

    /**
     * Builds one row with a disclosure indicator for each item in the current state. Tapping a row
     * passes that item's additionalInfo to activateAccessory.
     */
    private fun generateDeviceList() {
        val blocks = viewModel.currentState().items.map { device ->
            ContentBlockData(
                title = device.title,
                description = device.descriptionText,
                accessories = arrayListOf(ContentBlockAccessory(ContentBlockAccessoryType.DISCLOSURE_INDICATOR)),
                actionHandler = object : ContentBlockActionHandler {
                    override fun onBlockClickAction() {
                        super.onBlockClickAction()
                        viewModel.activateAccessory(device.additionalInfo)
                    }
                }
            )
        }.toTypedArray()

        val blockList = ContentBlockListData(blocks)
        blockList.showTopDivider = true
        // The list is rebuilt from scratch on each call. Clearing the container first stops
        // repeated renders from stacking several lists.
        container.removeAllViews()
        val view = ContentBlockListView(requireContext())
        view.build(blockList)
        container.addView(view)
    }

    /**
     * Only handles the optional alert. The OK button calls okAlertButtonPressed and a dismissal
     * calls dialogDismissed. Overrides draw the rest of the screen and can call super to keep the
     * alert behaviour.
     */
    protected open fun render(viewState: ActivateAccessoryViewState) {
        mLog.d(TAG, "render viewstate for ${viewState.configuration} configuration")

        viewState.alertDialog?.let {
            showAlertDialog(it,
                {
                    viewModel.okAlertButtonPressed()
                },
                {
                    viewModel.dialogDismissed()
                })
        }
    }

    /**
     * Opens the state's help URL as a modal web view component. A null or empty URL is only
     * logged, so helpClosed is not called in that case.
     */
    protected fun renderHelpContent(viewState: ActivateAccessoryViewState) {
        val helpUrl = viewState.helpUrl
        if (!helpUrl.isNullOrEmpty()) {
            val simplePayload = WebViewUtils.getSimplePayload(helpUrl, null, "modal_view")
            // Unsubscribes itself once the modal help flow has finished
            val exitFunction = object : () -> Unit {
                // This is an object expression rather than a lambda so that this refers to the
                // listener itself. That lets it pass itself to unsubscribe, where a lambda's this
                // would be the fragment.
                override fun invoke() {
                    getNavigator(requireActivity())?.unsubscribeModalFlowFinishedListener(this)
                    viewModel.helpClosed()
                }
            }
            // The finish listener is subscribed before the component starts, so the end of the
            // modal flow can reach helpClosed.
            getNavigator(requireActivity())?.subscribeModalFlowFinishedListener(exitFunction)
            val component =
                CommonUIComponentRegistry.getInstance()
                    .createComponent(arrayListOf(""), "webview", simplePayload.toString())
            component.start(requireContext())
        } else {
            mLog.d(TAG, "renderHelpContent has no helpURL")
        }
    }

    /**
     * Fills the info template, rebuilds the device list, then sets the button. The button is
     * visible with the formatted text only when buttonId is non-null, and GONE otherwise so it
     * takes no layout space.
     */
    protected fun renderInfoView(viewState: ActivateAccessoryViewState) {
        renderInfoTemplate(viewState)
        generateDeviceList()
        viewState.buttonId?.let {
            button.visibility = View.VISIBLE
            button.text = it.formatString(requireContext())
        } ?: run {
            button.visibility = View.GONE
        }
    }

    protected fun renderInfoTemplate(viewState: ActivateAccessoryViewState) {
        infoView.visibility = View.VISIBLE
        val data = createScreenData(viewState)
        infoView.populateView(data, viewState.infoScreenDescriptor?.assetId)
    }

    /**
     * Maps the optional descriptor onto template data. A null descriptor yields all-null fields.
     * The visual becomes either an image or a video depending on its type, and the other stays
     * null. For example, a visual of type Video with Loop playback gives a looping video and no
     * image.
     */
    private fun createScreenData(viewState: ActivateAccessoryViewState): InfoViewTemplateData {
        val infoScreenDescriptor = viewState.infoScreenDescriptor

        val title = infoScreenDescriptor?.titleRscid
        val description = infoScreenDescriptor?.descriptionRscid

        val hyperlink = infoScreenDescriptor?.hyperlinkRscid?.let {
            InfoViewAction(it)
        }
        val image = infoScreenDescriptor?.visual?.let {
            if (it.type == ResourceType.Image) {
                InfoViewImage(it.id, null)
            } else null
        }
        val video = infoScreenDescriptor?.visual?.let {
            if (it.type == ResourceType.Video) {
                InfoViewVideo(it.id, it.playback?.type == PlaybackType.Loop)
            } else null
        }

        val bulletPoints =
            infoScreenDescriptor?.descriptionBulletPointRscids?.map { it.id }
        return InfoViewTemplateData(
            title,
            description,
            image,
            video,
            hyperlink,
            bulletPoints
        )
    }

    /**
     * Ignores a null state or a null changeId. It renders only when the change's scopeId equals
     * this fragment's scopeId, so changes for other scopes do not redraw this screen.
     */
    private val viewStateObserver: CoreViewModelCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            val viewState = viewModel.currentState() ?: return
            mLog.d(
                TAG,
                "Received viewstate for ${viewState.configuration} configuration"
            )
            changeId?.let {
                if (scopeId == it.scopeId) {
                    render(viewState)
                }
            }
        }
    }
}
