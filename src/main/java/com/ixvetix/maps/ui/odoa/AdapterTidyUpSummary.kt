/*
 * Shows a tidy-up summary as a two-column grid, where each section title spans the full width and
 * is followed by its entries as one-column image cells. updateAdapter flattens the sections into
 * one mixed item list, which drives view types, binding and span sizes. The original section list
 * is kept so that an entry can be mapped back to its section and position. Thumbnails load lazily:
 * binding an uncached entry asks imageRequestHelper for the image, and useImageForObstacle stores
 * the decoded result and refreshes the grid. Taps on selectable entries are reported as section
 * and entry indices.
 */
package com.ixvetix.maps.ui.odoa

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.core.TidyUpSectionEntry
import com.ixvetix.core.TidyUpSelectionState
import com.ixvetix.core.TidyUpSummarySection
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.maps.ui.R

class AdapterTidyUpSummary: RecyclerView.Adapter<AdapterTidyUpSummary.TidyUpViewHolder>() {

    /**
     * Kept alongside items so bindImage can turn an entry into a section index and an entry index
     * for the click callback.
     */
    private val sections = ArrayList<TidyUpSummarySection>()
    /**
     * Holds TidyUpSummarySection headers mixed with TidyUpSectionEntry cells; the runtime type at
     * each position decides view type and span.
     */
    private val items = ArrayList<Any>()
    /**
     * A key with a null value means an answer arrived without a decodable image, while an absent
     * key means no answer yet; bindImage treats the two cases differently.
     */
    private val cachedThumbnails = mutableMapOf<String, Bitmap?>()

