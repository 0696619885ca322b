/*
 * Sets the spacing around survey option cards laid out in a grid of columnCount columns. Cards in
 * the first row get the larger top margin, and cards in the last columnCount positions get the
 * larger bottom margin. In the first and last column, the outer side gets the larger margin and
 * the inner side the small padding. For example, with 2 columns and 4 items, item 0 gets large top
 * and left, and item 3 gets large bottom and right.
 */
package com.ixvetix.home.coaching.missionsurvey

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.home.R

/**
 * itemCount is fixed when the decoration is built and is not read from the adapter.
 */
internal class MissionSurveyOptionsItemDecoration(
    val columnCount: Int, val itemCount: Int)
    : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Without an adapter, the offsets are left as the base class set them.
        parent.adapter?.let {
            val currentPosition = parent.getChildAdapterPosition(view)
            // Outer rows get the larger margin, inner gaps the small padding
            if (currentPosition < columnCount)
                outRect.top = view.dimensionPixelSize(R.dimen.xnormal_margin)
            else
                outRect.top = view.dimensionPixelSize(R.dimen.mission_survey_item_small_padding)

            if (currentPosition >= itemCount - columnCount)
                outRect.bottom = view.dimensionPixelSize(R.dimen.xnormal_margin)
            else
                outRect.bottom = view.dimensionPixelSize(R.dimen.mission_survey_item_small_padding)

            // A single column gets the large margin on both sides.
            if (columnCount == 1) {
                outRect.left = view.dimensionPixelSize(R.dimen.xnormal_margin)
                outRect.right = view.dimensionPixelSize(R.dimen.xnormal_margin)
            } else if (currentPosition % columnCount == 0) {
                outRect.left = view.dimensionPixelSize(R.dimen.xnormal_margin)
                outRect.right = view.dimensionPixelSize(R.dimen.mission_survey_item_small_padding)
            } else if (currentPosition % columnCount == columnCount - 1) {
                outRect.left = view.dimensionPixelSize(R.dimen.mission_survey_item_small_padding)
                outRect.right = view.dimensionPixelSize(R.dimen.xnormal_margin)
            } else {
                outRect.left = view.dimensionPixelSize(R.dimen.mission_survey_item_small_padding)
                outRect.right = view.dimensionPixelSize(R.dimen.mission_survey_item_small_padding)
            }
        }
    }
}
