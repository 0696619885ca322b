/*
 * Lets the user type a custom room name, keeps the trimmed text in a view model shared at activity
 * level, and shows an error label while that view model reports the name invalid. Views are found
 * in onCreateView. onActivityCreated fetches the activity-scoped view models, passes on the
 * navigator captured in onAttach, then wires the text field and the validity observer. The back
 * arrow, the close icon and the system back key all lead to closeButtonPressed. The keyboard's
 * Done action leads to doneButtonPressed, but only for a valid name.
 */
package com.ixvetix.maps.ui.customization.regionnaming

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.utils.MultipleSpacesFilter
import com.ixvetix.common.ui.utils.setTopMarginToSystemWindowTopInsetAsync
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.base.dismissKeyboard
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.BaseViewModelFactory
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.ui.customization.MapCustomizationNavigator
import com.ixvetix.maps.ui.customization.MapCustomizationViewModel

class DuplicateRegionNameFragment : IRobotBaseFragment() {

    private var assetId by FragmentArgumentDelegate<String>()

    /**
     * Stays uninitialized when isAssetDataMissing returns true, so onBackPressed checks
     * isInitialized before touching it.
     */
    private lateinit var viewModel: RegionNameTypeViewModel
    private var navigator: MapCustomizationNavigator? = null

    private var textTitle: TextView? = null
    private var textClue: TextView? = null
    private var textErrors: TextView? = null
    private var imageBack: ImageView? = null
    private var imageClose: ImageView? = null
    private var editTextName: EditText? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_duplicate_region_name, container, false).also {
        textTitle = it.findViewById(R.id.text_duplicate_region_name_title)
        textClue = it.findViewById(R.id.text_duplicate_region_name_clue)
        textErrors = it.findViewById(R.id.text_duplicate_region_name_errors)
        editTextName = it.findViewById(R.id.edit_text_duplicate_region_name)
        imageBack = it.findViewById(R.id.image_duplicate_region_name_back)
        imageClose = it.findViewById(R.id.image_duplicate_region_name_close)
        it.findViewById<View>(R.id.containerDuplicateRegionName).setTopMarginToSystemWindowTopInsetAsync()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Returning here leaves the text field, listeners and validity observer unbound, and back
        // falls through to default handling.
        if (isAssetDataMissing())
            return

        requireActivity().run {
            // Taken from the activity's store, so this fragment shares the same view model
            // instances as other fragments of that activity; the factory runs only when none
            // exists yet.
            val mapCustomizationViewModel = ViewModelProviders.of(this)
                .get(MapCustomizationViewModel::class.java)

            viewModel = ViewModelProviders.of(
                this,
                BaseViewModelFactory { RegionNameTypeViewModel(mapCustomizationViewModel) }
            ).get(RegionNameTypeViewModel::class.java)

            viewModel.setNavigator(navigator)
        }

        textTitle?.text =
            DynamicResourcesUtils.getString(requireContext(), "custom_room_name") ?: "Custom room name"
        textClue?.text = DynamicResourcesUtils.getString(requireContext(), "pmap_room_name_instructions")
        textErrors?.text = DynamicResourcesUtils.getString(requireContext(), "pmap_name_unavailable")

        // Both icons hide the keyboard before closing, whereas the system back path in
        // onBackPressed closes without doing so.
        imageBack?.setOnClickListener {
            dismissKeyboard()
            viewModel.closeButtonPressed()
        }
        imageClose?.setOnClickListener {
            dismissKeyboard()
            viewModel.closeButtonPressed()
        }
        setupEnterRegionTextEdit()
        bindToViewModel()
    }

    private fun bindToViewModel() {
        // The error label follows validity: it is shown while the view model reports the name
        // invalid and hidden otherwise.
        viewModel.customRoomNameValid.observe(
            viewLifecycleOwner,
            Observer<Boolean> { isValid ->
                textErrors?.visibleOrGone(!isValid)
            }
        )
    }

    private fun setupEnterRegionTextEdit() {
        editTextName?.hint = DynamicResourcesUtils.getString(requireContext(), "custom_name")
        // Restores the stored name before the watcher is added, so this initial text does not
        // trigger afterTextChanged and overwrite the view model.
        editTextName?.setText(viewModel.customRoomName, TextView.BufferType.EDITABLE)
        // Each typed change passes through MultipleSpacesFilter before it reaches the field's
        // text.
        editTextName?.filters = arrayOf<InputFilter>(MultipleSpacesFilter())
        editTextName?.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Only the trimmed text is stored, so leading and trailing spaces never reach
                    // the view model; for example "  Den " is stored as "Den".
                    viewModel.customRoomName = "$s".trim()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            }
        )
        // Done is consumed even when the name is invalid, so nothing navigates and the keyboard is
        // not dismissed; a null validity value counts as invalid. Any other action returns false
        // and gets default handling.
        editTextName?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (viewModel.customRoomNameValid.value == true) {
                    dismissKeyboard()
                    viewModel.doneButtonPressed()
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the navigator; otherwise attaching fails with a
        // RuntimeException.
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

    override fun onBackPressed(): Boolean {
        // Back is left to default handling until the view model exists; after that it is consumed
        // and routed to closeButtonPressed.
        if (!::viewModel.isInitialized)
            return false
        viewModel.closeButtonPressed()
        return true
    }

    companion object {
        /**
         * Builds the fragment with its asset id assigned through the argument delegate.
         */
        fun newInstance(assetId: String): DuplicateRegionNameFragment =
            DuplicateRegionNameFragment().also { it.assetId = assetId }
    }
}
