/*
 * Shows smart-clean status as up to two banners, an error banner above an info banner, inside a
 * vertical LinearLayout built in code. Once the view exists, initViewModel gets a
 * SmartCleanStatusViewModel from the factory under a fixed scope id and the stored asset id.
 * onStart registers the state callback and calls load, onStop unregisters it, and onDestroyView
 * destroys the view model. Each change in that scope with configuration "Ready" or "Loading"
 * rebuilds the banners from the current state. Banner taps go back through bannerPressed.
 */
package com.ixvetix.home.solutionCenter.components.smartCleanStatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.utils.getNormalMargin
import com.ixvetix.common.ui.utils.getSmallMargin
import com.ixvetix.common.ui.view.ResourceView
import com.ixvetix.core.BannerDescriptorV2
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.SmartCleanStatusViewModel
import com.ixvetix.core.UIComponent
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.home.sojourn.createView

internal class SmartCleanStatusFragment : BaseUIComponentFragment() {

    companion object {
        /**
         * The view model is created, destroyed and matched in the callback under this one id, so
         * all three uses must agree.
         */
        const val VIEW_MODEL_SCOPE_ID = "smartCleanStatusScopeId"

        /**
         * Sets assetId before the fragment is attached; initViewModel reads it later.
         */
        fun newInstance(assetId: String): SmartCleanStatusFragment {
            val smartCleanStatusFragment = SmartCleanStatusFragment()
            smartCleanStatusFragment.assetId = assetId
            return smartCleanStatusFragment
        }
    }

    /**
     * Set in onViewCreated and used from onStart on, which relies on the lifecycle running
     * onViewCreated first.
     */
    private lateinit var viewModel: SmartCleanStatusViewModel

    private var assetId by FragmentArgumentDelegate<String>()
    private var errorBannerView: CardBannerView? = null
    private var infoBannerView: CardBannerView? = null
    private var animationView: ResourceView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The root starts empty. onStatusConfiguration casts view to LinearLayout, so the root
        // type must stay a LinearLayout.
        return LinearLayout(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
    }

    private val viewModelStateCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Each null id throws IllegalArgumentException with its message instead of the change
            // being skipped.
            requireNotNull(changeId) { "SmartCleanStatusVM Callback -- changeId should not be null!" }
            requireNotNull(changeId.scopeId) { "SmartCleanStatusVM Callback -- scopeId should not be null!" }
            requireNotNull(changeId.typeId) { "SmartCleanStatusVM Callback -- typeId should not be null!" }
            // Changes that arrive while the fragment is not fully added are dropped, not queued.
            // The state is read again on the next change.
            if (!this@SmartCleanStatusFragment.isFullyAddedToActivity()) {
                mLog.d(tag = "", message = "Fragment is not ready for view config, ignoring!")
                return
            }

            if (changeId.scopeId == VIEW_MODEL_SCOPE_ID) {
                // The state is read fresh from the view model; the change id only selects the
                // scope.
                val viewModelState = viewModel.currentState()
                when (viewModelState.configuration) {
                    "Ready", "Loading" -> {
                        onStatusConfiguration(
                            viewModelState.errorBanner,
                            viewModelState.infoBanner
                        )
                    }
                    "Error" -> {

                    }
                    else -> {
                        mLog.d(
                            tag = "SmartCleanStatusViewSta",
                            message = "[onViewStateChanged] Invalid Configuration ${viewModelState.configuration}"
                        )

                    }
                }
            } else {
                mLog.d(tag = "", message = "[onViewStateChanged] Invalid scope: ${changeId.scopeId}")
            }
        }
    }

    /**
     * Passes the type name, the scope id, a one-item list with assetId and the initial state name.
     * The view model then gets the component and event delegate, so its events reach this
     * component.
     */
    private fun initViewModel() {
        val createdViewModel = viewModelFactory.createViewModel(
            SmartCleanStatusViewModel.getTypeName(),
            VIEW_MODEL_SCOPE_ID,
            arrayListOf(assetId),
            "DEFAULT_VIEW_STATE",
            null
        ) as SmartCleanStatusViewModel

        requireNotNull(createdViewModel) { "Cannot create Smart Clean Actions ViewModel" }.run {
            this.setComponentEventDelegate(
                mComponent as UIComponent,
                mComponentEventDelegate
            )
        }

        this.viewModel = createdViewModel
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before load, so state changes caused by load reach the
        // callback.
        viewModel.registerObserver(viewModelStateCallback)
        viewModel.load()
        animationView?.play()
    }

    override fun onStop() {
        // Callbacks stop while the fragment is stopped; every onStart registers again and reloads.
        viewModel.unregisterObserver(viewModelStateCallback)
        animationView?.stop()
        super.onStop()
    }

    override fun onDestroyView() {
        // The view model is tied to the view, not the fragment, so a recreated view gets a new one
        // from initViewModel.
        viewModelFactory.destroyViewModel(SmartCleanStatusViewModel.getTypeName(), VIEW_MODEL_SCOPE_ID)
        super.onDestroyView()
    }

    private fun onStatusConfiguration(
        errorBanner: BannerDescriptorV2?,
        infoBanner: BannerDescriptorV2?,
    ) {
        // Clearing first makes each state change replace the previous banners. Adding in this
        // order puts the error banner above the info banner.
        val statusViewLL = view as LinearLayout
        statusViewLL.removeAllViews()
        errorBanner?.also { safeBannerDescriptor ->
            errorBannerView =
                safeBannerDescriptor.createView(
                    requireContext(),
                    safeBannerDescriptor.style,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The error banner gets normal margins at the top and sides and none
                        // below.
                        setMargins(
                            statusViewLL.getNormalMargin(),
                            statusViewLL.getNormalMargin(),
                            statusViewLL.getNormalMargin(),
                            0
                        )
                    },
                    onClick = {
                        it?.let { viewModel.bannerPressed(it) }
                    }
                )
            // addView throws IllegalStateException for a child that already has a parent, so only
            // a detached view is added.
            if (errorBannerView?.parent == null) {
                statusViewLL.addView(errorBannerView)
            }
        } ?: run {
            // With no error banner, any earlier banner view is set to GONE.
            errorBannerView?.visibility = View.GONE
        }
        infoBanner?.also { safeBannerDescriptor ->
            infoBannerView =
                safeBannerDescriptor.createView(
                    requireContext(),
                    safeBannerDescriptor.style,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The info banner gets small top and bottom margins and normal side
                        // margins.
                        setMargins(
                            statusViewLL.getNormalMargin(),
                            statusViewLL.getSmallMargin(),
                            statusViewLL.getNormalMargin(),
                            statusViewLL.getSmallMargin()
                        )
                    },
                    onClick = {
                        it?.let { viewModel.bannerPressed(it) }
                    }
                )
            if (infoBannerView?.parent == null) {
                statusViewLL.addView(infoBannerView)
            }
        } ?: run {
            // With no info banner, any earlier info view is set to GONE.
            infoBannerView?.visibility = View.GONE
        }
    }
}
