/*
 * Shows discovered items as rows of content blocks in a RecyclerView. Each item's fields become a
 * title, a description and a start icon, with an optional badge merged into the icon, plus a
 * disclosure indicator. Assigning discoveredItems redraws the whole list, and a tap on a row
 * reports that row's item id through the optional listener.
 */
package com.ixvetix.home.ui.discovery

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.bridge.CommonViewConfigurations
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockView
import com.ixvetix.core.DiscoveredListItem
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.home.util.ImageFactory

class DiscoveryListAdapter(private val context: Context, private val listener: OnClickListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var discoveredItems = emptyList<DiscoveredListItem>()
        set(value) {
            field = value
            // The whole list is redrawn on every assignment, even when only one item changed.
            notifyDataSetChanged()
        }

    class ItemViewHolder(var rowComponent: ContentBlockView) : RecyclerView.ViewHolder(rowComponent)

    interface OnClickListener {
        fun onItemClick(id: Int)
    }

    /**
     * There is a single view type, so viewType and viewGroup are ignored and every holder wraps a
     * fresh ContentBlockView; the cast in onBindViewHolder relies on this.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = ContentBlockView(context)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = discoveredItems[position]
        // The sku is always shown, and a formatted title goes in front of it with a space, so
        // title "Robot" and sku "X1" give "Robot X1".
        var title = item.sku
        val formattedTitle = item.title?.formatString(context)
        if (formattedTitle != null) {
            title = formattedTitle + " " + title
        }

        var description = item.body?.formatString(context) ?: ""
        // The blid goes on its own line above the body, so blid "ab" with no body gives "ab\n".
        item.blid?.let { description = it + "\n" + description }

        // When resourceDelegate is null, the safe call passes null as the bitmap.
        var image: Drawable = BitmapDrawable(context.resources,
            CommonViewConfigurations.resourceDelegate?.getImageResource(context, item.imageId))

        val badgeIconId = item.badgeIconId
        if (badgeIconId != null) {
            // When a badge id is present, image is replaced by the combined drawable from
            // ImageFactory; each bind also creates a new ImageView for it.
            image = ImageFactory.getRobotIconWithBadge(context, image,
                BitmapDrawable(context.resources,
                    CommonViewConfigurations.resourceDelegate?.getImageResource(context, badgeIconId)))
        }

        (viewHolder as ItemViewHolder).rowComponent.build(ContentBlockData(
            title = title,
            description = description,
            accessories = arrayListOf(
                ContentBlockAccessory(ContentBlockAccessoryType.DISCLOSURE_INDICATOR),
                ContentBlockAccessory(ContentBlockAccessoryType.CUSTOM, Gravity.START,
                    ImageView(context).apply { setImageDrawable(image) })),
            actionHandler = object : ContentBlockActionHandler {
                // The handler captures the item bound here, so a click reports that item's id;
                // with no listener the tap does nothing.
                override fun onBlockClickAction() {
                    listener?.onItemClick(item.id)
                }
            }))
    }

    override fun getItemCount(): Int {
        return discoveredItems.count()
    }
}
