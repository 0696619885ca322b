/*
 * Adapts a generic form row into sectioned-list data, choosing which control to draw from its
 * widget type and treating missing states as false.
 */
package com.ixvetix.home.generics.genericForm

import com.ixvetix.common.ui.view.adapters.SectionedListData
import com.ixvetix.core.GenericFormRow
import com.ixvetix.core.LocalizedStringDescriptor
import com.ixvetix.core.RowWidgetType

data class SectionItemData(val entry: GenericFormRow): SectionedListData {
    val titleDesc: LocalizedStringDescriptor = entry.title
    val bodyDesc: LocalizedStringDescriptor? = entry.body
    /**
     * All three flags test the same widget type, so at most one is true, and any other type shows
     * no control.
     */
    val showToggle: Boolean = entry.widgetType == RowWidgetType.Toggle
    val showRadio: Boolean = entry.widgetType == RowWidgetType.SingleSelection
    val showArrow: Boolean = entry.widgetType == RowWidgetType.SingleSelectionNavigation
    val toggleState: Boolean = entry.toggleState ?: false
    val selectionState: Boolean = entry.selectionState ?: false
}
