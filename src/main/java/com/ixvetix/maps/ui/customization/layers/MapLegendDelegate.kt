/*
 * Connects a map-legend view model to a fragment's lifecycle, saved state and UI. The constructor
 * registers lifecycle callbacks and a saved-state provider. onCreate reads back the saved
 * view-model state, onStart subscribes and loads, onStop unsubscribes, and onDestroy tears down.
 * Each view-model change re-renders. Hidden and Collapsed tell the parent, through a fragment
 * result, whether the legend button should show. Expanded opens a modal list of layers, where a
 * row tap selects that layer and cancelling collapses the legend.
 */
package com.ixvetix.maps.ui.customization.layers

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.savedstate.SavedStateRegistry
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.modal.menu.component.ModalMenuCancelListener
import com.ixvetix.common.ui.modal.menu.component.showCustomModalMenu
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.MapLegendViewModel
import com.ixvetix.core.MapLegendViewState
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.util.ViewModelConsumer

class MapLegendDelegate(
    private val assetId: String,
    private val context: Context,
    private val parentFragmentManager: FragmentManager,
    private val lifecycle: Lifecycle,
    private val savedStateRegistry: SavedStateRegistry
) : LifecycleObserver, SavedStateRegistry.SavedStateProvider,
    ViewModelConsumer<MapLegendViewModel, MapLegendViewState> {
    /**
     * Created on first access, which in the normal lifecycle is onStart, after onCreate has
     * already set vmRestoreState.
     */
    override val viewModel: MapLegendViewModel by lazy { createViewModel(assetId) }
    override val viewModelType: String
        get() = MapLegendViewModel.getTypeName()
    /**
     * Fallback marker kept when no saved bundle or saved entry exists; onCreate overwrites it.
     */
    override var vmRestoreState = "DEFAULT_VIEW_STATE"
    /**
     * Reading this before onStart or the first callback throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewState: MapLegendViewState

    companion object {

        /**
         * Request key the parent fragment listens on; the bundle holds one boolean under
         * KEY_IS_VISIBLE_MAP_LEGEND_BUTTON, where true means the button is visible.
         */
        const val FRAGMENT_IS_VISIBLE_MAP_LEGEND_BUTTON =
            "FragmentResultIsVisibleMapLegendButton"
        const val KEY_IS_VISIBLE_MAP_LEGEND_BUTTON =
            "KeyIsVisibleMapLegendButton"
    }

    private val viewModelCallback = object : CoreViewModelCallback() {
        // Ignores changeId and re-reads the whole state, so every notification runs a full render;
        // each time the state is Expanded, this opens another modal menu.
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            viewState = viewModel.currentState()
            render(viewState)
        }
    }

    init {
        // Both registrations happen at construction; registering a second provider under the same
        // key makes SavedStateRegistry throw IllegalArgumentException.
        lifecycle.addObserver(this)
        savedStateRegistry.registerSavedStateProvider(viewModelLifecycleScope, this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Returns null when nothing was saved or the entry was already consumed, so a second call
        // in the same lifecycle falls back to the default.
        val restoredState = savedStateRegistry.consumeRestoredStateForKey(viewModelLifecycleScope)
        vmRestoreState = restoredState?.getString(viewModelType) ?: "DEFAULT_VIEW_STATE"
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The observer is attached before load() so the state change that load produces reaches
        // the callback; the current state is stored but not rendered here.
        viewModel.registerObserver(viewModelCallback)
        viewState = viewModel.currentState()
        viewModel.load()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // While stopped, changes are not rendered; on the next start the screen updates only when
        // a later change arrives.
        viewModel.unregisterObserver(viewModelCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        destroyViewModel()
        lifecycle.removeObserver(this)
    }

    /**
     * One entry keyed by viewModelType, holding the view model's own serialized string; onCreate
     * reads back the same key.
     */
    override fun saveState(): Bundle {
        return Bundle().apply { putString(viewModelType, viewModel.saveState()) }
    }

    /**
     * Only asks the view model to expand; the modal opens when the resulting Expanded state
     * reaches render.
     */
    fun showmapLegend() {
        viewModel.expand()
    }

    override fun render(state: MapLegendViewState) {
        // Exact string match; any other configuration value renders nothing.
        when (state.configuration) {
            "Hidden" -> {
                Bundle().apply {
                    putBoolean(
                        KEY_IS_VISIBLE_MAP_LEGEND_BUTTON,
                        false
                    )
                    // Inside apply, this is the Bundle, so the result carries the boolean just
                    // set.
                    parentFragmentManager.setFragmentResult(
                        FRAGMENT_IS_VISIBLE_MAP_LEGEND_BUTTON,
                        this
                    )
                }
            }

            "Collapsed" -> {
                Bundle().apply {
                    putBoolean(
                        KEY_IS_VISIBLE_MAP_LEGEND_BUTTON,
                        true
                    )
                    parentFragmentManager.setFragmentResult(
                        FRAGMENT_IS_VISIBLE_MAP_LEGEND_BUTTON,
                        this
                    )
                }
            }
            "Expanded" -> {
                val title = DynamicResourcesUtils.getString(context, "map_legend_title")
                    ?: "Map legend"

                val accessibilityDescriptor = AccessibilityDescriptor(
                    description = title,
                    accessibilityHint = DynamicResourcesUtils.getString(
                        context,
                        "accessibility_hint_swipe_down_to_close"
                    ) ?: ""
                )

                val entryListData = mutableListOf<ContentBlockData>()

                // Each row captures its own index, so a tap selects the matching position in
                // state.layers.
                state.layers.forEachIndexed { index, layer ->
                    val contentBlock = ContentBlockData(
                        title = DynamicResourcesUtils.getString(context, layer.titleId),
                        leadingView = ImageView(context).apply {
                            // Gives the image view a fresh unique id.
                            id = View.generateViewId()

                            setImageBitmap(
                                DynamicResourcesUtils.getImage(
                                    context,
                                    layer.imageId
                                )
                            )
                        },
                        actionHandler = object : ContentBlockActionHandler {
                            override fun onBlockClickAction() {
                                super.onBlockClickAction()
                                viewModel.selectLayer(index)
                            }
                        }
                    )

                    entryListData.add(contentBlock)
                }

                val view = ContentBlockListView.from(
                    context = context,
                    data = ContentBlockListData(
                        contentBlocks = entryListData.toTypedArray()
                    )
                ).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }

                // Cancelling the menu collapses the view model, which then renders Collapsed and
                // tells the parent to show the button again.
                showCustomModalMenu(
                    fragmentManager = parentFragmentManager,
                    title = title,
                    titleAccessibilityDescriptor = accessibilityDescriptor,
                    customView = view,
                    cancelListener = object : ModalMenuCancelListener {

                        override fun onModalMenuCancelled() {
                            viewModel.collapse()
                        }
                    }
                )
            }
        }
    }
}
