package com.ixvetix.common.ui.view.shelf

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A shelf whose cards stand in a grid of two columns.
 */
class ShelfGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ShelfCarouselViewImpl(context, attrs) {

    override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(context, 2)
}
