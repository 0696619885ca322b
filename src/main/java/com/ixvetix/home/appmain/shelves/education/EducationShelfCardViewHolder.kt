/*
 * Shows one education item on a card in the shelf carousel. `bind` looks up the item by the
 * holder's adapter position in the view model's current state. It fills the card's header, title,
 * body, icon and background, tags the card with the item id and sends dismiss taps back to the
 * view model. `using` builds a new card view with the parent's context.
 */
package com.ixvetix.home.appmain.shelves.education

import android.view.ViewGroup
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.common.ui.view.shelf.ShelfCarouselViewHolder
import com.ixvetix.core.EducationShelfViewModel
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.home.util.ColorUtils

class EducationShelfCardViewHolder(containerView: EducationShelfCardView, listener: ShelfCarouselListener) :
    ShelfCarouselViewHolder(containerView, listener) {
    fun bind(viewModel: EducationShelfViewModel, position: Int) {
        val cardView = itemView as EducationShelfCardView
        cardView.apply {
            // The item is picked by absoluteAdapterPosition, while the position argument is used
            // only in the dismiss call.
            val item = viewModel.currentState().educationItems[absoluteAdapterPosition]
            // EducationShelfFragment.onShelfCardViewClick reads this tag back as the item id.
            tag = item.id
            // Header and title are set only when formatting gives a non-null string.
            // Otherwise the view keeps whatever text it already had. A missing body clears the body.
            item.categoryTitle.formatString(context)?.apply {
                cardView.setHeader(this)
            }
            item.title.formatString(context)?.apply {
                cardView.setTitle(this)
            }
            cardView.setBody(item.body?.formatString(context) ?: "")
            item.categoryIcon.id.apply {
                cardView.setIcon(this)
            }
            cardView.setBackgroundColor(ColorUtils.getPlatformColor(context, item.backgroundColor))
            cardView.setEndAccessoryClick {
                // toShort keeps only the low 16 bits, so a position above 32767 would wrap to a
                // negative value.
                viewModel.educationItemDismissed(position.toShort())
            }
        }
    }

    companion object {
        fun using(parent: ViewGroup, listener: ShelfCarouselListener): EducationShelfCardViewHolder {
            val context = parent.context
            val cardView = EducationShelfCardView(context)
            return EducationShelfCardViewHolder(cardView, listener)
        }
    }
}
