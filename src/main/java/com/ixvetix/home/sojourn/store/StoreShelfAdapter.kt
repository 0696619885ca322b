/*
 * Shows one carousel card for each device in the view model's current state. updateShelf copies
 * the device list into items, and each holder reads items by position to set its card's size,
 * title and image. The cards therefore show the list as it was at the last update.
 */
package com.ixvetix.home.sojourn.store

import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.view.cards.baseCardViewHeight
import com.ixvetix.common.ui.view.cards.baseCardViewMediumWidth
import com.ixvetix.common.ui.view.shelf.ShelfCarouselAdapter
import com.ixvetix.common.ui.view.shelf.ShelfCarouselListener
import com.ixvetix.common.ui.view.shelf.ShelfCarouselViewHolder
import com.ixvetix.core.DeviceListItem
import com.ixvetix.core.DevicesComponentViewModel
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.ui.discovery.ImageHeaderCardView

/**
 * One card for each device of the devices view model: its picture and its name.
 */
class StoreShelfAdapter(
    private val viewModel: DevicesComponentViewModel,
    private val listener: ShelfCarouselListener,
) : ShelfCarouselAdapter(listener) {

    private val items = ArrayList<Any>()

    override fun updateShelf(forceUpdate: Boolean) {
        val devices = viewModel.currentState().devices
        // Lists compare by content, so the copy and full redraw happen only when forced or when
        // the devices differ.
        if (forceUpdate || devices != items) {
            items.clear()
            items.addAll(devices)
            notifyDataSetChanged()
        }
        // The base update runs on every call, whether or not the list changed.
        super.updateShelf(forceUpdate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DeviceCardViewHolder(ImageHeaderCardView(parent.context), listener)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as? DeviceCardViewHolder)?.bind(viewModel, position)
    }

    private inner class DeviceCardViewHolder(containerView: ImageHeaderCardView, listener: ShelfCarouselListener) :
        ShelfCarouselViewHolder(containerView, listener) {

        fun bind(viewModel: DevicesComponentViewModel, position: Int) = with(itemView as ImageHeaderCardView) {
            // A position past the end of the copy, or an entry that is not a DeviceListItem,
            // leaves the card unset.
            val device = items.getOrNull(position) as? DeviceListItem ?: return@with
            setCardSize(baseCardViewMediumWidth, baseCardViewHeight)
            // The title falls back to the raw productName when no dynamic string is found for it.
            setContent(
                title = DynamicResourcesUtils.getString(context, device.productName) ?: device.productName,
                image = BitmapDrawable(resources, DynamicResourcesUtils.getImage(context, device.productIconId))
            )
        }
    }
}
