/*
 * View holder for a section header row: it looks up the CustomTextView by R.id.sectionHeader once,
 * and configureItem resolves the section's header key through the shared resource delegate.
 */
package com.ixvetix.scriptednavigation

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.bridge.CommonViewConfigurations
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.scriptednavigation.data.ListSection

internal class ScriptedListSectionHeader(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val item: CustomTextView = itemView.findViewById<CustomTextView>(R.id.sectionHeader)

    fun configureItem(context: Context, headerConfiguration: ListSection?) {
        val resourceDelegate = CommonViewConfigurations.resourceDelegate
            ?: throw IllegalArgumentException("Required value was null.")

        // A null section or header is passed on as an empty key instead of being skipped.
        item.text = resourceDelegate.getStringResource(
            context,
            headerConfiguration?.header ?: "",
            null
        )
    }
}
