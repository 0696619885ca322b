/*
 * Shows robot health items as rows, giving each row holder the listener and asset id. setItems
 * swaps in a whole list and redraws every row; resetItemProgress marks one row so that only its
 * next bind shows progress.
 */
package com.ixvetix.home.coaching.robothealth

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.core.RobotHealthItem
import com.ixvetix.home.R

class RobotHealthAdapter(
    val listener: RobotHealthAdapterListener,
    val assetId: String
) : RecyclerView.Adapter<ItemViewHolder>() {

    private var robotHealthItems: List<RobotHealthItem> = emptyList()
    private var selectedItemPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_robot_health, parent, false)
        return ItemViewHolder(itemView, listener)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = robotHealthItems[position]
        // The mark is one-shot: after resetItemProgress(2), binding row 2 passes progress true and
        // clears the mark, so a later rebind of row 2 passes false.
        val progress = selectedItemPosition != null && position == selectedItemPosition
        holder.bind(item, position, assetId, progress)
        if (progress) {
            selectedItemPosition = null
        }
    }

    override fun getItemCount() = robotHealthItems.size

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun setItems(list: List<RobotHealthItem>) {
        this.robotHealthItems = list
        notifyDataSetChanged()
    }

    fun resetItemProgress(position: Int) {
        this.selectedItemPosition = position
        notifyItemChanged(position)
    }
}
