/*
 * Lets the user pick a zone name from a list, pick a zone type, or type a custom name, all driven
 * by a ZoneEditViewModel created for one asset id. View model state changes reach the fragment
 * through NamingFlowActionHandler, which calls render to switch between the name list, the type
 * list and the custom-name editor. The same handler sends list selections, text edits and the
 * keyboard done action back to the view model. When the view model finishes,
 * NamingFlowCompletionHandler passes the chosen zone info to the activity-scoped
 * MapCustomizationViewModel and asks the navigator to go back. The observer is registered in
 * onStart, where a load is also requested, and removed in onStop.
 */
package com.ixvetix.maps.ui.customization.zonenaming

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.extensions.visibleOrInvisible
import com.ixvetix.common.ui.utils.MultipleSpacesFilter
import com.ixvetix.common.ui.utils.setTopMarginToSystemWindowTopInsetAsync
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.MapsUIServiceCommand
import com.ixvetix.core.ZoneEditViewModel
import com.ixvetix.core.ZoneEditViewState
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.base.dismissKeyboard
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.ui.customization.MapCustomizationNavigator
import com.ixvetix.maps.ui.customization.MapCustomizationViewModel
import com.ixvetix.maps.util.ViewModelConsumer

/**
 * Handles the zone naming flow.
 */
