package com.ixvetix.maps.ui.customization.floornaming

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.utils.HeaderTextScalingUtility
import com.ixvetix.common.ui.utils.setHeightToSystemWindowTopInsetAsync
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.BaseViewModelFactory
import com.ixvetix.maps.ui.R
import com.ixvetix.maps.ui.common.MapNavigator
import com.ixvetix.maps.ui.databinding.FragmentFloorNameListBinding

/**
 * A Fragment used to present a list of provided floor name options to the user.
 * Allows the user to select a floor name when naming or renaming the floor.
 */
class FloorNameListFragment : IRobotBaseFragment() {

    /** Whether the fragment is creating (Name) or renaming (Rename) the floor. */
    enum class Mode {
        Name,
        Rename
    }

    companion object {
        /** Creates a new floor name list fragment for the provided asset ID and view ID.
         * @param assetId The asset ID for which to create the list fragment.
         * @param viewId The view ID for which to create the list fragment.
         * @param editMode The edit mode of the fragment (i.e. creating a new floor name vs. renaming an existing one).
         *
         * @return A floor name list fragment for the given asset ID, view ID, and edit mode.
         */
        @JvmStatic
        fun newInstance(assetId: String, viewId: String, editMode: Mode) = FloorNameListFragment().apply {
            this.assetId = assetId
            this.viewId = viewId
            this.editMode = editMode
        }
    }

    private var assetId by FragmentArgumentDelegate<String>()
    private var viewId by FragmentArgumentDelegate<String>()
    private var editMode by FragmentArgumentDelegate<Mode>()

    private lateinit var binding: FragmentFloorNameListBinding
    private lateinit var viewModel: FloorNameViewModel
    private var navigator: MapNavigator? = null
    private lateinit var adapter: FloorNameRecyclerViewAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFloorNameListBinding.inflate(inflater, container, false)
        val root = binding.root
        val statusBarScrim = root.findViewById<View>(R.id.statusBarScrim)
        statusBarScrim.setHeightToSystemWindowTopInsetAsync()
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With missing asset data the view model, adapter, list and buttons are never set up.
        if (isAssetDataMissing()) {
            return
        }
        // The view model is scoped to the hosting activity
        viewModel = ViewModelProviders.of(requireActivity(), BaseViewModelFactory {
            // The factory runs only when the activity has no FloorNameViewModel yet, so a later
            // fragment in the same activity reuses the model built with the first assetId and
            // viewId.
            FloorNameViewModel(assetId, viewId)
        }).get(FloorNameViewModel::class.java)

        // onAttach runs before onActivityCreated, so the navigator set there is already present
        // here.
        viewModel.setNavigator(navigator);

        val headerText: String?

        adapter = FloorNameRecyclerViewAdapter(context!!, viewModel)
        binding.floorNameList.layoutManager = LinearLayoutManager(context)
        binding.floorNameList.adapter = adapter
        // Tied to the view lifecycle so observers go away with the view. Null list values are
        // ignored.
        viewModel.floorNames.observe(viewLifecycleOwner) { floorNames ->
            floorNames?.let {
                adapter.setFloorNames(it)
            }
        }
        viewModel.doneEnabled.observe(viewLifecycleOwner) { doneEnabled ->
            doneEnabled?.let {
                binding.doneButton.isEnabled = it
            }
        }
        binding.closeButton.setOnClickListener {
            viewModel.closeButtonPressed()
        }
        binding.closeButton.setContentDescription(DynamicResourcesUtils.getString(requireContext(),"accessibility_button_map_close"))
        // Both modes show the same header. Only the done button label differs: "next" when naming,
        // "done" when renaming.
        when (editMode) {
            Mode.Name -> {
                headerText = DynamicResourcesUtils.getString(requireContext(),"floor_plan_name_map")
                binding.doneButton.text = DynamicResourcesUtils.getString(requireContext(),"next_button_label")
            }
            Mode.Rename -> {
                headerText = DynamicResourcesUtils.getString(requireContext(),"floor_plan_name_map")
                binding.doneButton.text = DynamicResourcesUtils.getString(requireContext(),"done")
            }
        }
        binding.doneButton.setOnClickListener {
            viewModel.doneButtonPressed()
        }
        setHeaderTitleText(headerText ?: "")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MapNavigator, or attaching fails with a
        // RuntimeException.
        if (context is MapNavigator) {
            navigator = context
        } else {
            throw RuntimeException("$context must implement MapCustomizationNavigator")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to the activity once detached.
        navigator = null
    }

    private fun setHeaderTitleText(text: String) {
        val context = getContext()
        val activity = getActivity()
        val headerView = binding.headerTitle
        HeaderTextScalingUtility.setHeaderTitleUtil(context, activity, headerView, text)
    }

    /**
     * Back is handled like the close button and reports true; without a view model it reports false.
     */
    override fun onBackPressed(): Boolean {
        if (!::viewModel.isInitialized) {
            return false
        }
        viewModel.closeButtonPressed()
        return true
    }
}
