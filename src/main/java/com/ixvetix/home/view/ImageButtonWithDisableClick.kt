/*
 * An image button that still reports presses while disabled. On a touch-down it calls a separate
 * disable-click listener, then passes the event on to the normal touch handling, so enabled
 * behaviour is unchanged.
 */
package com.ixvetix.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageButton

class ImageButtonWithDisableClick @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
): AppCompatImageButton(context, attributeSet) {

    private var onDisableClickListener: OnClickListener? = null

    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        // Only ACTION_DOWN fires it, so one press calls the listener once, not again on move or
        // up.
        if (!isEnabled && motionEvent?.action == MotionEvent.ACTION_DOWN)
            onDisableClickListener?.onClick(this)
        return super.onTouchEvent(motionEvent)
    }

    fun setOnDisableClickListener(l: OnClickListener?) {
        onDisableClickListener = l
    }

}
