/*
 * A RecyclerView that configures itself during construction as a full-size vertical list with no
 * overscroll effect, a secondary background and vertical spacing between items. It also carries
 * out the FavoriteListComponent calls for attaching the adapter and scrolling.
 */
package com.ixvetix.home.favorite.list

import android.content.Context
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.home.R

/**
 * The implementation of [FavoriteListComponent]
 */
open class FavoriteListComponentImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), FavoriteListComponent {
    init {
        buildFavoriteList()
    }

    private fun buildFavoriteList() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        overScrollMode = OVER_SCROLL_NEVER
        // The list container itself is not exposed to accessibility services.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        background =
            PaintDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.background_secondary
                )
            )
        // The decoration is added once, in init, so items are not spaced twice.
        addItemDecoration(VerticalSpaceItemDecoration())
    }

    override fun setFavoriteListAdapter(adapter: FavoriteListAdapter) {
        this.adapter = adapter
    }

    override fun scrollToPosition(index: Int) {
        // The ?. call does nothing if layoutManager has been set to null.
        layoutManager?.scrollToPosition(index)
    }

}
