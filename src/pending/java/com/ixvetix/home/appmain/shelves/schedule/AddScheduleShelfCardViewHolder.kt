package com.ixvetix.home.appmain.shelves.schedule

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.view.cards.BaseAddCardView
import com.ixvetix.common.ui.view.cards.getBaseCardViewHeight
import com.ixvetix.common.ui.view.cards.getBaseCardViewLargeWidth
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.common.ui.view.shelf.ShelfCarouselViewHolder
import com.ixvetix.home.R

/**
 * Holder for the trailing "add schedule" card; its view has no per-item data, so binding only
 * sizes and colours it.
 */
class AddScheduleShelfCardViewHolder(containerView: BaseAddCardView, listener: ShelfCarouselListener) :
    ShelfCarouselViewHolder(containerView, listener) {

    companion object {
        fun using(parent: ViewGroup, listener: ShelfCarouselListener): AddScheduleShelfCardViewHolder {
            val context = parent.context
            return AddScheduleShelfCardViewHolder(
                BaseAddCardView(context),
                listener
            )
        }
    }

    private val log: ILogger = Log.getGlobalLogger()

    fun bind() {
        val containerView = itemView as BaseAddCardView
        log.d("BaseAddCardView","[bind]")

        // Uses the same large width and height as schedule cards so the add card lines up with
        // them in the shelf.
        containerView.setCardSize(
            containerView.getBaseCardViewLargeWidth(),
            containerView.getBaseCardViewHeight()
        )

        containerView.setBackgroundColor(ContextCompat.getColor(containerView.context, R.color.accent_quarternary))
    }
}
