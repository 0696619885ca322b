/*
 * Shows a floor-name picker list. Its first row is a text field for a custom name, and the other
 * rows are predefined names with a check mark on the selected one. Each user action goes to a
 * FloorNameListItemListener as an optional FloorName plus the chosen text. The listener keeps the
 * selection state and pushes an updated list back through setFloorNames, which diffs it against
 * the list held here. The adapter remembers the bound custom-name holder so a click on a stock row
 * can first drop the text field's focus.
 */
package com.ixvetix.maps.ui.customization.floornaming

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.R

class FloorNameRecyclerViewAdapter(
    private val context: Context,
    private val listener: FloorNameListItemListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TYPE_CUSTOM_NAME = 0
        private const val TYPE_STOCK_NAME = 1
    }

    /**
     * Position 0 backs the custom-name row, but onBindViewHolder never reads that entry, so
     * callers put a placeholder there.
     */
    private var mValues: List<FloorName> = emptyList()

    /**
     * This is the most recently bound custom-name holder, and it stays null until row 0 is bound.
     */
    private var customNameHolder: CustomNameViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_CUSTOM_NAME -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_floor_name_custom, parent, false)
                CustomNameViewHolder(view)
            }
            TYPE_STOCK_NAME -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_floor_name_stock, parent, false)
                StockNameViewHolder(view)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StockNameViewHolder -> holder.bind(mValues[position])
            is CustomNameViewHolder -> holder.bind()
            else -> throw IllegalArgumentException()
        }
    }

    override fun getItemCount() = mValues.size

    // The first row is always the custom name entry
    override fun getItemViewType(position: Int) =
        if (position == 0) TYPE_CUSTOM_NAME else TYPE_STOCK_NAME

    fun setFloorNames(floors: List<FloorName>) {
        // Rows are matched by name and redrawn only when their selected flag differs. For example,
        // moving the check from "attic" to "basement" changes exactly two rows.
        val difference = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = mValues.size

            override fun getNewListSize() = floors.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                mValues[oldItemPosition].name == floors[newItemPosition].name

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                mValues[oldItemPosition].selected == floors[newItemPosition].selected
        })
        // Each item is copied before it is stored. When the listener flips selected flags in place
        // on its own list and posts that list again, the old flags here still differ, so
        // areContentsTheSame can detect the change.
        mValues = floors.map { it.copy() }
        difference.dispatchUpdatesTo(this)
    }

    inner class CustomNameViewHolder(private val mView: View) : RecyclerView.ViewHolder(mView) {
        private val mContentView: EditText = mView.findViewById(R.id.customNameEditText)
        private var textWatcher: TextWatcher? = null

        // Toggling focusability drops the current focus from the field
        fun clearFocus() {
            mContentView.isFocusableInTouchMode = false
            mContentView.isFocusable = false
            mContentView.isFocusableInTouchMode = true
            mContentView.isFocusable = true
        }

        fun bind() {
            customNameHolder = this
            mContentView.hint = DynamicResourcesUtils.getString(context, "custom_floor_plan_name")
            // Removing the watcher from an earlier bind stops a rebound holder from reporting each
            // edit more than once.
            textWatcher?.let { mContentView.removeTextChangedListener(it) }
            mContentView.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Each edit reports the whole current text with no FloorName, which makes the
                    // typed text the selection.
                    listener?.onFloorNameListItemSelected(null, s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            }.also { textWatcher = it })
            // Gaining focus reports an empty custom name. Losing focus clears the text, which
            // makes the watcher report an empty name again, and then hides the keyboard.
            mContentView.setOnFocusChangeListener { view, f ->
                if (f) {
                    listener?.onFloorNameListItemSelected(null, "")
                } else {
                    (view as EditText).text.clear()
                    dismissKeyboard(view)
                }
            }
        }
    }

    inner class StockNameViewHolder(private val mView: View) : RecyclerView.ViewHolder(mView) {
        val row: View = mView
        val mContentView: TextView = mView.findViewById(R.id.floorPlanName)
        val checkMark: ImageView = mView.findViewById(R.id.checkMark)

        fun bind(item: FloorName) {
            // Item names are looked up as resource keys. A key with no string shows and reports an
            // empty name.
            val readableFloorName = DynamicResourcesUtils.getString(context, item.name) ?: ""
            mContentView.text = readableFloorName
            checkMark.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
            row.setOnClickListener() {
                // Focus is dropped first. The custom field's focus-loss handler clears its text,
                // which reports (null, ""), so reporting the stock choice afterwards keeps it as
                // the final selection.
                customNameHolder?.clearFocus()
                listener?.onFloorNameListItemSelected(item, readableFloorName)
            }
        }
    }

    interface FloorNameListItemListener {
        fun onFloorNameListItemSelected(item: FloorName?, floorName: String)
    }

    /**
     * This hides the keyboard only while an input method is accepting text, and it ignores a null
     * view.
     */
    fun dismissKeyboard(v: View?) {
        if (v != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isAcceptingText)
                imm.hideSoftInputFromWindow((v.windowToken), 0)
        }
    }
}
