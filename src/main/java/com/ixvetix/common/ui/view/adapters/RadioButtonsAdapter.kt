/*
 * Shows items as radio buttons in a RecyclerView and tracks one selected position. Subclasses
 * supply each button's label through getRadioButtonText. When a bound button is checked, its
 * position is stored, the selection listener is notified, and the previously selected row is
 * rebound so it appears unchecked. selectedItem maps the stored position back to an item, or null.
 */
package com.ixvetix.common.ui.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.R

abstract class RadioButtonsAdapter<I>(initialSelection: Int = POSITION_NOT_SELECTED) :
    RecyclerView.Adapter<RadioButtonsAdapter.ViewHolder>() {
    companion object {
        const val POSITION_NOT_SELECTED = -1
    }

    // A newly set listener is notified right away with the current selection.
    var selectionChangeListener: ((selectedIndex: Int) -> Unit)? = null
        set(value) {
            field = value
            value?.let { it(selectedRadioButtonIndex) }
        }

    /**
     * Setting this notifies the listener. onBindViewHolder uses it to set each row's checked
     * state, and selectedItem reads it to find the item.
     */
    private var selectedRadioButtonIndex = initialSelection
    private set(value) {
        field = value
        selectionChangeListener?.let { it(value) }
    }

    var items: List<I> = mutableListOf()
        set(value) {
            field = value
            // The selection index is kept as it is here, so after a new list it may point at a
            // different item or past the end.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_radio_button, parent, false)

        return ViewHolder(holder)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener keeps this binding's position. The guard ignores a check on the row that is
        // already selected.
        val onCheckedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (isChecked && selectedRadioButtonIndex != position) {
                val currentIndex = selectedRadioButtonIndex
                selectedRadioButtonIndex = position

                // The old row is rebound with position == selectedRadioButtonIndex, which is now
                // false, so it shows as unchecked. This step is skipped when nothing was selected
                // before.
                if (currentIndex != POSITION_NOT_SELECTED) {
                    notifyItemChanged(currentIndex)
                }
            }
        }

        holder.bind(getRadioButtonText(items[position]),
            position == selectedRadioButtonIndex,
            onCheckedListener
        )
    }

    val selectedItem: I?
        get () {
            return if (selectedRadioButtonIndex != POSITION_NOT_SELECTED) {
                // getOrNull returns null when the stored index is past the end, for example index
                // 3 with only 2 items.
                items.getOrNull(selectedRadioButtonIndex)
            } else {
                null
            }
        }

    abstract fun getRadioButtonText(item: I) : String

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val radioButton: RadioButton = itemView.findViewById(R.id.radioButtonAdapterItem)

        fun bind(item: String, isChecked: Boolean, checkedChangeListener: CompoundButton.OnCheckedChangeListener) {
            radioButton.text = item
            // Detach the listener of a previous binding so it does not react to the new checked state
            radioButton.setOnCheckedChangeListener(null)
            radioButton.isChecked = isChecked
            radioButton.setOnCheckedChangeListener(checkedChangeListener)
        }
    }
}