    /**
     * Receives (sectionIndex, entryIndex); either value is -1 if the entry is not found in
     * sections.
     */
    var clickListenerSectionEntry: ((Int, Int) -> Unit)? = null
    /**
     * Called each time an uncached entry is bound, so it can fire again on rebinds until
     * useImageForObstacle stores an answer.
     */
    var imageRequestHelper: ((String) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TidyUpViewHolder {
        val id = if (viewType == VIEW_TYPE_HEADER) R.layout.view_item_tidy_up_summary_section_title else R.layout.view_item_tidy_up_summary_image
        val layoutView = LayoutInflater.from(parent.context).inflate(id, parent, false)
        return TidyUpViewHolder(layoutView, viewType)
    }

    override fun onBindViewHolder(holder: TidyUpViewHolder, position: Int) {
        // Stale positions are skipped; getItemViewType falls back to the image type for the same
        // case.
        if(position >= items.size) {
            return
        }
        when(getItemViewType(position)) {
            // A type mismatch skips binding rather than throwing.
            VIEW_TYPE_HEADER -> holder.bindHeader(position, (items[position] as? TidyUpSummarySection) ?: return)
            VIEW_TYPE_IMAGE -> holder.bindImage((items[position] as? TidyUpSectionEntry) ?: return)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if(position < items.size) {
            if (items[position] is TidyUpSummarySection) VIEW_TYPE_HEADER else VIEW_TYPE_IMAGE
        } else {
            VIEW_TYPE_IMAGE
        }
    }

    /**
     * Replaces all content and rebinds the whole list. For example, section A with 2 entries and
     * section B with 1 entry give items [A, a1, a2, B, b1], with headers at positions 0 and 3.
     */
    fun updateAdapter(sections: List<TidyUpSummarySection>) {
        this.sections.clear()
        this.sections.addAll(sections)
        items.clear()
        // Flatten into a list of each section header followed by its entries
        val flatList = ArrayList<Any>()
        sections.forEach {
            val sectionWithContent = arrayListOf<Any>(it)
            sectionWithContent.addAll(it.entries)
            flatList.addAll(sectionWithContent)
        }
        items.addAll(flatList)
        notifyDataSetChanged()
    }

    fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        val layoutManager = GridLayoutManager(context, COLUMNS_COUNT)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Headers take both columns and images take one, so each section's entries start
                // on a fresh row; with 3 entries, the third sits alone on its row.
                return if (getItemViewType(position) == VIEW_TYPE_HEADER) COLUMNS_COUNT else VIEW_TYPE_WEIGHT_IMAGE
            }
        }
        return layoutManager
    }

    fun useImageForObstacle(data: ByteArray?, obstacleImageID: String?) {
        // Blank ids and ids that already hold a bitmap are ignored, but a cached null can be
        // overwritten, so later data replaces a failed decode.
        if(obstacleImageID.isNullOrBlank() || cachedThumbnails[obstacleImageID] != null) {
            return
        }
        // decodeByteArray returns null for undecodable bytes; storing that null still marks the id
        // as answered, which hides the spinner and stops further requests.
        cachedThumbnails[obstacleImageID] = data?.let { BitmapFactory.decodeByteArray(data, 0, it.size) }
        // Rebinds every row, not only the rows that show this image.
        notifyDataSetChanged()
    }

    /**
     * Looks up the views of both layouts; views missing from the inflated layout stay null, so
     * each holder uses only the subset for its type.
     */
    inner class TidyUpViewHolder(itemView: View, val viewType: Int): RecyclerView.ViewHolder(itemView) {

        private val containerHeader: ViewGroup? = itemView.findViewById<ViewGroup>(R.id.container_item_tidy_up_summary_header)
        private val progressBar: ProgressBar? = itemView.findViewById<ProgressBar>(R.id.progress_bar_item_tidy_up_summary)
        private val textTitle: TextView? = itemView.findViewById<TextView>(R.id.text_item_tidy_up_summary_section_title)
        private val containerImage: ViewGroup? = itemView.findViewById<ViewGroup>(R.id.container_item_tidy_up_summary_image)
        private val imageView: ImageView? = itemView.findViewById<ImageView>(R.id.image_item_tidy_up_summary)
        private val imageCheckBox: ImageView? = itemView.findViewById<ImageView>(R.id.image_item_tidy_up_summary_check_box)

        fun bindHeader(position: Int, item: TidyUpSummarySection) {
            // The first header sits flush with the top, and later headers get a small gap from the
            // previous section.
            val topMargin = if(position == 0) 0 else itemView.resources.getDimensionPixelSize(R.dimen.small_margin)
            (containerHeader?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = topMargin
            // The title is first tried as a dynamic resource key, and the raw title is used when
            // that lookup returns null.
            textTitle?.text = DynamicResourcesUtils.getString(itemView.context, item.title) ?: item.title
        }

        fun bindImage(item: TidyUpSectionEntry) {
            // Searches all sections by entry equality on every bind; if equal entries occur twice,
            // the indices of the first match are reported.
            val section = sections.firstOrNull {
                it.entries.contains(item)
            }
            val sectionIndex = if(section != null) sections.indexOf(section) else -1
            val itemIndex = section?.entries?.indexOf(item) ?: -1

            val imageThumbnail = cachedThumbnails[item.imageId]
            // The spinner and the request both depend on whether the key exists, not on the
            // bitmap: a cached null shows the placeholder with no spinner and no new request.
            val doesntExistInCache = !cachedThumbnails.containsKey(item.imageId)
            progressBar?.visibleOrGone(doesntExistInCache)
            if(imageThumbnail != null) {
                imageView?.setImageBitmap(imageThumbnail)
            } else {
                if(doesntExistInCache) {
                    imageRequestHelper?.invoke(item.imageId)
                }
                imageView?.setImageResource(R.color.foreground_quarternary)
            }
            // A null state is treated as AvoidAlways, which means dimmed, not clickable and no
            // check box.
            when (item.selectionState ?: TidyUpSelectionState.AvoidAlways) {
                // CleanNow and AvoidAlways both dim the image, but only CleanNow and AvoidOnce
                // accept taps, and those two differ in the check box icon.
                TidyUpSelectionState.CleanNow -> {
                    imageView?.alpha = ALPHA_IMAGE_DISABLED
                    containerImage?.setOnClickListener {
                        clickListenerSectionEntry?.invoke(sectionIndex, itemIndex)
                    }
                    imageCheckBox?.setImageBitmap(DynamicResourcesUtils.getImage(itemView.context, "ic_radio_selected"))
                    imageCheckBox?.visibleOrGone(true)
                }
                TidyUpSelectionState.AvoidOnce -> {
                    imageView?.alpha = ALPHA_IMAGE_ENABLED
                    containerImage?.setOnClickListener {
                        clickListenerSectionEntry?.invoke(sectionIndex, itemIndex)
                    }
                    imageCheckBox?.setImageBitmap(DynamicResourcesUtils.getImage(itemView.context, "pmap_icon_radio_default"))
                    imageCheckBox?.visibleOrGone(true)
                }
                TidyUpSelectionState.AvoidAlways -> {
                    imageView?.alpha = ALPHA_IMAGE_DISABLED
                    // Clearing the listener matters because recycled holders can still carry a
                    // listener from an earlier entry.
                    containerImage?.setOnClickListener(null)
                    imageCheckBox?.visibleOrGone(false)
                }
                else -> { }
            }
        }

    }

    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_IMAGE = 1
        /**
         * Headers span this many columns and images span VIEW_TYPE_WEIGHT_IMAGE, so two images
         * share each row.
         */
        const val COLUMNS_COUNT = 2
        const val VIEW_TYPE_WEIGHT_HEADER = 2
        const val VIEW_TYPE_WEIGHT_IMAGE = 1
        const val ALPHA_IMAGE_ENABLED = 1.0f
        const val ALPHA_IMAGE_DISABLED = 0.4f
    }
}
