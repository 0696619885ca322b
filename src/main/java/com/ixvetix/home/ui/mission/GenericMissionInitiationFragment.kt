/*
 * Shows a mission setup form for one scope and reports the resulting command definition JSON to an
 * editor callback. onViewCreated adds a section title and a content-block list to a vertical
 * container, then looks up the view model by scopeId. onStart registers the observer and then
 * loads the payload; onStop unregisters it. When the observer sees a Ready configuration for its
 * own scope, it rebuilds the whole form, shows or hides the asset name, and passes validity and
 * JSON to the delegate. Tapping an enabled selection-navigation row opens a modal menu, and the
 * chosen index is sent back to the view model.
 */
package com.ixvetix.home.ui.mission

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.modal.menu.component.ModalMenuClickListener
import com.ixvetix.common.ui.modal.menu.component.ModalMenuItem
import com.ixvetix.common.ui.modal.menu.component.showModalMenu
import com.ixvetix.common.ui.view.RobotSectionTitleView
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.common.ui.view.contentblocks.ContentBlockMode
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.GenericFormRow
import com.ixvetix.core.GenericMissionInitiationViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.RowWidgetType
import com.ixvetix.core.SingleSelectionValue
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.home.R
import com.ixvetix.home.extensions.toContentBlockData

class GenericMissionInitiationFragment : IRobotBaseFragment() {

    private lateinit var assetNameView: RobotSectionTitleView
    private lateinit var formList: ContentBlockListView
    private lateinit var contentContainer : ViewGroup;
    /**
     * Used twice: as the key when fetching the view model and as the filter for change
     * notifications.
     */
    private var scopeId: String? by FragmentArgumentDelegate()
    private var payload: String? by FragmentArgumentDelegate()
    /**
     * This is a plain field that newInstance sets; a fragment that the system recreated takes its
     * parent, the editor that passed itself, in onCreate. While it is null, the observer skips both
     * delegate calls.
     */
    private var editorDelegate: GenericMissionInitiationCallback? = null
    private lateinit var missionInitiationViewModel : GenericMissionInitiationViewModel;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation by the system the delegate passed to newInstance is gone; the editor
        // that holds this fragment is that delegate.
        if (editorDelegate == null) {
            editorDelegate = parentFragment as? GenericMissionInitiationCallback
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // A vertical container with no children yet; onViewCreated adds the title view and then
        // the form list, in that order.
        val scrollView = LinearLayout(requireContext())
        scrollView.orientation = LinearLayout.VERTICAL
        contentContainer = scrollView
        return contentContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        assetNameView = RobotSectionTitleView(requireContext()).apply {
            setDividerVisibility(View.VISIBLE)
        }
        contentContainer.addView(assetNameView)
        formList = ContentBlockListView(requireContext())
        contentContainer.addView(formList)
        // The view model is lateinit and is only assigned here, so it must be set before onStart
        // and onStop touch it; the fragment lifecycle runs onViewCreated first.
        missionInitiationViewModel = RegistryService.getInstance().viewModelFactory.getViewModel(
            GenericMissionInitiationViewModel.getTypeName(),
            scopeId
        ) as GenericMissionInitiationViewModel
    }

    override fun onStop() {
        // Unregistering before super.onStop stops rebuilds of the form while the fragment is
        // stopped; this pairs with the registration in onStart.
        missionInitiationViewModel.unregisterObserver(missionInitiationViewStateObserver)
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        missionInitiationViewModel.registerObserver(missionInitiationViewStateObserver)
        // Loading runs after registration so that a state change raised by load still reaches the
        // observer.
        missionInitiationViewModel.load(payload)
    }

    private val missionInitiationViewStateObserver = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            if (changeId == null) {
                return
            }

            // Notifications from the same view model type for other scopes are ignored.
            if (scopeId != changeId.scopeId) {
                return
            }

