/*
 * Binds a fixed list of menu items to selectable rows in a RecyclerView. It sets each row's text,
 * accessibility text, images and selection state, and routes taps through a listener that
 * removeAllItemListeners can drop.
 */
package com.ixvetix.common.ui.modal.menu.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.databinding.ListItemSelectableRowBinding
import com.ixvetix.common.ui.view.SelectableRowComponent

/**
 * Shows the menu items as rows: a radio row for radio items, otherwise a row with a check mark when
 * selected. A tap reports the item's index to the listener.
 */
class ModalMenuAdapter(
    private val items: List<ModalMenuItem>,
    private var listener: ModalMenuClickListener?
) : RecyclerView.Adapter<ModalMenuAdapter.ViewHolder>() {

    class ViewHolder(val row: SelectableRowComponent) : RecyclerView.ViewHolder(row)

    /**
     * Only the binding's listItem view is kept in the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ListItemSelectableRowBinding.inflate(LayoutInflater.from(parent.context), parent, false).listItem)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val row = holder.row
        val context = row.context
        row.setHeadingText(item.title)
        row.contentDescription = item.accessibilityText
        // A null startAccessory clears the start image.
        row.setStartImage(item.startAccessory?.let { ContextCompat.getDrawable(context, it) })
        if (item.isRadioType) {
            row.setEndItemStyle(SelectableRowComponent.END_ITEM_RADIO)
            row.setRadioChecked(item.selected)
        } else {
            // Non-radio rows always reset the end image, so a recycled row does not keep an old
            // check mark.
            row.setEndImage(if (item.selected) ContextCompat.getDrawable(context, R.drawable.ic_check) else null)
            row.setEndItemStyle(SelectableRowComponent.END_ITEM_IMAGE)
        }
        row.isSelected = item.selected
        row.setOnClickListener {
            // The position is read at tap time, so a moved row reports its current index;
            // NO_POSITION, for a row being removed or not yet laid out, reports nothing.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) listener?.onModalMenuItemSelected(index)
        }
    }

    fun removeAllItemListeners() {
        // The rows keep their click listeners, but taps are then ignored.
        listener = null
    }
}
