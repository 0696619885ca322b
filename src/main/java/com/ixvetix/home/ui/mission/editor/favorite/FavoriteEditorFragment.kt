/*
 * Lets the user set a favorite's name and color and save, delete, collapse or dismiss it, all
 * through a FavoriteEditorViewModel. The view model comes from the registry's factory, looked up
 * by type name and SCOPE_ID. It reports changes through a callback that reads its current state
 * and branches on the configuration string. onViewCreated wires the view model first, then the
 * views, then observers on the selected area, its validity and the time estimate. The callback is
 * registered in onStart and removed in onStop. Two input filters on the name field update the
 * helper text, warning icon and save button before each edit lands.
 */
package com.ixvetix.home.ui.mission.editor.favorite

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.extensions.hideKeyboard
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.TitleAndDetailsButtonComponent
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.FavoriteEditorViewModel
import com.ixvetix.core.FavoriteEditorViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.ui.mission.BaseMissionControlEditorFragment

/**
 * Implements FavoriteClickListener so taps in the color list arrive through onItemClicked.
 */
class FavoriteEditorFragment: BaseMissionControlEditorFragment(), FavoriteColorAdapter.FavoriteClickListener {

    companion object {
        private const val TAG = "FavoriteEditorFragment"
        private const val SCOPE_ID = "FavoriteEditor"
        /**
         * payload defaults to an empty string and is later handed unchanged to setInitialParams;
         * navigationFlowId is tied to SCOPE_ID, the same scope used to fetch the view model and
         * filter its callbacks.
         */
        fun newInstance(assetId: String, payload: String = ""): FavoriteEditorFragment {
            return FavoriteEditorFragment().apply {
                this.assetId = assetId
                this.payload = payload
                navigationFlowId = SCOPE_ID
            }
        }
    }

    /**
     * Each view is looked up once, on first access. If the fragment has no view yet, the cast of
     * null throws, so these must only be touched after onCreateView.
     */
    private val collapseIcon: ImageButton by lazy {
        view?.findViewById<ImageButton>(R.id.collapseIcon) as ImageButton
    }

    private val nameEditText: EditText by lazy {
        view?.findViewById<EditText>(R.id.favoriteEditText) as EditText
    }

    private val charactersMaxDescription: CustomTextView by lazy {
        view?.findViewById<CustomTextView>(R.id.charactersRemainingTextView) as CustomTextView
    }

    private val colorLabel: CustomTextView by lazy {
        view?.findViewById<CustomTextView>(R.id.colorTextView) as CustomTextView
    }

    private val colorRecyclerView: RecyclerView by lazy {
        view?.findViewById<RecyclerView>(R.id.favoriteColorsRecyclerView) as RecyclerView
    }

    private val deleteButton: Button by lazy {
        view?.findViewById<Button>(R.id.deleteButton) as Button
    }
    private val actionButton: TitleAndDetailsButtonComponent by lazy {
        view?.findViewById<TitleAndDetailsButtonComponent>(R.id.actionButton) as TitleAndDetailsButtonComponent
    }
    private val progressBar: ProgressBar by lazy {
        view?.findViewById<ProgressBar>(R.id.progressBar) as ProgressBar
    }

    private val containerView: NestedScrollView by lazy {
        view?.findViewById<NestedScrollView>(R.id.nestedScrollView) as NestedScrollView
    }

    private val inputWarningIcon: ImageView by lazy {
        view?.findViewById<ImageView>(R.id.inputWarningIcon) as ImageView
    }

    private lateinit var favoriteColorAdapter: FavoriteColorAdapter
    private lateinit var favoriteEditorViewModel: FavoriteEditorViewModel

    /**
     * Clears focus first so the keyboard closes, then tells the view model the new index and
     * updates the adapter's highlight directly rather than waiting for a state callback.
     */
    override fun onItemClicked(position: Int) {
        clearEditFocus()
        favoriteEditorViewModel.changeColor(position)
        favoriteColorAdapter.setItemSelected(position)
    }

