/*
 * Image button that, while disabled, passes its disabledButtonDescriptor to its componentDelegate
 * on a press. Disabling it clears both, so they must be assigned after setEnabled(false) for a
 * disabled press to be reported.
 */
package com.ixvetix.common.ui.view.button

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageButton

class ImageButtonComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageButton(context, attrs), BaseButtonComponent {

    override var disabledButtonDescriptor: DisabledButtonDescriptor? = null
    override var componentDelegate: DisabledButtonActionDelegate? = null

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only ACTION_DOWN triggers the report, so each press reports once, and the event still
        // goes to super.
        if (!isEnabled && event?.action == MotionEvent.ACTION_DOWN) {
            handleClickWhileDisabled()
        }
        return super.onTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!enabled) {
            setDisabledWith(null)
            componentDelegate = null
        }
    }
}
