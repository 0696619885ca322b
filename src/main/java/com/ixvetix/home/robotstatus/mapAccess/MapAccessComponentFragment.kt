/*
 * A fragment showing a floating map button for one asset, driven by a MapButtonViewModel. The
 * observer is registered and load is called in onStart. The observer is removed in onStop, so
 * render runs only between those two calls. State changes arrive through MapButtonCallback, which
 * passes the current state to render. render sets the button's icon and enabled flag from the
 * configuration string. A tap calls openMaps. When the view model then completes with result code
 * 1, MapButtonNavigationCallback creates and starts a "map-access" component for the asset. The
 * view model's state is saved into vmRestoreState, and the view model is destroyed with the view.
 */
package com.ixvetix.home.robotstatus.mapAccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.view.FloatingActionButtonComponent
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.MapButtonViewModel
import com.ixvetix.core.MapButtonViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.maps.util.ViewModelConsumer

class MapAccessComponentFragment : IRobotBaseFragment(),
    ViewModelConsumer<MapButtonViewModel, MapButtonViewState> {

    /**
     * Set by newInstance, and read lazily when the view model is created.
     */
    private var assetId: String by FragmentArgumentDelegate()
    override var vmRestoreState: String by FragmentArgumentDelegate()

    private var floatingButton: FloatingActionButtonComponent? = null

    private val navigationCallback: MapButtonNavigationCallback by lazy { MapButtonNavigationCallback() }
    /**
     * Created on first access, normally the registerObserver call in onStart, using the asset id
     * and the navigation callback.
     */
    override val viewModel: MapButtonViewModel by lazy { createViewModel(
        assetId = assetId,
        completionCallback = navigationCallback
    ) }
    private val mapButtonCallback by lazy { MapButtonCallback() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Nothing is inflated, and the container is not used; the whole view is the button built
        // in code.
        return generateLayout()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // The observer is registered before load so that state changes caused by loading reach
        // render.
        viewModel.registerObserver(mapButtonCallback)
        viewModel.load()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stores the serialized view model state in vmRestoreState, alongside the fragment's other
        // saved state.
        vmRestoreState = viewModel.saveState()
    }

    override fun onStop() {
        super.onStop()

        viewModel.unregisterObserver(mapButtonCallback)
    }

    override fun onDestroyView() {
        // floatingButton is cleared so that a late render call after this point changes nothing.
        destroyViewModel()
        floatingButton = null
        super.onDestroyView()
    }

    private fun generateLayout(): View {
        val maps = FloatingActionButtonComponent(ContextThemeWrapper(requireContext(), R.style.ButtonComponentStyle_Fab_Secondary)).also {
            it.id = R.id.smartMapAccessButton
            it.text = requireContext().getString(R.string.map)
            it.setTextStyleAndColor(R.style.TextStyle_Compact, R.color.foreground_secondary)
            it.fabIcon = R.drawable.ic_maps
            // A tap only notifies the view model; any navigation happens in
            // MapButtonNavigationCallback.
            it.setOnClickListener {
                viewModel.openMaps()
            }
            it.accessibilityText = requireContext().getString(R.string.accessibility_button_maps)
        }
        floatingButton = maps

        return maps
    }

    /**
     * A null configuration or an unrecognized string leaves the button as it is.
     */
    override fun render(state: MapButtonViewState) {
        floatingButton?.let { button ->
            state.configuration?.let {
                when (it) {
                    "Normal" -> {
                        button.fabIcon = R.drawable.ic_maps
                        button.isEnabled = true
                    }
                    "Loading" -> {
                        button.fabIcon = R.drawable.ic_maps
                        button.isEnabled = false

                        // While loading, the button is only usable if map upload is supported but not yet allowed
                        RegistryService.getInstance().getSettingsUIService(assetId)?.let { service ->
                            service.serviceData.mapSetting.mapUploadAllowed?.let {
                                // If the upload setting is supported with value false, the button
                                // is re-enabled. If the value is true, or the setting is
                                // uninitialized or unsupported, it stays disabled.
                                if (it.isInitialized && it.isSupported){
                                    button.isEnabled = !it.value
                                }
                            }
                        }
                    }
                    "Attention" -> {
                        button.fabIcon = R.drawable.ic_maps_badged
                        button.isEnabled = true
                    }
                }
            }
        }
    }

    private inner class MapButtonNavigationCallback : CoreViewModelCompletionCallback() {
        /**
         * Only a result from a MapButtonViewModel with code 1 starts the component, using this
         * asset id, an empty payload and the host activity.
         */
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            if (completionResult?.typeId == MapButtonViewModel.getTypeName() &&
                    completionResult?.resultCode() == 1) {
                val component = CommonUIComponentRegistry.getInstance().createComponent(arrayListOf(assetId), "map-access", "")
                component.start(context = requireActivity())
            }
        }
    }

    private inner class MapButtonCallback: CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Ignores changeId and re-reads the full current state from the view model.
            render(viewState)
        }
    }

    companion object {
        /**
         * When no value is given, the asset id is empty and the restore state is
         * "DEFAULT_VIEW_STATE".
         */
        fun newInstance(assetId: String = "", vmRestoreState: String = "DEFAULT_VIEW_STATE"): MapAccessComponentFragment {
            return MapAccessComponentFragment().also {
                it.assetId = assetId
                it.vmRestoreState = vmRestoreState
            }
        }
    }

    override val viewModelType: String
        get() = MapButtonViewModel.getTypeName()

    override val viewState: MapButtonViewState
        get() = viewModel.currentState()
}
