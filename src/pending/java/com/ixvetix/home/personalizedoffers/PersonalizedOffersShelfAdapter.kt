package com.ixvetix.home.personalizedoffers

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.common.ui.utils.SingleClickHelper
import com.ixvetix.common.ui.view.cards.BaseEmptyCardView
import com.ixvetix.common.ui.view.shelf.ShelfCarouselAdapter
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.common.ui.view.shelf.ShelfCarouselViewHolder
import com.ixvetix.core.PersonalizedOfferViewDescriptor
import com.ixvetix.core.PersonalizedOffersViewModel
import com.ixvetix.core.platform.resources.DynamicResourcesUtils

/**
 * PersonalizedOffersShelfAdapter that handles the PersonalizedOffers shelf items
 */
class PersonalizedOffersShelfAdapter(
    private var viewModel: PersonalizedOffersViewModel,
    private var listener: ShelfCarouselListener
) : ShelfCarouselAdapter(listener) {

    private val items = ArrayList<PersonalizedOfferViewDescriptor>()

    /**
     * Alters the items inside the shelf. The [forceUpdate] instructs this method to
     * [notifyDataSetChanged] on the [RecyclerView.Adapter] to update the contents of the shelf.
     */
    override fun updateShelf(forceUpdate: Boolean) {
        // Shows at most 11 offers; the rest of the view model's list is ignored here.
        val personalizedOffers =
            viewModel.currentState().offers.take(PERSONALIZED_SHELF_LIST_SIZE)
        // Skips the full rebind when the visible offers equal the current ones, unless a refresh
        // is forced.
        if (forceUpdate || personalizedOffers != items) {
            items.clear()
            items.addAll(personalizedOffers)
            notifyDataSetChanged()
        }

        // Runs on every call, including when the items were left unchanged.
        super.updateShelf(forceUpdate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These view types must match the values returned by getItemViewType.
        return when (viewType) {
            0 -> EmptyPersonalizedOffersShelfCardViewHolder.using(
                parent,
                listener
            )
            3 -> PersonalizedOffersShelfCardViewHolder.using(
                parent,
                listener
            )
            else -> throw IllegalStateException("[onCreateViewHolder] unknown viewType: $viewType")
        }
    }

    override fun getItemCount(): Int {
        // An empty shelf still shows one placeholder card.
        return if (items.size == 0) 1 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        // 0: empty placeholder card, 3: offer card
        return if (items.size == 0) 0
        else 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is PersonalizedOffersShelfCardViewHolder) holder.bind(viewModel)
    }

    companion object {
        private const val PERSONALIZED_SHELF_LIST_SIZE = 11
    }

    class PersonalizedOffersShelfCardViewHolder(
        containerView: PersonalizedOffersCardView,
        listener: ShelfCarouselListener
    ) : ShelfCarouselViewHolder(containerView, listener) {
        init {
            (containerView).setOnClickListener {
                SingleClickHelper.onClick {
                    // The position is read when the click happens, not when the holder is created.
                    listener.onShelfCardViewClick(adapterPosition, containerView)
                }
            }
        }

        fun bind(viewModel: PersonalizedOffersViewModel) {
            val v = itemView as PersonalizedOffersCardView

            // Indexes the view model's full list. Shown positions stay below 11, and items is the
            // first part of that list, so the same offer is returned.
            val personalizedOffer = viewModel.currentState().offers[adapterPosition]

            val imageId = personalizedOffer.image
            v.setOfferImage(imageId)

            val offerTitleText =
                DynamicResourcesUtils.getString(
                    v.context,
                    personalizedOffer.titleText.id,
                    personalizedOffer.assetId
                ) ?: ""
            v.setOfferTitle(offerTitleText)

            val offerDetailText =
                DynamicResourcesUtils.getFormattedString(
                    v.context,
                    personalizedOffer.detailText.id,
                    personalizedOffer.assetId
                ) ?: ""
            v.setOfferDescription(offerDetailText)
        }

        companion object {
            fun using(parent: ViewGroup, listener: ShelfCarouselListener): PersonalizedOffersShelfCardViewHolder {
                val v = PersonalizedOffersCardView(parent.context)
                return PersonalizedOffersShelfCardViewHolder(v, listener)
            }
        }
    }

    class EmptyPersonalizedOffersShelfCardViewHolder(
        containerView: BaseEmptyCardView,
        listener: ShelfCarouselListener
    ) : ShelfCarouselViewHolder(containerView, listener) {
        companion object {
            fun using(parent: ViewGroup, listener: ShelfCarouselListener): EmptyPersonalizedOffersShelfCardViewHolder {
                val v = BaseEmptyCardView(parent.context)
                return EmptyPersonalizedOffersShelfCardViewHolder(v, listener)
            }
        }
    }

}
