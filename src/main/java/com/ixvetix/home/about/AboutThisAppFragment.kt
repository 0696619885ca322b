package com.ixvetix.home.about

import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.core.AboutThisAppViewModel
import com.ixvetix.core.AboutThisAppViewState
import com.ixvetix.core.CoreViewModel
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelFactory
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.UIComponent
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.webview.WebViewUtils
import com.ixvetix.home.fragments.BaseToolbarFragment
import com.ixvetix.home.util.IRUtils

import org.json.JSONObject

/**
 * The view model is built during construction, so a factory must already be registered when this
 * fragment is created, or construction throws IllegalArgumentException.
 */
class AboutThisAppFragment : BaseToolbarFragment() {
    companion object {
        /**
         * The same scope string is used to create the view model and to destroy it, so the two
         * calls refer to the same instance.
         */
        const val VIEW_MODEL_SCOPE = "AboutThisAppFragment"

        @JvmStatic
        fun newInstance() = AboutThisAppFragment()
    }

    /**
     * One callback object is kept so that register and unregister are given the identical
     * observer.
     */
    private val aboutThisAppViewModelCallback = AboutThisAppViewModelCallback()
    private val aboutThisAppViewModel: AboutThisAppViewModel

    init {
        val factory: CoreViewModelFactory? = RegistryService.getInstance().viewModelFactory
        requireNotNull(factory) { "View model factory doesn't exist." }

        val arguments = arrayListOf("")
        // The factory receives a single empty-string argument; the safe cast turns a view model of
        // the wrong type into null, which requireNotNull then rejects.
        val vm: CoreViewModel? =
                factory.createViewModel(
                        AboutThisAppViewModel.getTypeName(),
                        VIEW_MODEL_SCOPE,
                        arguments,
                        "DEFAULT_VIEW_STATE",
                        null)
        // Verify that the factory returned a valid viewModel.
        aboutThisAppViewModel =
                requireNotNull((vm as? AboutThisAppViewModel)) { "Cannot create about this app view model." }
    }

