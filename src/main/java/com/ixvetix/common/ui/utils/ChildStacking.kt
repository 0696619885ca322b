@file:JvmName("ChildStacking")

package com.ixvetix.common.ui.utils

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * Moves the children with the given ids, in that order, into a new row or column that is added to
 * this view group; the child with [fillId] takes the room that the others leave.
 *
 * @return the new row or column
 */
fun ViewGroup.stackChildren(orientation: Int, ids: IntArray, fillId: Int = View.NO_ID): LinearLayout {
    val stack = LinearLayout(context).apply {
        this.orientation = orientation
        gravity = if (orientation == LinearLayout.HORIZONTAL) Gravity.CENTER_VERTICAL else Gravity.START
    }
    for (id in ids) {
        val child = findViewById<View>(id) ?: continue
        (child.parent as ViewGroup).removeView(child)
        val fill = id == fillId
        val params = if (orientation == LinearLayout.HORIZONTAL) {
            LinearLayout.LayoutParams(if (fill) 0 else ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, if (fill) 1f else 0f)
        } else {
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        stack.addView(child, params)
    }
    addView(stack, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    return stack
}
