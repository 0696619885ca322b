/*
 * Toggle built on AnimationView that plays one half of a single Lottie animation for each state:
 * progress 0.5 to 1 when checked, 0 to 0.5 when unchecked. A tap flips the state, reports the new
 * value to the listener, then plays the matching half. setChecked changes the state and plays
 * without reporting.
 */
package com.ixvetix.common.ui.view.lottie

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class AnimationSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AnimationView(context, attrs, defStyleAttr) {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: View, isChecked: Boolean)
    }

    private var isChecked: Boolean = false
    private var listener: OnCheckedChangeListener? = null

    init {
        initView()
    }

    fun setOnCheckedChangeListener(l: OnCheckedChangeListener?) {
        listener = l
    }

    fun setChecked(checked: Boolean) {
        this.isChecked = checked
        executeAnimation()
    }

    /**
     * The range comes from isChecked at call time, so the state must be updated before this runs.
     */
    override fun executeAnimation() {
        when {
            isChecked -> {
                setMinAndMaxProgress(0.5f, 1f)
            }
            !isChecked -> {
                setMinAndMaxProgress(0f, 0.5f)
            }
        }
        super.executeAnimation()
    }

    private fun changeState() {
        isChecked = !isChecked
        val localState = isChecked
        listener?.onCheckedChanged(this, localState)
    }

    private fun initView() {
        setChecked(false)
        super.setOnClickListener {
            changeState()
            executeAnimation()
        }
    }
}
