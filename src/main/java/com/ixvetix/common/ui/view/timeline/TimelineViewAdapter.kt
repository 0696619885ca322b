/*
 * Holds the timeline entry list and feeds it to TimelineEntryViewHolder. The first call to build
 * fills the list without animation. Later calls swap changed entries in place and notify each one,
 * and onBindViewHolder passes the current animation flag on to bind.
 */
package com.ixvetix.common.ui.view.timeline

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.R

internal class TimelineViewAdapter(private val context: Context): RecyclerView.Adapter<TimelineEntryViewHolder>() {

    private val entries = arrayListOf<TimeLineEntryData>()
    private var isBackgroundSet = false
    /**
     * Read by onBindViewHolder; it is false for the first fill and true for later builds.
     */
    private var withAnimation = false

    fun setAdapterDefaultBackgroundColor() {
        isBackgroundSet = true
    }

    fun build(newEntries: ArrayList<TimeLineEntryData>) {
        var animationCount = 0L
        val animationDuration = context.resources.getInteger(R.integer.animation_timing_short).toLong()
        withAnimation = true

        // First build: copy every entry and bind without animation.
        if (entries.isEmpty()) {
            withAnimation = false
            entries.addAll(newEntries)
            notifyItemRangeChanged(0, entries.size)
        } else {
            // Same length: compare entries by position and replace only the ones that differ.
            if (entries.size == newEntries.size) {
                for (i in 0 until newEntries.size) {
                    if (entries[i] != newEntries[i]) {
                        entries.removeAt(i)
                        entries.add(i, newEntries[i])

                        // Changes with an Active connector are posted with growing delays so they
                        // animate one after another. With a 200 ms duration, the first, second and
                        // third go out at 0, 200 and 400 ms. Other changes are notified at once.
                        if (entries[i].connectorType == TimelineConnectorType.Active) {
                            Handler(Looper.getMainLooper()).postDelayed(
                                {
                                    notifyItemChanged(i)
                                },
                                animationCount * animationDuration
                            )
                            animationCount++
                        } else {
                            notifyItemChanged(i)
                        }
                    }
                }
            } else {

                // A longer list replaces the whole content.
                if (entries.size < newEntries.size) {
                    entries.clear()
                    entries.addAll(newEntries)
                    notifyItemRangeChanged(0, entries.size)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineEntryViewHolder {

        return TimelineEntryViewHolder.using(parent, isBackgroundSet)
    }

    override fun onBindViewHolder(holder: TimelineEntryViewHolder, position: Int) {
        val entry = entries[position]
        holder.bind(entry, withAnimation = withAnimation)
    }

    override fun getItemCount() = entries.size

    /**
     * Index of the first entry with this uid, or -1 when none matches.
     */
    fun position(uid: String): Int {
        entries.find { it.uid == uid }?.let {
            return entries.indexOf(it)
        }
        return -1
    }
}
