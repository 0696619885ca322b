package com.ixvetix.home.history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.home.R
import com.ixvetix.home.history.MonitoringMissionDetailItem

/**
 * The adapter reads this list on every bind and count, so any change to it needs a matching notify
 * call before it shows on screen.
 */
class MonitoringMissionDetailsAdapter(private val monitoringMissionDetailItems: ArrayList<MonitoringMissionDetailItem>) :
    RecyclerView.Adapter<MonitoringMissionDetailsAdapter.ViewHolder>() {

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imageView)
        val fileNameTextView: TextView = view.findViewById(R.id.fileNameTextView)
        val dateTimeTextView: TextView = view.findViewById(R.id.dateTimeTextView)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): MonitoringMissionDetailsAdapter.ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.list_item_monitoring_mission_details, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // position is always between 0 and getItemCount() minus 1.
        val monitoringMissionDetailItem = monitoringMissionDetailItems[position]
        monitoringMissionDetailItem.image?.let {
            viewHolder.imageView.setImageBitmap(it)
        } ?: viewHolder.imageView.setImageDrawable(null)
        // Set the texts of the TextViews in the item layout
        viewHolder.fileNameTextView.text = monitoringMissionDetailItem.fileName
        viewHolder.dateTimeTextView.text = monitoringMissionDetailItem.dateTime
        // Visibility is set on every bind, so a reused holder never keeps the previous item's
        // state. A null or empty file name hides only its row, while the date row stays shown.
        viewHolder.fileNameTextView.visibleOrGone(!monitoringMissionDetailItem.fileName.isNullOrEmpty())
    }

    override fun getItemCount(): Int {
        return monitoringMissionDetailItems.size
    }
}
