/*
 * Builds a clean-mode selector row, plus an optional description row, in contentBlocksContainer
 * before the base fragment's own update runs. Each updateViews maps the view model's clean mode
 * names through DynamicResourcesUtils and builds one menu item per name. It then rebuilds the
 * rows: the two views saved from the previous pass are removed and new ContentBlockViews are
 * appended. Tapping the selector opens a modal menu, and a pick is written back with setCleanMode,
 * so the model, not this fragment, holds the chosen mode.
 */
package com.ixvetix.home.ui.mission

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.modal.menu.component.ModalMenuClickListener
import com.ixvetix.common.ui.modal.menu.component.ModalMenuItem
import com.ixvetix.common.ui.modal.menu.component.showModalMenu
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockView
import com.ixvetix.core.SingleMissionViewModel
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

abstract class MissionInitiationModeSelectionFragment(editorDelegate: MissionInitiationCallback? = null) : MissionInitiationNonMappingFragment(editorDelegate) {

    /**
     * Row added by the last updateModeSelector call, kept so the next call can remove it.
     */
    private var modeSelectorView: View? = null
    /**
     * Description row from the last call, or null if none has been added yet.
     */
    private var modeSelectorDecriptionView: View? = null

    /**
     * Resolved on each read, so the view must exist then or the cast fails.
     */
    protected val scheduleButton: ButtonComponent get() = view?.findViewById<View>(R.id.scheduleButton) as ButtonComponent

    override fun updateViews(model: SingleMissionViewModel) {
        // With an empty configuration nothing is redrawn, and super.updateViews is skipped too.
        if (model.currentState().configuration.isEmpty()) return
        val viewState = model.currentState()
        val title = getString(R.string.mission_mode_title)
        val cleanModeNames = viewState.cleanModeNames.map { DynamicResourcesUtils.getString(requireContext(), it, null) }
        // The selected index must lie within the names list or this throws; with names A, B, C and
        // index 1 the row shows "B". A name that resolves to null shows as an empty string.
        val currentlySelectedMode = cleanModeNames[viewState.selectedCleanModeIndex.toInt()] ?: ""
        val menuItems = ArrayList<ModalMenuItem>()
        for (i in cleanModeNames.indices) {
            val cleanMode = cleanModeNames[i] ?: ""
            // Passes true as the third argument only for the entry at the selected index, so for
            // index 1 only the second item gets it.
            val menuItem = ModalMenuItem(cleanMode, cleanMode, i == viewState.selectedCleanModeIndex.toInt())
            menuItems.add(menuItem)
        }
        // Runs before super.updateViews, so the rows from the parent classes are added after
        // these.
        updateModeSelector(title, currentlySelectedMode, viewState.cleanModeMessage, menuItems)
        super.updateViews(model)
    }

    private fun updateModeSelector(title: String, currentModeSelected: String, descriptionText: String?,
                                   menuItems: ArrayList<ModalMenuItem>) {
        // Old rows must go first, or every update would stack another selector and description
        // into the container.
        removeModeSelectorIfNecessary()

        val accessory = ContentBlockAccessory(ContentBlockAccessoryType.CUSTOM)
        accessory.gravity = Gravity.END
        // The custom accessory is a down-arrow image placed at the end of the row, with a fresh
        // generated id.
        accessory.view = ImageView(context).apply {
            id = View.generateViewId()
            setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_down))
        }

        // The click handler captures title and menuItems from this pass, so the menu shows the
        // state from the last update.
        val modeSelectorContentBlock = ContentBlockData(title = title, description = currentModeSelected, actionHandler = object : ContentBlockActionHandler {
            override fun onBlockClickAction() {
                super.onBlockClickAction()
                showModalMenu(childFragmentManager, title, titleAccessibilityDescriptor = AccessibilityDescriptor(description = title,
                        accessibilityHint = getString(R.string.accessibility_hint_swipe_down_to_close)),
                        menuItems = menuItems,
                        clickListener = object : ModalMenuClickListener {
                            override fun onModalMenuItemSelected(index: Int) {
                                // A pick made after the view model is gone is dropped.
                                val model = singleMissionViewModel ?: return
                                val modeNames = model.currentState().cleanModeNames
                                // The index is checked against the model's current names, because
                                // the list may have changed since this menu was built.
                                if (modeNames.indices.contains(index)) {
                                    model.setCleanMode(index.toShort())
                                }
                            }
                        })
            }
        }, accessories = arrayListOf(accessory))
        modeSelectorView = ContentBlockView(requireContext()).apply {
            build(modeSelectorContentBlock)
            contentBlocksContainer.addView(this)
        }

        // The description row is added only for non-empty text, and the text is resolved through
        // DynamicResourcesUtils like the mode names.
        if (!TextUtils.isEmpty(descriptionText)) {
            val finalDescriptionText = DynamicResourcesUtils.getString(requireContext(), descriptionText, null)
            val simpleTextBlock = ContentBlockData(description = finalDescriptionText, accessories = arrayListOf(ContentBlockAccessory(ContentBlockAccessoryType.NONE)))
            modeSelectorDecriptionView = ContentBlockView(requireContext()).apply {
                build(simpleTextBlock)
                contentBlocksContainer.addView(this)
            }
        }
    }

    private fun removeModeSelectorIfNecessary() {
        // Null fields are skipped, so the first update removes nothing.
        modeSelectorView?.let {
            contentBlocksContainer.removeView(it)
        }
        modeSelectorDecriptionView?.let {
            contentBlocksContainer.removeView(it)
        }
    }
}
