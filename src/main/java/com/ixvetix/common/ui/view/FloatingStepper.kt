/*
 * Inflates a two-button layout and moves each arrow image into its clickable container. It then
 * hands the up container, separator and down container to stackChildren in that order, vertically.
 * Taps on a container fire the matching callback only while its canStep flag is true. The view
 * never changes the flags itself, so the host must set them again after each step, for instance
 * when a limit is reached.
 */
package com.ixvetix.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.databinding.LayoutFloatingStepperBinding
import com.ixvetix.common.ui.utils.ALPHA_DISABLED
import com.ixvetix.common.ui.utils.ALPHA_ENABLED
import com.ixvetix.common.ui.utils.stackChildren

/**
 * A floating pair of buttons that step a value up and down, such as a map's zoom. A step that is
 * not available is dimmed and does nothing.
 */
class FloatingStepper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = LayoutFloatingStepperBinding.inflate(LayoutInflater.from(context), this, true)

    var onStepUpClicked: (() -> Unit)? = null
    var onStepDownClicked: (() -> Unit)? = null

    /**
     * False disables the container and dims it. The click listener checks the flag again, so a tap
     * that still arrives does nothing.
     */
    var canStepUp: Boolean = true
        set(value) {
            field = value
            binding.stepUpContainer.isEnabled = value
            binding.stepUpContainer.alpha = if (value) ALPHA_ENABLED else ALPHA_DISABLED
        }

    var canStepDown: Boolean = true
        set(value) {
            field = value
            binding.stepDownContainer.isEnabled = value
            binding.stepDownContainer.alpha = if (value) ALPHA_ENABLED else ALPHA_DISABLED
        }

    init {
        // The inflated root is forced to wrap its content, whatever size its layout gives it.
        binding.root.layoutParams.width = LayoutParams.WRAP_CONTENT
        binding.root.layoutParams.height = LayoutParams.WRAP_CONTENT
        (binding.stepUpImageView.parent as? android.view.ViewGroup)?.removeView(binding.stepUpImageView)
        (binding.stepDownImageView.parent as? android.view.ViewGroup)?.removeView(binding.stepDownImageView)
        // The images are first detached from their inflated parents, because addView throws when a
        // child still has a parent. Each container then holds its image, so the whole container
        // takes the tap.
        binding.stepUpContainer.addView(binding.stepUpImageView)
        binding.stepDownContainer.addView(binding.stepDownImageView)
        binding.root.stackChildren(
            LinearLayout.VERTICAL,
            intArrayOf(R.id.stepUpContainer, R.id.imageSplitButtonsSeparator, R.id.stepDownContainer)
        )
        binding.stepUpImageView.setImageResource(R.drawable.ic_arrow_up)
        binding.stepDownImageView.setImageResource(R.drawable.ic_arrow_down)
        binding.stepUpContainer.setOnClickListener { if (canStepUp) onStepUpClicked?.invoke() }
        binding.stepDownContainer.setOnClickListener { if (canStepDown) onStepDownClicked?.invoke() }
    }

    /**
     * The descriptions go on the containers rather than the images, since the containers are what
     * receive the taps.
     */
    fun setStepUpContentDescription(description: String?) {
        binding.stepUpContainer.contentDescription = description
    }

    fun setStepDownContentDescription(description: String?) {
        binding.stepDownContainer.contentDescription = description
    }
}
