/*
 * A vertical RecyclerView lays out timeline entries through TimelineViewAdapter, forwards new
 * entry lists to it, and scrolls an entry, found by uid, toward the middle. The layout is fixed at
 * construction, so callers only use build and scrollTo.
 */
package com.ixvetix.common.ui.view.timeline

import android.content.Context
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.utils.getXNormalMargin
import com.ixvetix.common.ui.utils.getXSmallMargin

class TimelineView constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    private var isBackgroundColorSet = false
    private val adapter = TimelineViewAdapter(context)

    init {
        initLayout()
    }

    private fun initLayout() {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        overScrollMode = OVER_SCROLL_NEVER
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        // Horizontal padding uses the normal margin and vertical padding uses the small one.
        setPadding(
            getXNormalMargin(),
            getXSmallMargin(),
            getXNormalMargin(),
            getXSmallMargin()
        )

        setAdapter(adapter)

        (itemAnimator as? DefaultItemAnimator)?.apply {
            supportsChangeAnimations = false
            changeDuration = 0L
        }
        itemAnimator = null
    }

    fun setTimelineViewDefaultBackgroundColor() {
        isBackgroundColorSet = true
        background = PaintDrawable(ContextCompat.getColor(context, R.color.background_secondary))
    }

    fun build(newEntries: ArrayList<TimeLineEntryData>) {
        adapter.build(newEntries)
    }

    /**
     * Does nothing when the uid is not among the adapter's entries.
     */
    fun scrollTo(uid: String) {
        val layoutManager = layoutManager as LinearLayoutManager
        layoutManager.setSmoothScrollbarEnabled(true)
        val indexToScrollTo = adapter.position(uid)

        if (indexToScrollTo != UNKNOWN_POSITION) {
            // The offset from the top is half the view height less one primary and one secondary
            // entry height. With a height of 1000 px and entry heights of 120 and 60 px, the entry
            // lands 320 px down. Before measurement measuredHeight is 0, so the offset is
            // negative.
            layoutManager.scrollToPositionWithOffset(indexToScrollTo, (measuredHeight / 2) - (dimensionPixelSize(R.dimen.timeline_entry_primary_height) + dimensionPixelSize(R.dimen.timeline_entry_secondary_height)))
        }
    }
}

/**
 * Matches the -1 that TimelineViewAdapter.position returns for a missing uid.
 */
private const val UNKNOWN_POSITION = -1
