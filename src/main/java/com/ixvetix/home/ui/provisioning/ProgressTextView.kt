package com.ixvetix.home.ui.provisioning

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvetix.home.databinding.LayoutProgressTextBinding

/**
 * An view for showing a progress step for a provisioning step.
 * It is a single line of text with a spinner for incomplete items and a status image for complete items.
 */
class ProgressTextView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding =
        LayoutProgressTextBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true
        )

    fun setText(desiredText: String, accessibilityLabel: String) {
        // The content description only changes along with the text, so a new label with unchanged
        // text is ignored.
        if (binding.itemText.text != desiredText) {
            binding.itemText
                .apply { text = desiredText }
                .apply { contentDescription = accessibilityLabel }
        }
    }

    fun setInProgress(isInProgress: Boolean) {
        // INVISIBLE keeps the spinner's space, so the line does not shift when it hides.
        binding.progress.visibility =
            if (isInProgress) View.VISIBLE else View.INVISIBLE
    }

    /**
     * MUST be called with an image so we don't mistake the status image for a progress indicator.
     */
    fun setImage(imageRes: Int) {
        // The spinner is hidden first so the status image is never shown next to it.
        setInProgress(false)
        binding.statusImage.setImageResource(imageRes)
    }
}
