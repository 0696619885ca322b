/*
 * Shows a row of color swatches, parsing each cell's hex value once when the adapter is built and
 * drawing each row as either a plain circle or a filled circle with a check mark. The adapter
 * keeps one selected index, which only setItemSelected changes. A tap only reports the position to
 * the listener, so the listener must call setItemSelected to move the highlight.
 */
package com.ixvetix.home.ui.mission.editor.favorite

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.core.FavoriteEditorColorCell
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.databinding.ItemCircleColorBinding

class FavoriteColorAdapter constructor(
    private val colorList: List<FavoriteEditorColorCell>,
    private val itemClickListener: FavoriteClickListener,
) : RecyclerView.Adapter<FavoriteColorAdapter.ColorViewHolder>() {

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed hex string, so one bad cell
     * makes construction fail; indices match colorList.
     */
    val colorIntList = colorList.map { Color.parseColor(it.hexValue) }

    /**
     * -1 matches no position, so nothing is highlighted until setItemSelected is called.
     */
    private var mSelectedIndex: Int = -1

    override fun getItemCount(): Int = colorList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val binding: ItemCircleColorBinding = ItemCircleColorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ColorViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        holder.bind(position, itemClickListener)
    }

    fun setItemSelected(selectedIndex: Int) {
        mSelectedIndex = selectedIndex
        // Rebinds every row, so the previously selected row also loses its check mark.
        notifyDataSetChanged()
    }

    inner class ColorViewHolder(val view: View, val binding: ItemCircleColorBinding) : RecyclerView.ViewHolder(view) {
        var color: Int = 0

        fun bind(index: Int, clickListener: FavoriteClickListener) {
            color = colorIntList[index]
            // mutate() gives this view its own drawable state before tinting, so coloring one
            // swatch does not recolor other views sharing the same drawable.
            if (mSelectedIndex == index) {
                binding.checkView.visibility = View.VISIBLE
                binding.colorView.visibility = View.GONE
                binding.selectedColorView.visibility = View.VISIBLE
                (binding.selectedColorView.drawable.mutate() as GradientDrawable).setColor(color)
            } else {
                binding.checkView.visibility = View.GONE
                binding.selectedColorView.visibility = View.INVISIBLE
                binding.colorView.visibility = View.VISIBLE
                (binding.colorView.drawable.mutate() as GradientDrawable).setColor(color)
            }
            view.contentDescription = DynamicResourcesUtils.getString(view.context, colorList[index].colorName)

            // The listener is set again on every bind, so a recycled holder reports the index it
            // currently shows.
            view.setOnClickListener {
                clickListener.onItemClicked(index)
            }
        }
    }

    interface FavoriteClickListener {
        fun onItemClicked(position: Int)
    }
}
