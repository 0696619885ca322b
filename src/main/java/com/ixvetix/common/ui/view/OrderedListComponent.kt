/*
 * Rebuilds a vertical column of inflated rows from the whole title list each time setItems is
 * called.
 */
package com.ixvetix.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.ixvetix.common.ui.databinding.LayoutOrderedListItemBinding

/**
 * A numbered list: each item shows its number and its title.
 */
class OrderedListComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setItems(titles: List<String>) {
        removeAllViews()
        titles.forEachIndexed { index, title ->
            LayoutOrderedListItemBinding.inflate(LayoutInflater.from(context), this, true).apply {
                // Numbers start at 1 from the zero-based index, so ["A", "B"] shows "1." and "2.".
                // An empty list leaves no children.
                orderedText.text = "${index + 1}."
                titleText.text = title
            }
        }
    }
}
