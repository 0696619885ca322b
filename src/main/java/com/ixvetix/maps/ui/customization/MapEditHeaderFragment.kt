package com.ixvetix.maps.ui.customization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.modal.menu.component.ModalMenuClickListener
import com.ixvetix.common.ui.modal.menu.component.ModalMenuItem
import com.ixvetix.common.ui.modal.menu.component.showModalMenu
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.BaseViewModelFactory
import com.ixvetix.maps.ui.databinding.MapHeaderViewBinding
import com.ixvetix.maps.ui.handleDialogCommand

/**
 * The header of the map editor: title, back/cancel/done/close buttons and the map menu, as
 * MapEditHeaderViewModel describes them.
 */
class MapEditHeaderFragment : Fragment() {

    private var assetId by FragmentArgumentDelegate<String>()
    private var mapId by FragmentArgumentDelegate<String>()
    private var mapVersion by FragmentArgumentDelegate<String>()

    private lateinit var binding: MapHeaderViewBinding
    private lateinit var viewModel: MapEditHeaderViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MapHeaderViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val delegate = ViewModelProviders.of(activity).get(MapCustomizationViewModel::class.java)
        viewModel = ViewModelProviders.of(
            activity,
            BaseViewModelFactory { MapEditHeaderViewModel(assetId, mapId, mapVersion, delegate) }
        ).get(MapEditHeaderViewModel::class.java)
        viewModel.setNavigator(activity as? MapCustomizationNavigator)

        binding.backButton.setOnClickListener { viewModel.backButtonClicked() }
        binding.cancelButton.setOnClickListener { viewModel.cancelEdit() }
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.dialogCommand.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { handleDialogCommand(it) }
        }
    }

    private fun text(key: String?) = DynamicResourcesUtils.getString(requireContext(), key) ?: key.orEmpty()

    private fun render(state: MapEditHeaderViewModel.ViewState) {
        val args = if (state.translateHeaderTextArgs) state.headerTextArgs.map { text(it.toString()) } else state.headerTextArgs
        binding.headerTitle.text = if (state.translateHeaderText) {
            DynamicResourcesUtils.getFormattedString(requireContext(), state.headerTextKey, *args.toTypedArray())
        } else {
            state.headerTextKey
        }
        binding.backButton.visibleOrGone(state.backBtnVisible)
        binding.cancelButton.visibleOrGone(state.cancelBtnVisible)
        binding.cancelButton.text = text("cancel")
        binding.doneButton.visibleOrGone(state.doneBtnVisible)
        binding.doneButton.isEnabled = state.doneBtnEnabled
        binding.doneButton.text = text(state.doneBtnTextKey)
        binding.doneButton.setOnClickListener { state.doneBtnAction?.invoke() }
        binding.closeButton.visibleOrGone(state.closeBtnVisible)
        binding.closeButton.setOnClickListener { state.closeBtnAction?.invoke() }
        binding.menuButton.visibleOrGone(state.menuItems.isNotEmpty())
        binding.menuButton.setOnClickListener { showMenu(state.menuItems) }
    }

    private fun showMenu(items: List<MapEditHeaderViewModel.MenuItem>) {
        val titles = items.map { text(it.title) }
        showModalMenu(
            childFragmentManager,
            menuItems = ArrayList(titles.map { ModalMenuItem(it, it, false) }),
            clickListener = object : ModalMenuClickListener {
                override fun onModalMenuItemSelected(position: Int) {
                    when (items.getOrNull(position)) {
                        MapEditHeaderViewModel.MenuItem.RENAME_MAP -> viewModel.renameMap()
                        MapEditHeaderViewModel.MenuItem.DELETE_MAP -> viewModel.deleteMapPressed()
                        MapEditHeaderViewModel.MenuItem.CHANGE_MAP_ORIENTATION -> viewModel.changeOrientationPressed()
                        MapEditHeaderViewModel.MenuItem.RESET_OBSTACLE_SENSITIVITY -> viewModel.resetObstacleSensitivityPressed()
                        null -> Unit
                    }
                }
            }
        )
    }

    companion object {
        fun newInstance(assetId: String, mapId: String, mapVersion: String) = MapEditHeaderFragment().apply {
            this.assetId = assetId
            this.mapId = mapId
            this.mapVersion = mapVersion
        }
    }
}
