package com.ixvetix.maps.ui.customization

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.ixvetix.maps.ui.databinding.ViewMapEditProgressbarBinding

/**
 * A progress message shown over the map while it saves or loads.
 */
class MapEditProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = ViewMapEditProgressbarBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    fun setMessage(message: String) {
        binding.message.text = message
    }
}
