/*
 * Turns a tap on a link span of a text view into a call to the listener with that span's URL, and
 * leaves every other touch to the standard link movement handling.
 */
package com.ixvetix.home.util

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

fun interface ClickLinkListener {
    fun onClick(url: String)
}

/**
 * Hands a tapped link of a text view to [listener] instead of opening it.
 */
class ClickLinkMovementMethod(private val listener: ClickLinkListener) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event)
        }
        // The touch point is moved from view coordinates into layout coordinates: padding is taken
        // off and the scroll offset added, so a tap on scrolled text still finds the character
        // under the finger.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val layout = widget.layout ?: return super.onTouchEvent(widget, buffer, event)
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        // Only the first URL span at the tapped offset is used, and the touch is consumed only
        // when one is found.
        val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            ?: return super.onTouchEvent(widget, buffer, event)
        listener.onClick(link.url)
        return true
    }
}
