/*
 * Drives a bottom sheet that is inflated from a ViewStub on demand and filled with text from a
 * view model. init() inflates the stub once and caches its child views, the setters write to those
 * cached views, and render() sets header, body and button texts from the view model's state. The
 * constructor registers the delegate with the lifecycle and the saved-state registry. ON_CREATE
 * reads back a saved view-model state string, ON_START and ON_STOP attach and detach the callback
 * that re-renders on each state change, and ON_DESTROY destroys the view model and unregisters the
 * observer. Until init() has inflated the sheet, every view setter does nothing, because the
 * cached views are still null.
 */
package com.ixvetix.maps.ui.customization

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.savedstate.SavedStateRegistry
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.BottomSheetLayout
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelFactory
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.StillLearningBottomSheetViewModel
import com.ixvetix.core.StillLearningBottomSheetViewState
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.util.ViewModelConsumer

class BottomSheetMapInfoDelegate(
    private val assetId: String,
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val viewModelFactory: CoreViewModelFactory,
    private val savedStateRegistry: SavedStateRegistry,
    private val stubToLoadView: ViewStub?,
) : LifecycleObserver,
    SavedStateRegistry.SavedStateProvider,
    ViewModelConsumer<StillLearningBottomSheetViewModel, StillLearningBottomSheetViewState> {

    /**
     * Only its content description is ever set, through setAccessibilityChevronButton.
     */
    private var buttonBottomSheetMapInfoChevron: ImageView? = null

    /**
     * Stays null if the stub is null or the inflated root is not a BottomSheetLayout, because of
     * the as? cast in init(); every setter then does nothing.
     */
    private var bottomSheetMapInfo: BottomSheetLayout? = null
    private var textBottomSheetMapInfoHeader: CustomTextView? = null
    private var textBottomSheetMapInfoBody: CustomTextView? = null
    /**
     * Bound to the text_bottom_sheet_map_edit_name id, so the "more" link is that edit-name view
     * in the layout.
     */
    private var textBottomSheetMoreButton: CustomTextView? = null

    private var buttonBottomSheetMapInfoPrimary: ButtonComponent? = null
    private var buttonBottomSheetMapInfoSecondary: ButtonComponent? = null

    // The stub is detached from its parent once it has been inflated
    val isInitialized get() = stubToLoadView?.parent == null

    override val viewModelType: String
        get() = StillLearningBottomSheetViewModel.getTypeName()

    /**
     * Keeps this value when onCreate finds no restored bundle or no string under viewModelType.
     */
    override var vmRestoreState: String = "DEFAULT_VIEW_STATE"

    override val viewModel by lazy {
        createViewModel(assetId)
    }

    /**
     * Each state change re-reads the view model's current state and passes it through render().
     */
    private val viewModelCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            render(viewState)
        }
    }

    override val viewState: StillLearningBottomSheetViewState get() = viewModel.currentState()

    init {
        lifecycle.addObserver(this)
        // Uses the same viewModelLifecycleScope key that onCreate consumes; SavedStateRegistry
        // throws if a provider is already registered under that key.
        savedStateRegistry.registerSavedStateProvider(viewModelLifecycleScope, this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // consumeRestoredStateForKey returns null when nothing was saved and clears the entry once
        // read, so only the first create after a restore sees the saved string.
        vmRestoreState = savedStateRegistry.consumeRestoredStateForKey(viewModelLifecycleScope)
            ?.getString(viewModelType) ?: "DEFAULT_VIEW_STATE"
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        viewModel.registerObserver(viewModelCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        viewModel.unregisterObserver(viewModelCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        destroyViewModel()
        // Removes the observer after the view model is destroyed, so no further lifecycle events
        // reach this delegate.
        lifecycle.removeObserver(this)
    }

    /**
     * Stores the view model's string under viewModelType, which is the key onCreate reads back.
     */
    override fun saveState() = Bundle().apply {
        putString(viewModelType, viewModel.saveState())
    }

    fun init() {
        // isInitialized is also true when the stub is null, since a null stub has no parent;
        // nothing is inflated then and all views stay null.
        if (isInitialized.not()) {
            stubToLoadView?.setLayoutResource(R.layout.layout_bottom_sheet_map_info)
            // Inflating replaces the stub in its parent and detaches it, so a second call to
            // init() skips this block.
            bottomSheetMapInfo = stubToLoadView?.inflate() as? BottomSheetLayout
            textBottomSheetMapInfoHeader =
                bottomSheetMapInfo?.findViewById(R.id.text_bottom_sheet_map_info_header)
            textBottomSheetMapInfoBody =
                bottomSheetMapInfo?.findViewById(R.id.text_bottom_sheet_map_info_body)
            textBottomSheetMoreButton =
                bottomSheetMapInfo?.findViewById(R.id.text_bottom_sheet_map_edit_name)
            buttonBottomSheetMapInfoPrimary =
                bottomSheetMapInfo?.findViewById(R.id.button_bottom_sheet_map_info_primary)
            buttonBottomSheetMapInfoSecondary =
                bottomSheetMapInfo?.findViewById(R.id.button_bottom_sheet_map_info_secondary)
            buttonBottomSheetMapInfoChevron =
                bottomSheetMapInfo?.findViewById(R.id.image_bottom_sheet_map_info_chevron)
        }
    }

    fun load() {
        viewModel.load()
    }

    fun setVisibility(isVisible: Boolean) {
        bottomSheetMapInfo?.visibleOrGone(isVisible)
    }

    fun collapse() {
        bottomSheetMapInfo?.collapse()
    }

    fun setTextHeader(textHeader: String?) {
        textBottomSheetMapInfoHeader?.text = textHeader
    }

    fun setTextBody(textBody: String?) {
        textBottomSheetMapInfoBody?.text = textBody
    }

    fun setTextMoreButton(textLink: String?) {
        textBottomSheetMoreButton?.text = textLink
        // Hides the link for null, empty or whitespace-only text; for example, "  " sets the text
        // and then sets the view to gone.
        textBottomSheetMoreButton?.visibleOrGone(textLink.isNullOrBlank().not())
    }

    fun setTextMoreButtonClickListener(clickListener: View.OnClickListener) {
        textBottomSheetMoreButton?.setOnClickListener(clickListener)
    }

    fun setTextPrimaryButton(textButton: String?) {
        buttonBottomSheetMapInfoPrimary?.text = textButton
    }

    fun setPrimaryButtonClickListener(clickListener: View.OnClickListener) {
        buttonBottomSheetMapInfoPrimary?.setOnClickListener(clickListener)
    }

    fun setTextSecondaryButton(textButton: String?) {
        buttonBottomSheetMapInfoSecondary?.text = textButton
    }

    fun setSecondaryButtonClickListener(clickListener: View.OnClickListener) {
        buttonBottomSheetMapInfoSecondary?.setOnClickListener(clickListener)
    }

    fun setVisibleSecondaryButton(isVisible: Boolean) {
        buttonBottomSheetMapInfoSecondary?.visibleOrGone(isVisible)
    }

    fun anchorView(view: View) {
        bottomSheetMapInfo?.anchorView(view)
    }

    fun setAccessibilityChevronButton(textAccessibility: String?) {
        buttonBottomSheetMapInfoChevron?.contentDescription = textAccessibility
    }

    fun setOnStateChangeListener(listener: BottomSheetLayout.OnStateChangeListener?) {
        bottomSheetMapInfo?.setOnStateChangeListener(listener)
    }

    /**
     * Moves screen-reader focus to the header without changing input focus.
     */
    fun requestAccessibilityFocusOnHeader() {
        textBottomSheetMapInfoHeader?.performAccessibilityAction(
            AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
            null
        )
    }

    override fun render(state: StillLearningBottomSheetViewState) {
        // Any other configuration value leaves every view as it was.
        if (state.configuration == "BottomSheet") {
            setTextHeader(
                state.titleTextId?.run {
                    if (this.args != null && this.args.isNotEmpty()) {
                        DynamicResourcesUtils.getFormattedString(
                            context,
                            this.id,
                            *this.args.toTypedArray()
                        )
                    } else {
                        DynamicResourcesUtils.getString(
                            context,
                            this.id,
                        )
                    }
                }
            )
            setTextBody(
                state.descriptionTextId?.run {
                    if (this.args != null && this.args.isNotEmpty()) {
                        DynamicResourcesUtils.getFormattedString(
                            context,
                            this.id,
                            *this.args.toTypedArray()
                        )
                    } else {
                        DynamicResourcesUtils.getString(
                            context,
                            this.id,
                        )
                    }
                }
            )
            // Button labels are always looked up without format arguments.
            setTextPrimaryButton(
                textButton = DynamicResourcesUtils.getString(
                    context,
                    state.primaryButtonTextId
                )
            )
            setTextSecondaryButton(
                textButton = DynamicResourcesUtils.getString(
                    context,
                    state.secondaryButtonTextId
                )
            )
        }
    }
}
