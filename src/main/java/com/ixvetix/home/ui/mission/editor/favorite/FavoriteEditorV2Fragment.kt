/*
 * Runs a bottom-sheet editor where the user names a favorite and picks its color, passing user
 * input to a FavoriteEditorViewModel and redrawing from the view state it publishes. onViewCreated
 * creates the view model after destroying any left under the same scope id, applies the initial
 * state when its configuration is "Initial", registers the observer and passes the payload, then
 * wires listeners and the color list. The observer dispatches on the state's configuration to fill
 * the form, open an alert dialog or just refresh the buttons and spinner. Two input filters on the
 * name field cap its length and reject a leading blank while updating the hint text, warning icon
 * and save button. View model completions tear down components and the view model and close the
 * sheet.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.extensions.hideKeyboard
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.TitleAndDetailsButtonComponent
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.FavoriteEditorViewModel
import com.ixvetix.core.FavoriteEditorViewState
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.ui.mission.BaseMissionControlEditorV2Fragment

/**
 * Editor for creating and editing a favorite.
 *
 * @see [BaseMissionControlEditorV2Fragment]
 */
class FavoriteEditorV2Fragment : BaseMissionControlEditorV2Fragment(),
    FavoriteColorAdapter.FavoriteClickListener {
    /**
     * Assigned in initView; color clicks and setFavoriteInformation use it to mark the selected
     * swatch.
     */
    private lateinit var favoriteColorAdapter: FavoriteColorAdapter

    /**
     * Focus is cleared first so the keyboard goes away, then the view model and the adapter are
     * given the same index so model and highlight agree.
     */
    override fun onItemClicked(position: Int) {
        clearEditFocus()
        favoriteEditorViewModel?.changeColor(position)
        favoriteColorAdapter.setItemSelected(position)
    }

    /**
     * Events from embedded components go straight to the view model.
     */
    override fun onEvent(didReceiveEvent: String, eventPayload: String) {
        favoriteEditorViewModel?.handleEvent(didReceiveEvent, eventPayload)
    }

    /**
     * Null until initViewModel creates it and again after destroyViewModels; each use goes through
     * ?. so input after teardown does nothing.
     */
    private var favoriteEditorViewModel: FavoriteEditorViewModel? = null

    /**
     * Handed to the factory when the view model is created; its onComplete decides whether the
     * flow ends.
     */
    private val mFavoriteEditorViewModelCompletionCallback =
        FavoriteEditorViewModelCompletionCallback()

    /**
     * Each view is looked up once from the root view on first access and cached; the cast throws
     * if view is null or the id is absent, so these may only be touched after onCreateView.
     */
    private val collapseIcon: ImageButton by lazy {
        view?.findViewById<ImageButton>(R.id.collapseIcon) as ImageButton
    }

    private val nameEditText: EditText by lazy {
        view?.findViewById<EditText>(R.id.favoriteEditText) as EditText
    }
    /**
     * Shows either the naming instructions or the length warning, switched by
     * NameCharacterLimitFilter.
     */
    private val charactersMaxDescription: CustomTextView
        by lazy { view?.findViewById<CustomTextView>(R.id.charactersRemainingTextView) as CustomTextView }
    private val colorLabel: CustomTextView by lazy {
        view?.findViewById<CustomTextView>(R.id.colorTextView) as CustomTextView
    }
    private val colorRecyclerView: RecyclerView
        by lazy { view?.findViewById<RecyclerView>(R.id.favoriteColorsRecyclerView) as RecyclerView }
    private val deleteButton: Button by lazy {
        view?.findViewById<Button>(R.id.deleteButton) as Button
    }
    private val actionButton: TitleAndDetailsButtonComponent
        by lazy { view?.findViewById<TitleAndDetailsButtonComponent>(R.id.actionButton) as TitleAndDetailsButtonComponent }
    private val progressBar: ProgressBar by lazy {
        view?.findViewById<ProgressBar>(R.id.progressBar) as ProgressBar
    }
    private val containerView: NestedScrollView
        by lazy { view?.findViewById<NestedScrollView>(R.id.nestedScrollView) as NestedScrollView }
    /**
     * Visible only while the length filter is cutting input.
     */
    private val inputWarningIcon: ImageView
        by lazy { view?.findViewById<ImageView>(R.id.inputWarningIcon) as ImageView }
    /**
     * Returned by getHeaderContainer for the base class's header handling.
     */
    private val mHeaderContainer: ConstraintLayout by lazy {
        view?.findViewById<ConstraintLayout>(R.id.cl_header_container) as ConstraintLayout
    }

    /**
     * Reacts only to changes tagged with this fragment's SCOPE_ID; a null changeId or another
     * scope is ignored, and the state is read fresh from the view model.
     */
    private val favoriteEditorViewStateObserver = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            val state = favoriteEditorViewModel?.currentState() ?: return
            mLogger.d(TAG, "Received view state for ${state.configuration} configuration")
            changeId?.apply {
                if (SCOPE_ID == changeId.scopeId) {
                    // "NewFavorite" and "ExistingFavorite" fill the whole form, "AlertDialog"
                    // renders and then opens a dialog, and any other configuration only refreshes
                    // button and spinner.
                    when (state.configuration) {
                        "NewFavorite",
                        "ExistingFavorite" ->
                            setFavoriteInformation(state)
                        "AlertDialog" ->
                            showAlertDialog(state)
                        else ->
                            render(state)
                    }
                }
            }
        }
    }

    /**
     * Renders first so the button and spinner match the state behind the dialog; the last two
     * lambdas both call alertDialogCancelled, so both dismissal routes report a cancel.
     */
    private fun showAlertDialog(viewState: FavoriteEditorViewState) {
        render(viewState)
        favoriteEditorViewModel?.run {
            viewState.alertDialog.apply {
                showAlertDialog(
                    this,
                    { alertDialogPositiveButtonPressed() },
                    { alertDialogNegativeButtonPressed() },
                    { alertDialogCancelled() },
                    { alertDialogCancelled() }
                )
            }
        }
    }

    /**
     * Called from initViewModel while the configuration is "Initial": sets hint, label, tint and
     * instruction text, hides the warning icon and enables saving.
     */
    private fun setInitialState(viewState: FavoriteEditorViewState) {
        nameEditText.hint = DynamicResourcesUtils.getString(requireContext(), viewState.namePlaceholderId)
        colorLabel.text = DynamicResourcesUtils.getString(requireContext(), viewState.colorLabelId)
        nameEditText.backgroundTintList = ContextCompat.getColorStateList(
            requireContext(),
            R.color.foreground_primary
        )
        charactersMaxDescription.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.foreground_tertiary
            )
        )
        charactersMaxDescription.text =
            DynamicResourcesUtils.getString(requireContext(), viewState.favoriteNameInstructions.id)
        inputWarningIcon.visibility = View.GONE

        actionButton.isEnabled = true
        // 24 is used only when this chain yields null, such as when the view model is null.
        val favoriteNameCharacterLimit = favoriteEditorViewModel?.currentState()?.favoriteNameCharacterLimit ?: 24
        // Appends to the existing filters instead of replacing them; filters run in array order,
        // so the length filter sees input before FirstSpaceFilter does.
        nameEditText.filters =
            nameEditText.filters + NameCharacterLimitFilter(favoriteNameCharacterLimit) + FirstSpaceFilter()
    }

    /**
     * Fills the form for a new or existing favorite: title, name, selected color, delete and
     * collapse visibility, then button state, then the embedded start component.
     */
    private fun setFavoriteInformation(viewState: FavoriteEditorViewState) {
        updateHeaderBar(viewState.title)
        // setText passes through the input filters and fires the TextWatcher, so the view model
        // receives changeName with this same name.
        nameEditText.setText(viewState.favoriteName)
        favoriteColorAdapter.setItemSelected(viewState.favoriteColorIndex)
        if (viewState.isDeleteVisible) {
            deleteButton.text = DynamicResourcesUtils.getString(requireContext(), viewState.deleteButtonId)
            deleteButton.visibility = View.VISIBLE
        }else{
            deleteButton.visibility = View.GONE
        }
        deleteButton.visibility = if (viewState.isDeleteVisible) View.VISIBLE else View.GONE
        collapseIcon.visibility = if (viewState.isCollapsible) View.VISIBLE else View.GONE
        render(viewState)
        // The start-mission component is embedded only if the layout has this container;
        // commandDefs falls back to an empty string.
        val missionInitFrame =
            view?.findViewById<FragmentContainerView>(R.id.missionInitiationV2Container)

        missionInitFrame?.let { container ->
            val commandDef = favoriteEditorViewModel?.commandDefs ?: ""
            val uiComponent = CommonUIComponentRegistry.getInstance().createComponent(
                arrayListOf(assetId),
                "start-mission",
                commandDef
            )
            uiComponent.setEventDelegate(mComponentEventDelegate)
            val fragment = uiComponent.getFragment()
            // getFragment can return null, in which case nothing is embedded.
            if (fragment != null) {
                childFragmentManager.beginTransaction().apply {
                    add(
                        container.id,
                        fragment,
                        fragment.javaClass.name
                    )
                    commit()
                }
            }
        }
    }

    override fun getHeaderContainer(): ConstraintLayout? {
        return mHeaderContainer
    }

    /**
     * Closing goes through onBackPressed, so the close button and back both reach dismissPressed.
     */
    override fun getCloseButtonClickListener(): (() -> Unit)? {
        return { onBackPressed() }
    }

    /**
     * Applies the parts of the state that change often: canSave enables the action button, the
     * spinner follows showProgressSpinner, and an unresolved save label becomes an empty title.
     */
    private fun render(viewState: FavoriteEditorViewState) {
        actionButton.isEnabled = viewState.canSave
        progressBar.visibility =
            if (viewState.showProgressSpinner) View.VISIBLE else View.GONE
        actionButton.title = DynamicResourcesUtils.getString(requireContext(), viewState.saveButtonId) ?: ""
        actionButton.details = viewState.estimatedMinutesToClean
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_favorites_editor_v2, container, false)
    }

    /**
     * initViewModel returns true on every path shown, so initView runs whenever this does; failed
     * creation throws from requireNotNull instead.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initViewModel()) {
            initView()
        }
    }

    /**
     * Destroying under SCOPE_ID before creating removes any view model an earlier instance left
     * behind. The as? cast yields null for any other type, which requireNotNull turns into an
     * exception.
     */
    private fun initViewModel(): Boolean {
        if (favoriteEditorViewModel == null) {
            viewModelFactory.destroyViewModel(
                FavoriteEditorViewModel.getTypeName(),
                SCOPE_ID
            )

            favoriteEditorViewModel = viewModelFactory.createViewModel(
                FavoriteEditorViewModel.getTypeName(),
                SCOPE_ID,
                arrayListOf(assetId),
                "DEFAULT_VIEW_STATE",
                mFavoriteEditorViewModelCompletionCallback
            ) as? FavoriteEditorViewModel
            requireNotNull(favoriteEditorViewModel) { "Cannot create favorite editor view model." }
            favoriteEditorViewModel?.setComponentEventDelegate(
                mComponent,
                mComponentEventDelegate
            )
        }
        // Setup is gated on "Initial", so a view model already past that stage is not set up
        // again; the observer is registered before setInitialParams so any state change that call
        // triggers reaches it.
        favoriteEditorViewModel?.apply {
            if (currentState().configuration == "Initial") {
                setInitialState(currentState())
                registerObserver(favoriteEditorViewStateObserver)
                setInitialParams(payload)
            }
        }
        return true
    }

    private fun initView() {
        collapseIcon.setOnClickListener {
            favoriteEditorViewModel?.collapsePressedV2()
        }

        actionButton.setOnClickListener {
            favoriteEditorViewModel?.savePressedV2()
        }

        deleteButton.setOnClickListener {
            favoriteEditorViewModel?.deletePressed()
        }

        // afterTextChanged reads the whole field rather than the editable argument, and every
        // change, including setText from setFavoriteInformation, is sent to changeName.
        nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(editable: Editable?) {
                val textThatChanged = nameEditText.text.toString()
                favoriteEditorViewModel?.changeName(textThatChanged)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // Touching the scroll area drops focus and hides the keyboard; returning false lets the
        // scroll view still handle the touch.
        containerView.setOnTouchListener { _, _ ->
            clearEditFocus()
            false
        }

        // An empty color list is used when the view model is null.
        favoriteColorAdapter = FavoriteColorAdapter(
            favoriteEditorViewModel?.getFavoriteColorList() ?: ArrayList(),
            this
        )

        colorRecyclerView.layoutManager =
            LinearLayoutManager(colorRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        colorRecyclerView.adapter = favoriteColorAdapter
    }

    private fun clearEditFocus() {
        view?.let { hideKeyboard(it) }
        nameEditText.clearFocus()
    }

    /**
     * Paired with onStart: the observer is removed while stopped and registered again on start.
     */
    override fun onStop() {
        clearEditFocus()
        favoriteEditorViewModel?.unregisterObserver(favoriteEditorViewStateObserver)
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        favoriteEditorViewModel?.apply {
            registerObserver(favoriteEditorViewStateObserver)
        }
    }

    private inner class FavoriteEditorViewModelCompletionCallback :
        CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.apply {
                // Codes 1, 2 and 4 end the flow; 5 also hands off to the voice assistant interstitial.
                when (resultCode()) {
                    1 -> finishFlow()
                    2 -> finishFlow()
                    5 -> {
                        // The interstitial is created after finishFlow and started with the
                        // completion payload's raw data.
                        finishFlow()
                        CommonUIComponentRegistry.getInstance().createComponent(
                            arrayListOf(assetId),
                            "voice-assistant-interstitial",
                            payload().rawData()
                        ).run { start(requireContext()) }
                    }
                    4 -> finishFlow()
                    else -> mLogger.d(
                        FavoriteEditorViewModelCompletionCallback::class.java.simpleName.take(
                            23
                        ), "Unhandled FavoriteEditorViewModel completion"
                    )
                }
            }
        }
    }

    /**
     * Order: embedded components first, then the view model, then the sheet.
     */
    private fun finishFlow() {
        destroyUIComponents()
        destroyViewModels()
        closeBottomSheetDialog()
    }

    private fun destroyViewModels() {
        viewModelFactory.destroyViewModel(
            FavoriteEditorViewModel.getTypeName(),
            SCOPE_ID
        )

        // Nulling the field makes later ?. calls on the view model do nothing.
        favoriteEditorViewModel = null
    }

    /**
     * The same resolved string is passed as both updateTitle arguments; an unresolved id becomes
     * an empty string.
     */
    override fun updateHeaderBar(titleId: String) {
        super.updateHeaderBar(titleId)
        updateTitle(
            DynamicResourcesUtils.getString(requireContext(), titleId) ?: "",
            DynamicResourcesUtils.getString(requireContext(), titleId) ?: ""
        )
    }

    /**
     * Returns true to consume the back press; the view model decides what follows through its
     * state or completion.
     */
    override fun onBackPressed(): Boolean {
        favoriteEditorViewModel?.dismissPressed()
        return true
    }

    /** Rejects leading whitespace and disables saving when a blank name is entered at the start. */
    private inner class FirstSpaceFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // A null source is replaced by an empty string.
            if (source == null) return ""
            // Any all-blank insert at position 0 disables saving, e.g. typing " " into an empty
            // field; this runs after the length filter, so it overrides the enable done there.
            if (dstart == 0) {
                if (source.trim().isEmpty()) {
                    actionButton.isEnabled=false
                }
            }
            // When the field is empty and the insert starts with whitespace the whole insert is
            // dropped, so pasting " ab" into an empty field leaves it empty, while "a b" is kept.
            return if (dest.isNullOrEmpty() && source.isNotEmpty() && Character.isWhitespace(source[start])) {
                ""
            } else {
                source
            }
        }
    }

    private inner class NameCharacterLimitFilter(max: Int) : InputFilter.LengthFilter(max) {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // LengthFilter returns null when the edit fits unchanged, otherwise the kept part.
            // With a limit of 24 and 23 characters present, typing "xy" returns "x" and shows the
            // warning; typing "x" returns null and restores the instructions.
            val charactersFiltered = super.filter(source, start, end, dest, dstart, dend)

            // Without a view model the result is returned and no view is touched.
            val state = favoriteEditorViewModel?.currentState() ?: return charactersFiltered
            charactersFiltered?.apply {
                charactersMaxDescription.text =
                    DynamicResourcesUtils.getString(requireContext(), state.favoriteNameCharacterLimitWarning.id)
                inputWarningIcon.visibility = View.VISIBLE
            } ?: run {
                charactersMaxDescription.text =
                    DynamicResourcesUtils.getString(requireContext(), state.favoriteNameInstructions.id)
                inputWarningIcon.visibility = View.GONE
            }

            // Save enablement is reset from the view model's canSave on every edit that reaches
            // this point.
            actionButton.isEnabled = state.canSave
            return charactersFiltered
        }
    }

    companion object {
        private const val TAG = "FavoriteEditorV2Fragment"
        private const val SCOPE_ID = "FavoriteEditorV2"

        /**
         * Sets assetId and payload on the new fragment before it is attached; payload defaults to
         * an empty string.
         */
        fun newInstance(assetId: String, payload: String = ""): FavoriteEditorV2Fragment {
            val fragment = FavoriteEditorV2Fragment()
            fragment.assetId = assetId
            fragment.payload = payload
            return fragment
        }
    }
}
