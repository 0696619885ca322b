/*
 * Shows the sections of a scripted screen as a vertical RecyclerView list. The layout is inflated
 * into this view at construction, and each populateView call hands the sections to a
 * ScriptedRecyclerViewAdapter.
 */
package com.ixvetix.scriptednavigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvetix.scriptednavigation.data.StandardScreenData
import com.ixvetix.common.ui.databinding.LayoutListScreenBinding

class ListScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Declared before binding so that it already exists when the binding's apply block assigns it
     * to the RecyclerView.
     */
    private val adapter = ScriptedRecyclerViewAdapter(context)
    private val binding: LayoutListScreenBinding =
        LayoutListScreenBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        ).apply {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
        }

    fun populateView(screenData: StandardScreenData?, assetId: String?) {
        // Null screen data leaves the current list untouched.
        if (screenData == null) return
        adapter.populate(screenData.sections)
    }
}
