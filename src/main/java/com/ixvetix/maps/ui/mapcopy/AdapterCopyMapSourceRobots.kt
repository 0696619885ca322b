/*
 * Shows copy-map source entries as selectable rows and adds one link button after them, so the
 * adapter always has one more item than its data. getItemViewType splits positions at items.size.
 * onCreateViewHolder builds either a row or a themed button for that type, and onBindViewHolder
 * passes the matching data and listener to the shared view holder. The data changes only through
 * updateAdapter, which replaces the whole list and redraws everything. The two listener properties
 * are read when a view is bound.
 */
package com.ixvetix.maps.ui.mapcopy

import android.graphics.drawable.BitmapDrawable
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.common.ui.bridge.CommonViewConfigurations
import com.ixvetix.common.ui.utils.getXNormalMargin
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.core.CopyMapSourceInfo
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.R

/**
 * The adapter for showing the list of robots the user can copy maps from,
 * followed by a single link item.
 */
class AdapterCopyMapSourceRobots : RecyclerView.Adapter<AdapterCopyMapSourceRobots.AdapterRobotSourceViewHolder>() {

    companion object {
        val VIEW_TYPE_ROBOT = 0
        val VIEW_TYPE_LINK = 1
        /**
         * The link takes one extra position after the robots; with 3 robots, getItemCount returns
         * 4 and position 3 is the link.
         */
        val SIZE_LINK_ITEM = 1
    }

    // Click listener will provide selected Robot Adapter position in the list of items
    private val items = ArrayList<CopyMapSourceInfo>()
    /**
     * Receives the adapter position of the tapped robot row, which is also its index in the list
     * last passed to updateAdapter.
     */
    var clickListenerRobot: ((Int) -> Unit)? = null
    var clickListenerLink: (() -> Unit)? = null

    override fun getItemCount() = items.size + SIZE_LINK_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterRobotSourceViewHolder {
        if (viewType == VIEW_TYPE_LINK) {
            // Wrapping the parent context in the link style makes the button use that style's
            // look.
            val context = ContextThemeWrapper(parent.context, R.style.ButtonComponentStyle_Link_Primary)
            val view = ButtonComponent(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(
                    RecyclerView.LayoutParams.WRAP_CONTENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(getXNormalMargin(), getXNormalMargin(), getXNormalMargin(), getXNormalMargin())
                }
                // Uses the built-in English text when the dynamic string lookup returns null.
                setText(DynamicResourcesUtils.getString(parent.context, "where_is_my_robot") ?: "Where’s my robot?")
            }
            return AdapterRobotSourceViewHolder(view)
        } else {
            val view = SelectableRowComponent(parent.context)
            view.setStartImageSize(
                parent.resources.getDimensionPixelSize(R.dimen.pmap_robot_image_size),
                parent.resources.getDimensionPixelSize(R.dimen.pmap_robot_image_size)
            )
            view.setEndItemStyle(SelectableRowComponent.END_ITEM_IMAGE)
            return AdapterRobotSourceViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any position at or past items.size is the link; with an empty list, position 0 is the
        // link.
        return if (position < items.size) {
            VIEW_TYPE_ROBOT
        } else {
            VIEW_TYPE_LINK
        }
    }

    override fun onBindViewHolder(holder: AdapterRobotSourceViewHolder, position: Int) {
        if (position >= (items.size + SIZE_LINK_ITEM)) return // out of bounds
        val viewType = getItemViewType(position)
        if (viewType == VIEW_TYPE_ROBOT) {
            holder.bindRobot(position, items[position], clickListenerRobot)
        } else if (viewType == VIEW_TYPE_LINK) {
            holder.bindLink(clickListenerLink)
        }
    }

    /**
     * Clears before copying, so duplicates in the new list are kept but nothing from the old list
     * remains.
     */
    fun updateAdapter(items: List<CopyMapSourceInfo>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    class AdapterRobotSourceViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        fun bindRobot(position: Int, item: CopyMapSourceInfo, clickListener: ((Int) -> Unit)?) {
            // The cast skips any holder whose view is not a row.
            val component = (view as? SelectableRowComponent) ?: return
            component.setStartImage(CommonViewConfigurations.resourceDelegate?.getAssetImage(component.context, item.sourceSku)
                ?.let { BitmapDrawable(component.context.resources, it) })
            component.setEndImage(ContextCompat.getDrawable(component.context, R.drawable.ic_arrow_forward))
            component.setHeadingText(item.sourceName)

            // The descriptor's id selects the dynamic string, and its args are spread as format
            // arguments.
            val bodyText = if (item.sourceTypeDescriptor != null) {
                DynamicResourcesUtils.getFormattedString(
                    itemView.context,
                    item.sourceTypeDescriptor.id,
                    *item.sourceTypeDescriptor.args.toTypedArray()
                )
            } else {
                // Without a descriptor the body is hidden and given empty text.
                component.setBodyVisibility(View.GONE)
                ""
            }
            component.setBodyText(bodyText)

            // The position is captured when the view is bound and passed unchanged to the
            // listener.
            view.setOnClickListener {
                clickListener?.invoke(position)
            }
        }

        /**
         * The link's text is set when its view is created, so binding only attaches the click
         * handler.
         */
        fun bindLink(clickListener: (() -> Unit)?) {
            view.setOnClickListener {
                clickListener?.invoke()
            }
        }
    }
}