    /**
     * Renders first so the save button and spinner match the state behind the dialog. onDismiss is
     * passed for both of the last two callbacks, so either one reports a cancellation.
     */
    private fun showAlertDialog(viewState: FavoriteEditorViewState) {
        render(viewState)
        val onPositiveButtonPressed = {
            favoriteEditorViewModel.alertDialogPositiveButtonPressed()
        }
        val onNegativeButtonPressed = {
            favoriteEditorViewModel.alertDialogNegativeButtonPressed()
        }
        val onDismiss = {
            favoriteEditorViewModel.alertDialogCancelled()
        }
        showAlertDialog(viewState.alertDialog, onPositiveButtonPressed, onNegativeButtonPressed, onDismiss, onDismiss)
    }

    /**
     * Runs only when the view model is still in its "Initial" configuration, before the callback
     * is registered. It sets the static hints and labels and resets the warning icon and save
     * button.
     */
    private fun setInitialState(viewState: FavoriteEditorViewState) {
        nameEditText.hint = DynamicResourcesUtils.getString(requireContext(), viewState.namePlaceholderId)
        colorLabel.text = DynamicResourcesUtils.getString(requireContext(), viewState.colorLabelId)
        nameEditText.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.foreground_primary)
        charactersMaxDescription.setTextColor(ContextCompat.getColor(requireContext(), R.color.foreground_tertiary))
        charactersMaxDescription.text = DynamicResourcesUtils.getString(requireContext(), viewState.favoriteNameInstructions.id)
        inputWarningIcon.visibility = View.GONE
        actionButton.isEnabled = true
        val nameCharacterLimit = favoriteEditorViewModel.currentState().favoriteNameCharacterLimit
        // Appends to the existing filters, and the order matters: the length filter sets the save
        // button from canSave, and the first-space filter runs after it and can then disable it.
        nameEditText.filters = (nameEditText.filters + NameCharacterLimitFilter(nameCharacterLimit) + FirstSpaceFilter())
    }

    /**
     * Fills the form from an existing or new favorite, then starts mission initiation with the
     * view model's command definitions. setText here goes through the input filters and the text
     * watcher, so the name is sent back through changeName.
     */
    private fun setFavoriteInformation(viewState: FavoriteEditorViewState) {
        updateHeaderBar(viewState.title)
        nameEditText.setText(viewState.favoriteName)
        favoriteColorAdapter.setItemSelected(viewState.favoriteColorIndex)
        if (viewState.isDeleteVisible) {
            deleteButton.text = DynamicResourcesUtils.getString(requireContext(), viewState.deleteButtonId)
            deleteButton.visibility = View.VISIBLE
        } else {
            deleteButton.visibility = View.GONE
        }
        deleteButton.isVisible = viewState.isDeleteVisible
        collapseIcon.isVisible = viewState.isCollapsible

        render(viewState)

        val missionInitiationFragmentContainer = view?.findViewById<FragmentContainerView>(R.id.missionInitiationContainer) as FragmentContainerView
        startMissionInitiation(missionInitiationFragmentContainer, favoriteEditorViewModel.getCommandDefs())
    }

    /**
     * Updates only the parts that change during editing: save enabled from canSave, spinner
     * visibility, save label (an empty string when the resource lookup gives null) and estimated
     * minutes.
     */
    private fun render(viewState: FavoriteEditorViewState) {
        actionButton.isEnabled = viewState.canSave
        progressBar.isVisible = viewState.showProgressSpinner
        val saveButtonText = DynamicResourcesUtils.getString(requireContext(), viewState.saveButtonId)
        actionButton.setTitle(saveButtonText ?: "")
        actionButton.setDetails(viewState.estimatedMinutesToClean)
    }

    /**
     * The changeId is used only to check the scope. The state itself is always read fresh from the
     * view model, and changes from other scopes are logged but ignored.
     */
    private val favoriteEditorViewStateObserver = object: CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            val viewState = favoriteEditorViewModel.currentState()
            if (viewState != null) {
                mLogger.d(TAG, "Received view state for ${viewState.configuration} configuration")
                if (changeId?.scopeId != SCOPE_ID) {
                    return
                }

                // Existing and new favorites share one setup path. Any other configuration,
                // including "Initial", only re-renders the buttons and spinner.
                when (viewState.configuration) {
                    "ExistingFavorite" -> setFavoriteInformation(viewState)
                    "NewFavorite" -> setFavoriteInformation(viewState)
                    "AlertDialog" -> showAlertDialog(viewState)
                    else -> render(viewState)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_favorites_editor, container, false)
    }

    /**
     * If the registry does not return a FavoriteEditorViewModel, no listeners or observers are set
     * up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initViewModel()) {
            initView()
            observers()
        }
    }

    /**
     * Returns false only when the factory returns some other type. If the state is not "Initial",
     * the existing state is reused and registration is left to onStart.
     */
    private fun initViewModel(): Boolean {
        val viewModel = RegistryService.getInstance().viewModelFactory.getViewModel(
            FavoriteEditorViewModel.getTypeName(),
            SCOPE_ID
        )

        if (viewModel is FavoriteEditorViewModel) {
            favoriteEditorViewModel = viewModel
            if (favoriteEditorViewModel.currentState().configuration == "Initial") {
                setInitialState(favoriteEditorViewModel.currentState())
                // Registration comes before setInitialParams so the state change caused by the
                // payload reaches the callback.
                favoriteEditorViewModel.registerObserver(favoriteEditorViewStateObserver)
                favoriteEditorViewModel.setInitialParams(payload)
            }
        } else {
            return false
        }

        return true
    }

    /**
     * Collapse and save act only when selectedArea holds a value; delete always goes straight to
     * the view model.
     */
    private fun initView() {
        collapseIcon.setOnClickListener {
            selectedArea.value?.let {
                favoriteEditorViewModel.collapsePressed(it)
            }
        }

        actionButton.setOnClickListener {
            selectedArea.value?.let {
                favoriteEditorViewModel.savePressed(it)
            }
        }

        deleteButton.setOnClickListener {
            favoriteEditorViewModel.deletePressed()
        }

        nameEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Sends the whole current text on every change, not just the edited part.
            override fun afterTextChanged(s: Editable?) {
                val editText = nameEditText.text.toString()
                favoriteEditorViewModel.changeName(editText)
            }

        })

        // NOTE: clicking on the containerView that isn't covered by the names field or recyclerview clears the focus on the names field
        containerView.setOnTouchListener { v, event ->
            clearEditFocus()
            // Returning false leaves the touch unconsumed, so the scroll view still scrolls.
            false
        }

        favoriteColorAdapter = FavoriteColorAdapter(favoriteEditorViewModel.getFavoriteColorList(), this)
        colorRecyclerView.layoutManager = LinearLayoutManager(colorRecyclerView.context, RecyclerView.HORIZONTAL, false)
        colorRecyclerView.adapter = favoriteColorAdapter
    }

    /**
     * Hiding the keyboard is skipped when there is no view, but focus is still cleared.
     */
    private fun clearEditFocus() {
        view?.let {
            it.hideKeyboard()
        }
        nameEditText.clearFocus()
    }

    /**
     * These observe live values that the base class owns, tied to the view lifecycle.
     */
    private fun observers() {
        isSelectedAreaValid.observe(viewLifecycleOwner, Observer {
            // A null area gives null, not true, so validity is sent only for a non-empty area. In
            // that case the area is pushed first, then the validity value this observer received.
            if (selectedArea.value?.let {
                updateSelectedArea(it)
            } == true) {
                favoriteEditorViewModel.updateCommandDefValidity(it)
            }
        })

        selectedArea.observe(viewLifecycleOwner, Observer {
            updateSelectedArea(it)
        })

        timeEstimate.observe(viewLifecycleOwner, Observer {
            favoriteEditorViewModel.changeTimeEstimate(it)
        })
    }

    /**
     * Returns true only when the area is non-empty and has been passed to updateCommandDef. An
     * empty string returns false and sends nothing.
     */
    private fun updateSelectedArea(selectedArea: String): Boolean {
        var valid = false
        if (selectedArea.isNotEmpty()) {
            favoriteEditorViewModel.updateCommandDef(selectedArea)
            valid = true
        }
        return valid
    }

    /**
     * Clears focus and closes the keyboard before detaching, so no view-state callbacks reach this
     * fragment while it is stopped.
     */
    override fun onStop() {
        clearEditFocus()
        favoriteEditorViewModel.unregisterObserver(favoriteEditorViewStateObserver)
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        favoriteEditorViewModel.registerObserver(favoriteEditorViewStateObserver)
    }

    /**
     * The title is resolved twice, once for the text and once for the content description, each
     * falling back to an empty string. The end control goes to dismissPressed, the same as back.
     */
    override fun updateHeaderBar(titleId: String) {
        super.updateHeaderBar(titleId)

        val navigator = requireActivity().getNavigator()
        navigator?.updateModalFlowDetails(
            DynamicResourcesUtils.getString(requireContext(), titleId) ?: "",
            endControllerAction = {
                favoriteEditorViewModel.dismissPressed()
            },
            contentDescription = DynamicResourcesUtils.getString(requireContext(), titleId) ?: "",
        )
    }

    /**
     * Always consumes the back press and leaves the dismissal to the view model.
     */
    override fun onBackPressed(): Boolean {
        favoriteEditorViewModel.dismissPressed()
        return true
    }

    /**
     * A null source is replaced with nothing. Any edit at position 0 whose source is blank
     * disables save; deleting the first character has an empty source, so it counts too.
     */
    private inner class FirstSpaceFilter: InputFilter {
        override fun filter(
            source: CharSequence?,
            sourceStart: Int,
            sourceEnd: Int,
            destination: Spanned?,
            destinationStart: Int,
            destinationEnd: Int
        ): CharSequence? {
            // Prevent whitespace at the beginning of the name
            if (source == null) {
                return ""
            } else if (destinationStart == 0 && source.trim().isEmpty()) {
                actionButton.isEnabled = false
            }

            // Rejects the whole insertion only when the field is empty and the inserted text
            // starts with whitespace. Example: typing " " or pasting " ab" into an empty field
            // inserts nothing.
            return if ((destination == null || destination.isEmpty()) && source.isNotEmpty() && Character.isWhitespace(source[sourceStart])) "" else source
        }
    }
    /**
     * Length filter that restricts the name character count
     * - Updates the [charactersMaxDescription] text label with info/warning messages and toggles icon visibility accordingly
     * - Enables/Disables the Save button based on the view state
     * */
    private inner class NameCharacterLimitFilter(max: Int): InputFilter.LengthFilter(max) {
        /**
         * LengthFilter returns null when the insertion fits. Otherwise it returns a shortened or
         * empty source, so a non-null result means the limit was hit. Example: limit 20, 18
         * characters present, paste 5; the result is the first 2, so the warning and icon are
         * shown. canSave is read before afterTextChanged calls changeName, so it still reflects
         * the text before this edit.
         */
        override fun filter(
            source: CharSequence,
            sourceStart: Int,
            sourceEnd: Int,
            destination: Spanned,
            destinationStart: Int,
            destinationEnd: Int
        ): CharSequence? {
            val result = super.filter(source, sourceStart, sourceEnd, destination, destinationStart, destinationEnd)

            val viewModelViewState = favoriteEditorViewModel.currentState()
            if (result != null) {
                charactersMaxDescription.text = DynamicResourcesUtils.getString(requireContext(), viewModelViewState.favoriteNameCharacterLimitWarning.id)
                inputWarningIcon.visibility = View.VISIBLE
            } else {
                charactersMaxDescription.text = DynamicResourcesUtils.getString(requireContext(), viewModelViewState.favoriteNameInstructions.id)
                inputWarningIcon.visibility = View.GONE
            }
            actionButton.isEnabled = viewModelViewState.canSave
            return result
        }
    }
}
