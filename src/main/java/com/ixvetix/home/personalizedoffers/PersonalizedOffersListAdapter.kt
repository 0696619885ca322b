/*
 * Shows the view model's personalised offers in a RecyclerView, one full-width
 * PersonalizedOffersCardView for each offer. refreshList copies the current offers into a local
 * list. Binding reads each offer's text and image from dynamic resources, using the offer's ids
 * and asset id, and a tap is reported to the callback with its position.
 */
package com.ixvetix.home.personalizedoffers

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.utils.SingleClickHelper
import com.ixvetix.common.ui.view.cards.baseCardViewHeight
import com.ixvetix.core.PersonalizedOfferViewDescriptor
import com.ixvetix.core.PersonalizedOffersViewModel
import com.ixvetix.core.platform.resources.DynamicResourcesUtils

/**
 * The whole list of personalised offers of the view model, one card each.
 */
class PersonalizedOffersListAdapter(
    private val viewModel: PersonalizedOffersViewModel,
    private val callBack: PersonalizedOffersAdapterCallBack,
) : RecyclerView.Adapter<PersonalizedOffersListAdapter.OfferViewHolder>() {

    interface PersonalizedOffersAdapterCallBack {
        fun onPersonalizedOffersItemClick(position: Int)
    }

    private val items = ArrayList<PersonalizedOfferViewDescriptor>()

    fun refreshList() {
        val offers = viewModel.currentState().offers
        // The list is replaced and redrawn only when the offers differ, by equals, from the local
        // copy; an unchanged state causes no rebind.
        if (offers != items) {
            items.clear()
            items.addAll(offers)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val view = PersonalizedOffersCardView(parent.context)
        // Full width replaces the large card width that the card's own init sets, and the height
        // stays the same.
        view.setCardSize(FrameLayout.LayoutParams.MATCH_PARENT, view.baseCardViewHeight)
        return OfferViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        val offer = items[position]
        with(holder.itemView as PersonalizedOffersCardView) {
            setOfferImage(offer.image)
            // A missing string becomes empty text instead of null.
            setOfferTitle(DynamicResourcesUtils.getString(context, offer.titleText.id, offer.assetId) ?: "")
            setOfferDescription(DynamicResourcesUtils.getFormattedString(context, offer.detailText.id, offer.assetId) ?: "")
            setOnClickListener {
                // The position is read when the tap happens, not when the row was bound, so it
                // stays correct after items move; SingleClickHelper wraps the call.
                SingleClickHelper.onClick { callBack.onPersonalizedOffersItemClick(holder.adapterPosition) }
            }
        }
    }

    class OfferViewHolder(view: PersonalizedOffersCardView) : RecyclerView.ViewHolder(view)
}
