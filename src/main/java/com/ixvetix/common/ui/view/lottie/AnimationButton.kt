/*
 * Plays the Lottie animation on every tap and then forwards the click to this class's own
 * OnClickListener. Init claims the platform click listener for this.
 */
package com.ixvetix.common.ui.view.lottie

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AnimationButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AnimationView(context, attrs, defStyleAttr) {

    interface OnClickListener {
        fun onClick(view: View)
    }

    private var listener: OnClickListener? = null

    init {
        initView()
    }

    /**
     * Only stores the listener; the tap handler installed in init reads it on each click and skips
     * the call when it is null.
     */
    fun setOnClickListener(l: OnClickListener?) {
        listener = l
    }

    private fun initView() {
        super.setOnClickListener {
            executeAnimation()
            listener?.onClick(it)
        }
    }
}
