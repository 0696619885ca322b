package com.ixvetix.home.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ixvetix.home.databinding.DialogScheduleTimePickerBinding

/**
 * A time picker whose minutes go in steps of [minutesInterval]: the picked minute is rounded down
 * to a multiple of it (with 15, 0, 15, 30 or 45).
 */
class ScheduleTimePickerDialog(
    private val hour: Int,
    private val minute: Int,
    private val minutesInterval: Int,
    private val is24HourView: Boolean,
) : DialogFragment() {

    /** The system recreates the picker with this constructor, without its caller's time and listener. */
    constructor() : this(0, 0, 1, false)

    interface OnScheduleDialogActionListener {
        fun onTimeSet(hourOfDay: Int, minute: Int)

        fun onDismiss()
    }

    private var listener: OnScheduleDialogActionListener? = null
    private var isTimeSet = false

    fun setOnTimeSetListener(listener: OnScheduleDialogActionListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogScheduleTimePickerBinding.inflate(inflater, container, false)
        binding.timePicker.setIs24HourView(is24HourView)
        binding.timePicker.hour = hour
        binding.timePicker.minute = minute
        binding.okButton.setOnClickListener {
            isTimeSet = true
            listener?.onTimeSet(binding.timePicker.hour, steppedMinute(binding.timePicker.minute))
            dismiss()
        }
        binding.cancelButton.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A picker that the system recreated has lost its caller's time and listener, which no
        // Bundle keeps: it closes, and the time row opens a new one.
        if (listener == null) dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isTimeSet) {
            listener?.onDismiss()
        }
    }

    private fun steppedMinute(minute: Int): Int =
        if (minutesInterval > 1) minute / minutesInterval * minutesInterval else minute
}
