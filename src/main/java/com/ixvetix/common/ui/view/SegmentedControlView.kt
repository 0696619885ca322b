/*
 * Turns controlItems into equal-width text segments and restyles every segment on each refresh;
 * selectedPosition is the only selection state. Segments are recreated only when their count
 * differs from the item count, which is why setControlItems clears the children first. Refreshing
 * again on attach applies items and a selection given before the view was shown. A tap goes
 * through onSegmentTapped, which updates the selection before notifying the listener.
 */
package com.ixvetix.common.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.ixvetix.common.ui.R

/**
 * A row of segments of which one is selected. A tap on another segment selects it and tells the
 * listener; [selectPosition] selects without telling it.
 */
class SegmentedControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    class SegmentedControlItem(
        val title: String?,
        val icon: Drawable? = null,
        val detailText: String? = null,
        val description: String? = null,
        val accessibilityLabel: String? = null
    ) {
        /**
         * The second argument fills accessibilityLabel, not description.
         */
        constructor(title: String?, accessibilityDescription: String?) :
                this(title, null, null, null, accessibilityDescription)
    }

    interface OnSelectionChangeListener {
        fun onSelectionChanged(previousPos: Int, newPos: Int)
    }

    /**
     * Assigning this property does not rebuild the segments; setControlItems does. The JVM setter
     * is renamed because it would otherwise clash with setControlItems, which has the same
     * signature. The same holds for the listener setter below.
     */
    var controlItems: ArrayList<SegmentedControlItem> = ArrayList()
        @JvmName("setControlItemsList") set

    var onSelectionChangeListener: OnSelectionChangeListener? = null
        @JvmName("setSelectionChangeListener") set

    /**
     * The words read after a segment's label: the first when it is selected, the second otherwise.
     */
    var selectionStatePairLocalize: Pair<String, String>? = null

    /**
     * -1, or any position outside the items, matches no segment, so every segment shows
     * unselected.
     */
    var selectedPosition = -1
        private set

    init {
        orientation = HORIZONTAL
    }

    fun setControlItems(items: ArrayList<SegmentedControlItem>) {
        controlItems = items
        removeAllViews()
        refreshSegments()
    }

    fun setOnSelectionChangeListener(listener: OnSelectionChangeListener?) {
        onSelectionChangeListener = listener
    }

    fun selectPosition(position: Int) {
        selectedPosition = position
        refreshSegments()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshSegments()
    }

    private fun refreshSegments() {
        // Rebuilding only on a count mismatch means that replacing the items in place with the
        // same count would keep the old segments and their old text.
        if (childCount != controlItems.size) {
            removeAllViews()
            controlItems.forEachIndexed { index, item ->
                addView(CustomTextView(context).apply {
                    // With a description, the title and description sit on two lines in one
                    // segment.
                    text = if (item.description.isNullOrEmpty()) item.title else "${item.title}\n${item.description}"
                    gravity = Gravity.CENTER
                    val padding = resources.getDimensionPixelSize(R.dimen.small_margin)
                    setPadding(padding, padding, padding, padding)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, item.icon, null, null)
                    setOnClickListener { onSegmentTapped(index) }
                }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        for (index in 0 until childCount) {
            val segment = getChildAt(index) as CustomTextView
            val item = controlItems[index]
            val selected = index == selectedPosition
            segment.isSelected = selected
            TextViewCompat.setTextAppearance(segment, if (selected) R.style.TextStyle_Body_Heavy_White else R.style.TextStyle_Body)
            segment.setBackgroundColor(
                ContextCompat.getColor(context, if (selected) R.color.accent_primary else R.color.background_secondary)
            )
            val label = item.accessibilityLabel ?: item.title
            // With the pair ("selected", "not selected"), a selected "Map" segment reads "Map,
            // selected". Without a pair, only the label is read.
            segment.contentDescription = selectionStatePairLocalize?.let {
                "$label, ${if (selected) it.first else it.second}"
            } ?: label
        }
    }

    private fun onSegmentTapped(position: Int) {
        // A tap on the current segment does nothing and notifies nobody. The previous position is
        // captured before selectPosition overwrites it, so a tap from 0 to 2 reports (0, 2), and
        // the first tap from the starting state reports -1 as previous.
        if (position == selectedPosition) return
        val previous = selectedPosition
        selectPosition(position)
        onSelectionChangeListener?.onSelectionChanged(previous, position)
    }
}
