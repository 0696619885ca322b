/*
 * Shows a list of obstacle report entries, each row with a thumbnail, a name, a location and debug
 * text, and loads the thumbnails lazily. Binding a row looks up its image id in the thumbnail map;
 * on a miss it shows the spinner and calls ImageSource.requestImage. A reply handed to
 * useImageForObstacle is decoded, stored under that id, and the matching row is redrawn. Taps
 * report the row position to InteractionHandler.
 */
package com.ixvetix.maps.ui.odoa.report

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.ObstacleReportEntry
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.R

internal class ObstacleReportAdapter(
    var context: Context,
    var imageSource: ImageSource,
    var handler: InteractionHandler
) : RecyclerView.Adapter<ObstacleReportAdapter.ObstacleReportViewHolder>() {
    /**
     * Receives the adapter position of the tapped row, which indexes the current entries list.
     */
    interface InteractionHandler {
        fun onObstacleClicked(index: Int)
    }

    /**
     * useImageForObstacle matches its imagePath against obstacleImageId, so a reply must carry the
     * same id to reach a row.
     */
    interface ImageSource {
        fun requestImage(imageId: String)
    }

    class ObstacleReportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val obstacleImage =
            view.findViewById<ImageView>(R.id.obstacleImage)
        private val loading = view.findViewById<ProgressBar>(R.id.loading)
        private val obstacleName = view.findViewById<CustomTextView>(R.id.obstacleName)
        private val obstacleLocation = view.findViewById<CustomTextView>(R.id.obstacleLocation)
        private val obstacleDebugInfo = view.findViewById<CustomTextView>(R.id.obstacleDebugInfo)

        /**
         * A null bitmap clears the image and uses the quaternary color as a placeholder
         * background; a real bitmap gets the tertiary color behind it.
         */
        fun bind(data: ObstacleReportEntry, isLoading: Boolean, imageBitmap: Bitmap?) {
            obstacleImage?.apply {
                setImageBitmap(imageBitmap)

                val imageBackgroundColor =
                    if (imageBitmap == null) R.color.foreground_quarternary else R.color.foreground_tertiary
                setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        imageBackgroundColor
                    )
                )
            }

            loading?.apply {
                visibleOrGone(isLoading)
            }

            obstacleName?.apply {
                // The text is resolved from obstacleNameId through DynamicResourcesUtils, and the
                // view is hidden when that id is null or blank.
                obstacleName.text =
                    DynamicResourcesUtils.getString(context, data.obstacleNameId)
                visibleOrGone(!data.obstacleNameId.isNullOrBlank())
            }

            obstacleLocation?.apply {
                text = data.obstacleLocation
                visibleOrGone(!data.obstacleLocation.isNullOrBlank())
            }

            obstacleDebugInfo?.apply {
                this.text = data.obstacleDebugInfo
                visibleOrGone(!data.obstacleDebugInfo.isNullOrBlank())
            }
        }
    }

    /**
     * To give a performance boost, if a bitmap for an image id is in the map, use it from there
     * and don't send another request.
     */
    private val cachedThumbnails = mutableMapOf<String, Bitmap?>()
    /**
     * Only assigning a new list redraws all rows; changing the existing list in place sends no
     * notification.
     */
    var entries: ArrayList<ObstacleReportEntry> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return entries.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObstacleReportViewHolder {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.list_item_obstacle_report, parent, false)
        return ObstacleReportViewHolder(view)
    }

    override fun onBindViewHolder(holder: ObstacleReportViewHolder, position: Int) {
        val entry = entries[position]

        // A null here means either that the id was never stored or that null was stored for it.
        // The spinner only shows in the first case, because isLoading means the key is absent.
        val cachedImage = cachedThumbnails[entry.obstacleImageId]
        holder.bind(
            entry,
            cachedThumbnails.containsKey(entry.obstacleImageId).not(),
            cachedImage
        )
        holder.itemView.setOnClickListener {
            handler.onObstacleClicked(position)
        }

        // A stored null also leads to a new request, so an id whose image could not be decoded is
        // requested again on every bind.
        if (cachedImage == null) {
            // No bitmap cached yet, so ask for the image
            imageSource.requestImage(entry.obstacleImageId)
        }
    }

    /**
     * Blank paths and ids that already hold a bitmap are ignored, so a later reply never replaces
     * a decoded bitmap but can replace a stored null. BitmapFactory returns null for bytes it
     * cannot decode.
     */
    fun useImageForObstacle(image: ByteArray?, imagePath: String?) {
        if (imagePath.isNullOrBlank()) return
        if (cachedThumbnails[imagePath] != null) return

        val bitmap = image?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        cachedThumbnails[imagePath] = bitmap
        // Only the first entry with this image id is refreshed.
        entries.indexOfFirst { it.obstacleImageId == imagePath }.let {
            notifyItemChanged(it)
        }
    }
}