    override fun generateMainView(
            layoutInflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // parent itself.
        return layoutInflater.inflate(R.layout.about_this_app_layout, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeader()

        // The lateinit views are bound here, before onStart registers the observer, so
        // handleReadyState finds them assigned.
        mainText = view.findViewById(R.id.aboutMainText)
        appVersionText = view.findViewById(R.id.appVersion)
        logo = view.findViewById(R.id.aboutLogo)
        copyrightRow = view.findViewById(R.id.noticesListItem)
        copyrightRow.setOnClickListener {
            // Get the active asset ID
            val assetId = IRUtils.getCurrentActiveAssetId()

            // Get the copyright URL from service data
            val serviceData =
                    RegistryService.getInstance().applicationUIService.serviceData
            val copyrightURL: String = serviceData.getCopyrightNoticesURL()

            // Prepare the widget payload for web view header
            val webViewPayload: JSONObject = WebViewUtils.getPayloadForMessageCenter(
                    copyrightURL, getString(R.string.copyright_notices), "modal_view", assetId, null
            )

            // Start the widget
            val globalInstance = CommonUIComponentRegistry.getInstance()
            // A null asset ID becomes an empty string in the component argument list, while the
            // payload above receives the raw value.
            val component: BaseUIComponent =
                    globalInstance.createComponent(arrayListOf(assetId ?: ""), "webview", webViewPayload.toString())
            // The web view component is started against the host activity rather than this
            // fragment.
            component.start(requireActivity())
        }
    }

    /**
     * The event is forwarded only when a delegate is set, and true is returned in every case, so
     * the press counts as handled even with no delegate.
     */
    override fun onBackPressed(): Boolean {
        mComponentEventDelegate
                ?.onEvent(mComponent as UIComponent, "BACK_PRESSED", "");
        return true
    }

    private fun initHeader() {
        // 1. Create the back image button
        val backBtn = ImageButton(requireContext())
        backBtn.layoutParams =
                ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Clearing the background leaves only the arrow icon visible in the header slot.
        backBtn.background = null

        // 2. Set the back arrow icon
        backBtn.setImageResource(R.drawable.ic_arrow_back)

        // 3. Set its onclick to call onBackPressed
        backBtn.setOnClickListener { onBackPressed() }

        // 4. Set this button to the pinned header position
        setController(backBtn, HeaderNavigationController.Position.PINNED_START)

    }

    override fun onStart() {
        super.onStart()
        // Registering before load lets any state change raised by load reach the callback.
        aboutThisAppViewModel.registerObserver(aboutThisAppViewModelCallback)
        aboutThisAppViewModel.load()
    }

    override fun onStop() {
        super.onStop()
        // Only the observer is removed here; the view model lives on until onDestroy, so a restart
        // reloads into the same instance.
        aboutThisAppViewModel.unregisterObserver(aboutThisAppViewModelCallback)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Destroy the view model as it is no longer used.
        val typeName = AboutThisAppViewModel.getTypeName()
        viewModelFactory.destroyViewModel(typeName, VIEW_MODEL_SCOPE)
    }

    private lateinit var appVersionText: TextView
    private lateinit var logo: ImageView
    private lateinit var mainText: TextView
    private lateinit var copyrightRow: SelectableRowComponent

    private inner class AboutThisAppViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(CoreViewModelIdentifierRef: CoreViewModelIdentifier?) {
            // Check for null.
            if (CoreViewModelIdentifierRef == null) {
                val tag = AboutThisAppViewModelCallback::class.java.simpleName
                Log.w(tag.substring(0, 23), "onViewStateChanged: Not expecting changeId to be null. Ignoring!")
                return
            }

            CoreViewModelIdentifierRef.getScopeId() == VIEW_MODEL_SCOPE
            CoreViewModelIdentifierRef.getTypeId() == aboutThisAppViewModel.getType()

            // Get the current view state.
            val viewState =
                    aboutThisAppViewModel.currentState()
            Log.d("AboutThisAppViewState", "About this app View State: $viewState")
            // Any configuration other than "Ready" is only logged and leaves the views unchanged.
            if (viewState.getConfiguration() == "Ready") {
                handleReadyState(viewState)
            }
        }
    }

    private fun handleReadyState(viewState: AboutThisAppViewState) {
        // Update the title text.
        val title = DynamicResourcesUtils.getString(
                requireContext(),
                viewState.getTitleText().getId()
        ) ?: ""
        // A string ID that resolves to null yields an empty title rather than a failure.
        setTitle(title)

        mainText.text =
                DynamicResourcesUtils.getString(requireContext(), viewState.getAboutText().getId()) ?: ""

        // The installed app version name is the format argument inserted into the version text.
        val installedVersion = requireContext().packageManager
                .getPackageInfo(requireContext().packageName, 0).versionName ?: ""
        // The installed versionName is passed as the format argument, and a missing name becomes
        // an empty string.
        appVersionText.text =
                DynamicResourcesUtils.getFormattedString(requireContext(),
                        viewState.getVersionText().getId(),
                        installedVersion) ?: ""

        logo.setImageResource(
                DynamicResourcesUtils.getDrawableId(
                        requireContext(),
                        viewState.getLogoIcon().getId()
                )
        )
        // The view size is given in dp and converted to pixels; for example, 48 dp at a density of
        // 2.0 gives 96f, and toInt later truncates it to 96 px.
        val logoWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                viewState.getLogoIcon().getViewSize().getWidth().toFloat(),
                resources.displayMetrics
        )
        val logoHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                viewState.getLogoIcon().getViewSize().getHeight().toFloat(),
                resources.displayMetrics
        )
        // Both dimensions are written onto the existing layout params object, so its other
        // settings from the layout file are kept.
        logo.layoutParams.width = logoWidth.toInt()
        logo.layoutParams.height = logoHeight.toInt()
    }
}
