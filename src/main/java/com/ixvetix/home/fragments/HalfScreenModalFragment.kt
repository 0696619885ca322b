/*
 * Shows a half-screen modal by inflating a layout that holds a HalfScreenModalComponent and
 * filling it from values given to newInstance. Those values are kept in plain fields set right
 * after construction. onViewCreated pushes each non-null value into the component and, only when a
 * listener is present, wires the close and action buttons to it.
 */
package com.ixvetix.home.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixvetix.common.ui.view.HalfScreenModalComponent
import com.ixvetix.home.R
import com.ixvetix.home.extensions.imageBitmap

class HalfScreenModalFragment : Fragment() {

    private var headerText: String? = null
    private var descriptionText: String? = null
    private var imageId: String? = null
    private var primaryButtonText: String? = null
    private var secondaryButtonText: String? = null
    /**
     * When null, no button gets a click handler and neither action button is made visible here.
     */
    private var listener: OnClickListener? = null

    companion object {
        @JvmStatic
        fun newInstance(
            headerText: String? = null, descriptionText: String? = null, imageId: String? = null,
            primaryButtonText: String? = null, secondaryButtonText: String? = null,
            listener: OnClickListener? = null
        ) =
            HalfScreenModalFragment().apply {
                this.headerText = headerText
                this.descriptionText = descriptionText
                this.imageId = imageId
                this.primaryButtonText = primaryButtonText
                this.secondaryButtonText = secondaryButtonText
                this.listener = listener
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return layoutInflater.inflate(
            R.layout.fragment_half_screen_message,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val component: HalfScreenModalComponent = view.findViewById(R.id.halfScreenModalComponent)

        headerText?.let { component.setHeaderText(it) }
        descriptionText?.let { component.setDescription(it) }
        imageId?.let {
            // The id is resolved to a bitmap through the context; a null result leaves the
            // layout's image unchanged.
            val imageBitmap: Bitmap? = requireContext().imageBitmap(it)
            imageBitmap?.let { component.setImage(it) }
        }

        // run makes the listener the receiver, so the unqualified callback calls below go to the
        // listener.
        listener?.run {
            component.setCloseButtonClickListener {
                onDismissButtonClicked()
            }

            // A button is shown only when both listener and its text are non-null; text "OK" with
            // no listener leaves the button as the layout defines it.
            primaryButtonText?.let { text ->
                component.updatePrimaryActionButton(text) {
                    onPrimaryButtonClicked()
                }
                component.setPrimaryActionButtonVisibility(true)
            }
            secondaryButtonText?.let { text ->
                component.updateSecondaryActionButton(text) {
                    onSecondaryButtonClicked()
                }
                component.setSecondaryActionButtonVisibility(true)
            }
        }
    }

    interface OnClickListener {
        fun onPrimaryButtonClicked()
        fun onSecondaryButtonClicked()
        fun onDismissButtonClicked()
    }
}