            val viewModel = missionInitiationViewModel
            val state = viewModel.currentState();
            val configState = state.getConfiguration()
            val notLoading = "Loading" != configState
            // Only the exact value "Ready" goes on; "Loading" or any other configuration leaves
            // the current form and asset name untouched.
            if (notLoading && "Ready" == configState) {
                val formRows = state.getFormItems()
                initForm(formRows)
                updateAssetName(state.getAssetName())

                val commandDefListJson = state.getCommandDefListJson()
                // The delegate hears nothing until the JSON exists; validity is sent before the
                // configuration.
                if (commandDefListJson != null) {
                    editorDelegate?.setIsSelectionValid(state.isCommandDefListValid)
                    editorDelegate?.setMissionConfiguration(commandDefListJson)
                }
            }
        }
    }

    private fun initForm(formItems: ArrayList<GenericFormRow>) {
        // Array positions match indices in formItems, so each click handler captures the row index
        // the view model expects.
        val contentBlocksData = Array(formItems.size) { position ->
            val formItem = formItems[position]
            val contentBlockData: ContentBlockData =
                if (formItem.getWidgetType() == RowWidgetType.SingleSelectionNavigation) {
                    val formItemTitle: String =
                        formItem.getTitle().formatString(requireContext()) ?: ""
                    val description = getAppropriateDescription(formItem)
                    // A null toggle state shows as unselected.
                    val toggleState: Boolean = formItem.getToggleState() ?: false

                    val preMessage = formItem.getMoreButtonTitle()?.formatString(requireContext())
                    val itemDescription = formItem.getMoreButtonTitle()?.formatString(requireContext())

                    // For example, a more-button title of "Details" gives "Details, " followed by
                    // the accessibility button string; with no title, only that string is used.
                    val itemContentDescription = (itemDescription?.let { "$it, " } ?: "") + getString(R.string.accessibility_button)

                    // A disabled row gets no handler and INACTIVE mode, so tapping it does not
                    // open the menu.
                    val onSelected: ContentBlockActionHandler? = if (formItem.isEnabled) {
                        object : ContentBlockActionHandler {
                            override fun onBlockClickAction() {
                                onComplexContentViewClicked(formItem, position)
                            }
                        }
                    } else null

                    val mode: ContentBlockMode = if (formItem.isEnabled) {
                        ContentBlockMode.NORMAL
                    } else ContentBlockMode.INACTIVE

                    ContentBlockData(
                        title = formItemTitle,
                        description = description,
                        moreButtonText = preMessage,
                        isSelected = toggleState,
                        actionHandler = onSelected,
                        contentBlockMode = mode,
                        accessibilityMoreButton = itemContentDescription,
                    ).apply {
                        // The end-aligned disclosure indicator marks the row as one that opens a
                        // modal menu.
                        this.accessories.add(ContentBlockAccessory(ContentBlockAccessoryType.MODAL_DISCLOSURE_INDICATOR, Gravity.END))
                    }
                } else {
                    // Every other widget type is converted by the shared extension, which also
                    // receives the container.
                    formItem.toContentBlockData(requireContext(), contentContainer)
                }

            contentBlockData
        }
        // A new list is built from a fresh array on each Ready notification, so edits show up only
        // through the view model state.
        val contentBlockListData = ContentBlockListData(contentBlocksData)
        contentBlockListData.showTopDivider = true
        formList.build(contentBlockListData)
    }

    // Text of the last selected value; falls back to its body when the title is empty.
    private fun getAppropriateDescription(row: GenericFormRow): String {
        val values: MutableList<SingleSelectionValue> = row.selectionNavigationRowValues
        var description = ""
        // The loop does not stop at the first match. With values [A selected, B selected], B's
        // text wins, and with none selected the result is "".
        for (rowValue in values) {
            if (rowValue.isSelected) {
                description = rowValue.title.formatString(requireContext()) ?: ""
                if (TextUtils.isEmpty(description)) {
                    description = rowValue.body?.formatString(requireContext()) ?: ""
                }
            }
        }
        return description
    }

    private fun onComplexContentViewClicked(row: GenericFormRow, rowIndex: Int) {
        val values = row.selectionNavigationRowValues
        // Menu items keep the order of selectionNavigationRowValues, so selectedIndex in the
        // listener is an index into that list.
        val modalMenuItems: MutableList<ModalMenuItem> = ArrayList()
        for (value in values) {
            modalMenuItems.add(
                ModalMenuItem(
                    value.title.formatString(requireContext()) ?: "",
                    value.body?.formatString(requireContext()) ?: "",
                    value.isSelected
                )
            )
        }

        val fragmentTitle = row.title.formatString(requireContext()) ?: ""
        // A missing body becomes an empty string instead of null.
        val bodyText = row.body?.formatString(requireContext()) ?: ""

        val accessibilityDescriptor = AccessibilityDescriptor(
            description = fragmentTitle,
            accessibilityHint = getString(R.string.accessibility_hint_swipe_down_to_close)
        )

        // The menu is hosted by childFragmentManager, so it belongs to this fragment rather than
        // the activity.
        showModalMenu(
            childFragmentManager,
            fragmentTitle,
            accessibilityDescriptor,
            bodyText,
            modalMenuItems,
            clickListener = object : ModalMenuClickListener {
                override fun onModalMenuItemSelected(selectedIndex: Int) {
                    // The row index and the value index are passed straight to the view model; the
                    // form itself is not updated here.
                    missionInitiationViewModel.singleSelectionChanged(rowIndex, selectedIndex)
                }
            },
        )
    }

    private fun updateAssetName(assetName: String?) {
        // TextUtils.isEmpty treats null as empty, so the non-null assertion below runs only when
        // assetName is non-null.
        if (!TextUtils.isEmpty(assetName)) {
            assetNameView.visibility = View.VISIBLE
            // The same string is passed for both parameters.
            assetNameView.setRobotName(assetName!!, assetName)
        } else {
            // GONE removes the title from layout, so the form list moves up to the top.
            assetNameView.visibility = View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(scopeId: String, payload: String, editorDelegate: GenericMissionInitiationCallback?): GenericMissionInitiationFragment {
            // let returns the configured instance; the delegate is a plain field, while scopeId
            // and payload go through FragmentArgumentDelegate.
            return GenericMissionInitiationFragment().let {
                it.scopeId = scopeId
                it.payload = payload
                it.editorDelegate = editorDelegate
                it
            }
        }
    }
}
