/*
 * Shows the choices of one form row as a list of radio-button blocks, reusing the form loading and
 * rendering of GenericFormFragment. newInstance stores a section index and a row index, and
 * renderForm uses them to pick the row's selectionNavigationRowValues out of the GenericForm it
 * receives. Each value becomes one block, and turning a block on reports that block's position to
 * the view model through singleSelectionChanged, together with the stored indices. Title and
 * header both come from the title given to newInstance rather than from the form data, and a back
 * press pops the navigation stack.
 */
package com.ixvetix.home.generics.genericForm

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.core.GenericForm
import com.ixvetix.core.GenericFormRow
import com.ixvetix.core.SingleSelectionValue
import com.ixvetix.core.platform.base.getNavigationHandler
import com.ixvetix.core.platform.extensions.formatString

class GenericFormOptionsFragment: GenericFormFragment(true){

    /**
     * Index into data.sections; renderForm and both selection handlers read it, so newInstance
     * must set it before the form renders.
     */
    private var sectionIndex by FragmentArgumentDelegate<Int>()
    private var rowIndex by FragmentArgumentDelegate<Int>()
    /**
     * Title given at creation; onViewCreated and setFormTitle both use it in place of any title
     * from the form data.
     */
    private var pageTitleText by FragmentArgumentDelegate<String>()

    private lateinit var contentBlockListView: ContentBlockListView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeader(pageTitleText)
    }

    /**
     * The back press always counts as handled, even when no navigation handler is found and
     * nothing is popped.
     */
    override fun onBackPressed(): Boolean {
        getNavigationHandler(requireActivity())?.pop()
        return true
    }

    override fun setFormTitle(data: GenericForm) {
        setTitle(pageTitleText)
    }

    override fun renderForm(container: ViewGroup, data: GenericForm) {

        // This is assigned only inside the let below, so the build call at the end expects the
        // chosen row to carry selection values.
        lateinit var contentBlockListData: ContentBlockListData

        // For example, sectionIndex 1 and rowIndex 2 read the third row of the second section.
        data.sections[sectionIndex].rows[rowIndex].selectionNavigationRowValues?.let { selectionList ->

            contentBlockListData = ContentBlockListData(getSelectionGroup(selectionList)).apply { showTopDivider = true }

        }

        // renderForm can run more than once, so the list view is added to each container once and
        // only rebuilt afterwards.
        if(!this::contentBlockListView.isInitialized || contentBlockListView.parent !== container) {
            contentBlockListView = ContentBlockListView(requireContext())
            container.addView(contentBlockListView)
        }
        // Runs on every render, so the blocks always take their isSelected state from the latest
        // form data.
        contentBlockListView.build(contentBlockListData)
    }

    /**
     * Builds one radio block per value, in list order; the index captured by each handler is that
     * value's position in the list.
     */
    private fun getSelectionGroup(selections: ArrayList<SingleSelectionValue>): Array<ContentBlockData> {

        val group = ArrayList<ContentBlockData>()

        selections.forEachIndexed { index, singleSelectionValue ->
            group.add(
                ContentBlockData(
                    title = singleSelectionValue.title.formatString(requireContext()),
                    description = singleSelectionValue.body?.formatString(requireContext()),
                    accessories = arrayListOf(ContentBlockAccessory(ContentBlockAccessoryType.RADIO)),
                    isSelected = singleSelectionValue.isSelected,
                    actionHandler = object : ContentBlockActionHandler {
                        override fun onSelectionValueChanged(selected: Boolean) {
                            super.onSelectionValueChanged(selected)
                            // Only a block turning on is reported; a false event does nothing
                            // here.
                            if(selected) {
                                genericFormViewModel?.singleSelectionChanged(sectionIndex, rowIndex, index)
                            }
                        }
                    }
                ))
        }

        // The array order matches the order of selections, so block positions line up with the
        // indices sent to the view model.
        return group.toTypedArray()
    }

    /**
     * Builds a one-block array holding a switch for the row; a null toggleState shows as off,
     * since only an exact true turns it on.
     */
    private fun getToggles(row: GenericFormRow): Array<ContentBlockData?> {

        return arrayOf(
            ContentBlockData(
                title = row.title.formatString(requireContext()),
                description = row.body?.formatString(requireContext()),
                accessories = arrayListOf(ContentBlockAccessory(ContentBlockAccessoryType.SWITCH)),
                isSelected = row.toggleState == true,
                actionHandler = object : ContentBlockActionHandler {
                    override fun onSelectionValueChanged(selected: Boolean) {
                        super.onSelectionValueChanged(selected)
                        // Unlike the radio handler, every change, on or off, is sent, and only the
                        // row's indices go with it.
                        genericFormViewModel?.rowSelected(sectionIndex, rowIndex)
                    }
                }
            ))

    }

    companion object {

        @JvmStatic
        fun newInstance(assetIds: ArrayList<String>, useCaseType: String, uiScopeId: String, title: String, sectionIndex: Int, rowIndex: Int): GenericFormOptionsFragment {
            // Sets the shared component fields and this fragment's own arguments in one step
            // before the fragment is handed out.
            val fragment = GenericFormOptionsFragment().apply {
                this.scopeId = uiScopeId
                this.useCaseType = useCaseType
                this.assetIds = assetIds
                this.pageTitleText = title
                this.sectionIndex = sectionIndex
                this.rowIndex = rowIndex
                pageTitle = 0
            }
            return fragment
        }
    }

}