class ZoneNamingFlowFragment : IRobotBaseFragment(),
    ViewModelConsumer<ZoneEditViewModel, ZoneEditViewState> {

    companion object {
        /**
         * Bundle key for the view model's saved state string, written in onSaveInstanceState and
         * read back in onActivityCreated.
         */
        private const val VIEW_MODEL_STATE = "CurrentState"

        /**
         * Invocation of this method creates a new instance of the ZoneNamingFlowFragment.
         * It should include the assetId to create an applicable ZoneEditViewModel.
         */
        fun newInstance(assetId: String): ZoneNamingFlowFragment {
            val fragment = ZoneNamingFlowFragment()
            // Must be set before the view model is first used, because the lazy viewModel passes
            // assetId to createViewModel.
            fragment.assetId = assetId
            return fragment
        }
    }

    /**
     * Used to create the view model and passed to each string lookup in render.
     */
    private var assetId: String by FragmentArgumentDelegate()

    /**
     * Adapter for list switching between name data and type data
     */
    private lateinit var adapter: ZoneNamingFlowListAdapter

    /**
     * Custom name validity
     */
    private var mHasValidName = false

    /**
     * Tracker for when the current custom name in the model should be set in edittext
     */
    private var mIsCurrentCustomNameShown = false

    /**
     * Assigned in onActivityCreated and used by the completion handler, so it must be assigned
     * before any completion result arrives.
     */
    private lateinit var mapEditViewModel: MapCustomizationViewModel

    /**
     * Set from the host context in onAttach and cleared in onDetach, so the navigator?.onBack
     * calls do nothing while the fragment is detached.
     */
    private var navigator: MapCustomizationNavigator? = null

    override val viewModelType: String
        get() = ZoneEditViewModel.getTypeName()

    /**
     * Starts as "DEFAULT_VIEW_STATE" and is replaced in onActivityCreated by the string saved in
     * the Bundle, if there is one.
     */
    override var vmRestoreState = "DEFAULT_VIEW_STATE"

    /**
     * ZoneEditViewModel for handling UI state changes
     */
    override val viewModel: ZoneEditViewModel by lazy {
        // Because this is lazy, completionHandler, which is declared further down, is already
        // initialized when this block first runs.
        createViewModel(assetId, completionHandler)
    }

    /**
     * Reads the view model's current state on every access; render reads this getter rather than
     * its own parameter.
     */
    override val viewState: ZoneEditViewState
        get() = viewModel.currentState()

    /**
     * Custom View lookups from the current view
     */
    private val textTitle get() = view?.findViewById<TextView>(R.id.text_zone_naming_title)

    private val textBigTitle get() = view?.findViewById<TextView>(R.id.text_zone_naming_big_title)

    private val textSubtitle get() = view?.findViewById<TextView>(R.id.text_zone_naming_subtitle)

    private val imageBack get() = view?.findViewById<ImageView>(R.id.image_zone_naming_back)

    private val imageClose get() = view?.findViewById<ImageView>(R.id.image_zone_naming_close)

    private val editTextCustom get() = view?.findViewById<EditText>(R.id.edit_text_zone_naming_custom_name)

    private val recyclerViewNaming get() = view?.findViewById<RecyclerView>(R.id.recycler_view_zone_naming)

    private val containerCustomName get() = view?.findViewById<LinearLayout>(R.id.container_zone_naming_custom)

    private val textCustomAdvice get() = view?.findViewById<TextView>(R.id.text_zone_naming_custom_advice)

    private val textCustomAdditionalAdvice get() = view?.findViewById<TextView>(R.id.text_zone_naming_custom_additional_advice)

    private val textCustomError get() = view?.findViewById<TextView>(R.id.text_zone_naming_custom_error)

    /**
     * Each getter searches the view tree on every access and returns null when there is no view,
     * so every UI call below uses ?. and is skipped in that case.
     */
    private val buttonSave get() = view?.findViewById<ButtonComponent>(R.id.button_zone_naming_save)

    /**
     * Completion handler for ZoneEditViewModel
     */
    private val completionHandler = NamingFlowCompletionHandler()

    /**
     * Action Handler for ZoneEditViewModel state changes and text changes
     */
    private val actionHandler = NamingFlowActionHandler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment's view is attached to the container by the
        // fragment system, not here.
        return inflater.inflate(R.layout.fragment_zone_naming_flow, container, false).also {
            it.findViewById<View>(R.id.containerZoneNamingFlow)
                .setTopMarginToSystemWindowTopInsetAsync()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Returning here skips initViews, so the listeners and the adapter are never set and
        // mapEditViewModel stays unassigned.
        if (isAssetDataMissing()) {
            return
        }

        // Initialize view before restore state action
        initViews()
        // If there is no Bundle (first creation) or no saved key, the default state name is used.
        vmRestoreState =
            savedInstanceState?.getString(VIEW_MODEL_STATE) ?: "DEFAULT_VIEW_STATE"

        // This retrieves the MapCustomization ViewModel for sending map edits
        mapEditViewModel =
            ViewModelProviders.of(requireActivity()).get(MapCustomizationViewModel::class.java)
        // onAttach runs before onActivityCreated, so this passes the navigator taken from the
        // host.
        mapEditViewModel.setNavigator(this.navigator)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity has to implement MapCustomizationNavigator; otherwise attaching fails
        // with a RuntimeException.
        if (context is MapCustomizationNavigator) {
            this.navigator = context
        } else {
            throw RuntimeException("$context must implement MapCustomizationNavigator")
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.navigator = null
    }

    override fun onStart() {
        super.onStart()
        // VM Observer registration + Sends first state
        viewModel.registerObserver(actionHandler)
        // The load is sent after registering, so the state it produces reaches actionHandler and
        // triggers render.
        viewModel.sendLoad()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(VIEW_MODEL_STATE, viewModel.saveState())
    }

    override fun onBackPressed(): Boolean {
        // Back is routed to the view model as a cancel, and returning true reports the press as
        // consumed.
        viewModel.sendCancelEdit()
        return true
    }

    override fun onStop() {
        super.onStop()
        viewModel.unregisterObserver(actionHandler)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyViewModel()
    }

    private fun initViews() {
        // Initialize Title
        textTitle?.text = DynamicResourcesUtils.getString(requireContext(), "name_zone")
        textBigTitle?.text = DynamicResourcesUtils.getString(requireContext(), "name_zone")

        // Initialize Custom naming advice
        textCustomAdvice?.text = DynamicResourcesUtils.getString(requireContext(), "pmap_room_name_instructions")
        textCustomAdditionalAdvice?.text = DynamicResourcesUtils.getString(requireContext(), "pmap_room_name_additional_instructions")

        // Back button
        imageBack?.setOnClickListener {
            // The keyboard is dismissed before the cancel is sent, so it does not stay open after
            // the screen changes.
            dismissKeyboard()
            viewModel.sendCancelEdit()
        }

        // Close button
        imageClose?.setOnClickListener {
            // Same order as the back button: the keyboard is dismissed first, then the close is
            // sent.
            dismissKeyboard()
            viewModel.sendCloseEdit()
        }

        // Save Button
        buttonSave?.setOnClickListener { viewModel.sendSaveEdit() }

        // Initialize recycler
        adapter = ZoneNamingFlowListAdapter(requireContext(), actionHandler)
        recyclerViewNaming?.adapter = adapter
        recyclerViewNaming?.layoutManager = LinearLayoutManager(context)
        // Tells RecyclerView that changes to its items do not change its own size.
        recyclerViewNaming?.setHasFixedSize(true)

        // Replaces any input filters set in the layout with this one filter.
        editTextCustom?.filters = arrayOf(MultipleSpacesFilter())
        editTextCustom?.addTextChangedListener(actionHandler)
        // actionHandler serves as both the text watcher and the editor action listener for the
        // field.
        editTextCustom?.setOnEditorActionListener(actionHandler)
    }

    /**
     * Function execution for the ViewModelConsumer to update the UI based on the current view state
     */
    override fun render(state: ZoneEditViewState) {
        // Three cases: "EnterCustomNameState" shows the editor, "NameState" shows the name list
        // with the big title, and any other screenId shows the type list with the small title and
        // the back arrow.
        val isCustomNaming = viewState.screenId == "EnterCustomNameState"
        containerCustomName?.visibleOrGone(isCustomNaming)
        recyclerViewNaming?.visibleOrGone(!isCustomNaming)

        // Hide Labels for custom naming
        textTitle?.visibleOrInvisible(viewState.screenId != "NameState")
        imageBack?.visibleOrInvisible(viewState.screenId != "NameState")
        textBigTitle?.visibleOrInvisible(viewState.screenId == "NameState")
        textSubtitle?.visibleOrGone(!isCustomNaming)

        buttonSave?.visibleOrGone(viewState.showSave)

        // Subtitle
        textSubtitle?.text =
            DynamicResourcesUtils.getString(requireContext(), viewState.subtitle)

        // Save button
        buttonSave?.text = DynamicResourcesUtils.getString(requireContext(), viewState.saveTextId)
        buttonSave?.setEnabled(viewState.canSave)

        // Enter Custom name state
        var customName: String? = ""
        if (isCustomNaming) {
            // A null result becomes an empty string, and an empty hint falls back to the
            // "custom_name" string.
            var hint = DynamicResourcesUtils.getString(requireContext(), viewState.customNameSuggestionId, assetId, viewState.customNameSuggestionId) ?: ""
            if (hint.isEmpty()) {
                hint = DynamicResourcesUtils.getString(requireContext(), "custom_name")
            }
            // The hint is only assigned when it differs from the current one.
            if (editTextCustom?.hint != hint) {
                editTextCustom?.hint = hint
            }

            // Track whether the entered custom name is valid
            mHasValidName = viewState.errorMessages.isEmpty()

            // Only set custom name in edit text the first render
            if (!mIsCurrentCustomNameShown) {
                // Later renders leave customName null, so the model's echo of what the user types
                // never overwrites the text while editing.
                customName = viewState.customName
                mIsCurrentCustomNameShown = true
            } else {
                customName = null
            }
        } else {
            val data = if (viewState.screenId == "NameState") {
                viewState.zoneNameData
            } else {
                viewState.zoneTypeData
            }
            // render can run before initViews has created the adapter, for example after the early
            // return in onActivityCreated; this guard avoids an
            // UninitializedPropertyAccessException.
            if (::adapter.isInitialized) {
                adapter.clearAndDisplay(data)
            }
            // Reset when leaving the custom screen, so coming back fills the field again from the
            // model.
            mIsCurrentCustomNameShown = false
        }

        if (customName != null) {
            // Only replace the text when it differs from the current text in the edit text field.
            if (editTextCustom?.text.toString() != customName) {
                editTextCustom?.let {
                    // The watcher is removed so that setText does not fire afterTextChanged and
                    // send the same text back to the view model; setSelection then puts the cursor
                    // after the last character.
                    it.removeTextChangedListener(actionHandler)
                    it.setText(customName)
                    it.setSelection(customName.length)
                    it.addTextChangedListener(actionHandler)
                }
            }
        }

        // Each message is followed by a blank line, and the last one is trimmed: errors "A" and
        // "B" give "A\n\nB\n\n", which becomes "A\n\nB". An empty list gives "", which hides the
        // error view.
        var errors = ""
        viewState.errorMessages.forEach { error ->
            errors += DynamicResourcesUtils.getString(
                requireContext(),
                error,
                assetId,
                error
            ) + "\n\n"
        }

        val errorString = errors.removeSuffix("\n\n")
        textCustomError?.visibleOrGone(errorString.isNotEmpty())
        textCustomError?.text = errorString
    }

    /**
     * Handles completion results from the ZoneEditViewModel
     */
    private inner class NamingFlowCompletionHandler : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
            // When the flow is completed, go back to flow containing fragment (MapCustomization)
            // And send the corresponding request to the map renderer for naming the zone
            when (completionResult.resultCode()) {
                // Code 1 saves a new zone name, code 2 cancels, and code 3 updates an existing
                // name. Any other code does nothing.
                1 -> {
                    // If there is no selected zone info, the early return skips both the command
                    // and the navigation, so the fragment stays open.
                    val info = viewModel.getSelectedZoneInfo() ?: return
                    mapEditViewModel.sendSaveZoneNameCommand(info)
                    navigator?.onBack()
                }
                2 -> {
                    mapEditViewModel.sendRendererCommand(MapsUIServiceCommand.CancelZoneName)
                    navigator?.onBack()
                }
                3 -> {
                    val info = viewModel.getSelectedZoneInfo() ?: return
                    mapEditViewModel.sendUpdateZoneNameCommand(info)
                    navigator?.onBack()
                }
            }
        }
    }

    /**
     * Text Watcher for tracking spaces in the customfield
     * onViewStateChanged for changes in the view model state
     * onItemSelected for sending the selected index to the view model
     * onEditorAction for tracking of the keyboard done action
     */
    private inner class NamingFlowActionHandler :
        CoreViewModelCallback(), ZoneNamingFlowListAdapter.NamingFlowItemSelectedCallback,
        TextWatcher, TextView.OnEditorActionListener {
        override fun afterTextChanged(s: Editable?) {
            if (s == null) return
            // Remove dual spaces in custom name after entry
            val input = s.toString().replace("  ", " ")
            viewModel.sendUpdateText(input)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            // The changeId is ignored, and every change re-renders the whole screen from the
            // current state.
            render(viewState)
        }

        override fun onItemSelected(index: Int) {
            viewModel.sendSelectIndex(index)
        }

        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Other IME actions return false, so the default handling still runs for them.
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false
            }
            // mHasValidName comes from the last render. If the name is invalid, Done is still
            // consumed: nothing is saved and the keyboard stays open.
            if (mHasValidName) {
                dismissKeyboard()
                viewModel.sendSaveEdit()
            }
            return true
        }
    }
}
