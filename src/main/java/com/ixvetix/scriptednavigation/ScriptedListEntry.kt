/*
 * Binds one list row's data onto a SelectableRowComponent held by a RecyclerView view holder.
 * configureItem fetches the shared resource delegate, then sets the start image, the heading text,
 * the end accessory image and the alpha, in that order. The two image steps hide their image when
 * the data is missing or the delegate returns no bitmap, and the text step hides the heading when
 * there is no text data.
 */
package com.ixvetix.scriptednavigation

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.bridge.CommonViewConfigurations
import com.ixvetix.common.ui.bridge.ResourceDelegate
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.scriptednavigation.data.ImageData
import com.ixvetix.scriptednavigation.data.ListRow
import com.ixvetix.scriptednavigation.data.ListRowAccessory
import com.ixvetix.scriptednavigation.data.TextData

/**
 * View holder that owns the row component for its whole life, so that component is reconfigured on
 * every bind.
 */
internal class ScriptedListEntry(itemView: SelectableRowComponent) : RecyclerView.ViewHolder(itemView) {
    private val item: SelectableRowComponent = itemView

    /**
     * Clicks are disabled and both images stay hidden until configureItem supplies them.
     */
    init {
        item.isClickable = false
        item.setStartImageVisibility(View.GONE)
        item.setEndImageVisibility(View.GONE)
    }

    fun configureItem(context: Context, rowConfiguration: ListRow?) {
        // Throws IllegalArgumentException if no resource delegate is set, so the delegate must be
        // configured before the first row binds.
        val resourceDelegate = CommonViewConfigurations.resourceDelegate
            ?: throw IllegalArgumentException("Required value was null.")

        configureStartImage(context, resourceDelegate, rowConfiguration?.image)
        configureText(context, resourceDelegate, rowConfiguration?.text)
        configureAccessory(context, resourceDelegate, rowConfiguration?.accessory)
        // A missing alpha resets the row to 1.0f, so a reused holder does not keep the dimmed
        // alpha of an earlier row such as 0.5.
        rowConfiguration?.alpha?.let { item.alpha = it } ?: run { item.alpha = 1.0f }
    }

    private fun configureStartImage(context: Context, resourceDelegate: ResourceDelegate, row: ImageData?) {
        // A null image or an empty name hides the start image without asking the delegate.
        if (row == null || row.name.isEmpty()) {
            item.setStartImageVisibility(View.GONE)
            return
        }

        val image = getImage(context, resourceDelegate, row.name)

        if (image == null) {
            item.setStartImageVisibility(View.GONE)
            return
        }
        item.setStartImage(image)
    }

    private fun configureText(context: Context, resourceDelegate: ResourceDelegate, text: TextData?) {
        if (text == null) {
            item.setHeadingVisibility(View.GONE)
            return
        }

        // A null or blank color falls back to the text_dark color resource; otherwise the string
        // goes to setHeadingTextHexColor, with a non-null type after the isNullOrBlank check.
        if (text.color.isNullOrBlank()) {
            item.setHeadingTextColor(R.color.text_dark)
        } else {
            item.setHeadingTextHexColor(text.color)
        }

        item.setHeadingText(resourceDelegate.getStringResource(context, text.name, null))
    }

    private fun configureAccessory(context: Context, resourceDelegate: ResourceDelegate, row: ListRowAccessory?) {
        // A null accessory, a null image or an empty name all hide the end image here.
        if (row?.image?.name.isNullOrEmpty()) {
            item.setEndImageVisibility(View.GONE)
            return
        }
        val accessoryImage = row?.image

        if (accessoryImage == null) {
            item.setEndImageVisibility(View.GONE)
            return
        }

        val image = getImage(context, resourceDelegate, accessoryImage.name)

        if (image == null) {
            item.setEndImageVisibility(View.GONE)
            return
        }
        item.setEndImage(image)
    }

    /**
     * Returns null when the delegate has no bitmap for the id; otherwise the bitmap is wrapped
     * with the context's resources, which set its display density.
     */
    private fun getImage(context: Context, resourceDelegate: ResourceDelegate, imageId: String): Drawable? {
        val imageBitmap = resourceDelegate.getImageResource(context, imageId) ?: return null
        return BitmapDrawable(context.resources, imageBitmap)
    }
}
