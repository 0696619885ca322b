/*
 * Builds and binds the one tip card that the favorite list shows in place of favorite cards. The
 * companion factory makes a new BaseTipCardView for the holder. The init block wires a click that
 * reports the holder's position through the listener. bind sizes the card and fills its
 * description, action title and accessibility text from the view model's state as it stands at
 * bind time.
 */
package com.ixvetix.home.favorite.card

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.utils.SingleClickHelper
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.cards.getBaseCardViewHeight
import com.ixvetix.common.ui.view.cards.BaseTipCardView
import com.ixvetix.core.FavoriteListViewModel
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

/**
 * A tip card, shown when the favorite list is empty.
 */
class TipFavoriteListCardViewHolder(containerView: BaseTipCardView, listener: FavoriteListCardViewListener) : RecyclerView.ViewHolder(containerView) {
    companion object {
        /**
         * Creates a new BaseTipCardView from the parent's context without attaching it, because
         * the RecyclerView attaches the holder's view itself.
         */
        fun using(parent: ViewGroup, listener: FavoriteListCardViewListener): TipFavoriteListCardViewHolder {
            val context = parent.context

            return TipFavoriteListCardViewHolder(
                BaseTipCardView(context),
                listener
            )
        }
    }

    private val log: ILogger = Log.getGlobalLogger()

    init {
        // The click is routed through SingleClickHelper.onClick, and adapterPosition is read when
        // the click happens, so the listener receives the holder's current position rather than
        // the position it had at creation.
        containerView.setOnClickListener {
            SingleClickHelper.onClick {
                listener.onCardViewClick(adapterPosition, containerView)
            }
        }
    }

    fun bind(viewModel: FavoriteListViewModel) {
        // itemView is the BaseTipCardView passed to the constructor, so this cast holds for every
        // holder made here.
        val cardView = itemView as BaseTipCardView
        log.d(BaseTipCardView::class.java.simpleName, "[bind]")
        // Layout params are rebuilt on every bind, using full width and the height from
        // getBaseCardViewHeight.
        cardView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            cardView.getBaseCardViewHeight()
        ).apply {
            // The small_margin size is applied to the left, top and right edges, and the bottom
            // margin is 0.
            cardView.dimensionPixelSize(R.dimen.small_margin).also {
                setMargins(it, it, it, 0)
            }
        }
        // Each text is looked up through DynamicResourcesUtils from a state field, and orEmpty
        // turns a null result into "", so each setter always receives a non-null string.
        cardView.setDescription(
            DynamicResourcesUtils.getString(
                cardView.context,
                viewModel.currentState().tipItemDescription
            ).orEmpty()
        )

        cardView.setAction(
            DynamicResourcesUtils.getString(
                cardView.context,
                viewModel.currentState().tipItemActionTitle
            ).orEmpty()
        )

        cardView.setAccessibilityText(
            DynamicResourcesUtils.getString(
                cardView.context,
                viewModel.currentState().favoriteTipCardAccessibilityText
            ).orEmpty()
        )
    }

}
