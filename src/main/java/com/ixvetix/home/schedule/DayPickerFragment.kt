/*
 * Shows the same day list as DayPickerDialogFragment, but as a full screen handled by the
 * activity's navigator instead of a bottom sheet. Tapping an enabled row toggles isSelected in the
 * caller's list. Back, or the navigator's modal exit action, runs exitPicker, which reports the
 * selected days as DayOfTheWeek values indexed by row position and then pops the screen. When no
 * callback is present the view is never set up and the fragment pops itself off the back stack.
 */
package com.ixvetix.home.schedule

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.navigation.stack.OnBackPressed
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.DayOfTheWeek
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import java.lang.ref.WeakReference

class DayPickerFragment(private val dayList: MutableList<DayItem>,
                        private val repeatLabelId: String,
                        private val context: WeakReference<Context>,
                        private val callback: OnDayPickerDialogButtonClick?) : IRobotBaseFragment(), OnBackPressed {

    /** The system recreates the picker with this constructor, without its caller's days and callback. */
    constructor() : this(mutableListOf(), "", WeakReference<Context>(null), null)

    /**
     * Works on the caller's dayList without copying it, so the caller sees every toggle.
     */
    private var dayPickerAdapter: DayPickerAdapter = DayPickerAdapter()
    /**
     * Valid only once the view exists, because a null view fails the cast.
     */
    private val dayPickerRecyclerView: RecyclerView by lazy {
        view?.findViewById<RecyclerView>(R.id.dayPickerRecyclerView) as RecyclerView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_day_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A picker that the system recreated has lost its caller's days and callback, which no
        // Bundle keeps: it closes, and the repeat row opens a new one.
        if (callback == null) {
            parentFragmentManager.popBackStack()
            return
        }
        dayPickerRecyclerView.run {
            // `context` resolves to the RecyclerView's Context through the run receiver, not to
            // the fragment's WeakReference field.
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = dayPickerAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Resolved again on each resume, and an unresolved id gives an empty label.
        val label = DynamicResourcesUtils.getString(requireContext(), repeatLabelId) ?: ""
        // The navigator's modal header gets the label and exitPicker as its action, so that
        // control leaves the same way back does.
        requireActivity().getNavigator()?.updateModalFlowDetails(label, { exitPicker() },
            null, 0, View.GONE, label)
    }

    private fun exitPicker() {
        callback?.onBackActionButtonClick(getDaysSelected())
        // The callback runs first, while the screen is still showing. The pop happens whether or
        // not a callback exists.
        requireActivity().getNavigator()?.popScreen()
    }

    override fun onBackPressed() : Boolean {
        exitPicker()
        return true
    }

    /**
     * Position i maps to DayOfTheWeek.values()[i]. For example, selected rows 1 and 4 give
     * values()[1] and values()[4]. More rows than enum values throws once a row past the end is
     * selected.
     */
    private fun getDaysSelected(): ArrayList<DayOfTheWeek>  {
        val dayOfTheWeekSelectedList: ArrayList<DayOfTheWeek> = arrayListOf()
        for(i in 0 until dayList.size){
            if(dayList[i].isSelected)  dayOfTheWeekSelectedList.add(DayOfTheWeek.values()[i])
        }
        return dayOfTheWeekSelectedList
    }

    inner class DayPickerAdapter : RecyclerView.Adapter<DayPickerAdapter.DayPickerViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayPickerViewHolder {
            val root = LayoutInflater.from(parent.context).inflate(R.layout.list_item_day_picker, parent, false)
            return DayPickerViewHolder(root)
        }

        override fun getItemCount(): Int {
            return dayList.size
        }

        override fun onBindViewHolder(holder: DayPickerViewHolder, position: Int) {
            holder.bind(position)
        }

        inner class DayPickerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            private val dayName: CustomTextView = view.findViewById(R.id.day)
            private val checkIcon: ImageView = view.findViewById(R.id.checkIcon)

            fun bind(position: Int) {
                // Uses the fragment's weak Context. If it has been cleared, requireNotNull throws
                // while binding.
                val context = requireNotNull(context.get())
                val item = dayList[position]
                dayName.text = DynamicResourcesUtils.getString(context, item.dayResourceId)
                checkIcon.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                if(item.isEnabled){
                    dayName.setTextAppearance(R.style.TextStyle_Body)
                    view.setOnClickListener {
                        // Mutates the shared item in place, then rebinds all rows so the check
                        // icons redraw.
                        item.isSelected = !item.isSelected
                        dayList[position] = item
                        notifyDataSetChanged()
                    }
                }else{
                    dayName.setTextAppearance(R.style.TextStyle_Body_Disabled)
                    // Clears any listener a recycled holder kept from an enabled row.
                    view.setOnClickListener(null)
                }
            }
        }
    }
}
