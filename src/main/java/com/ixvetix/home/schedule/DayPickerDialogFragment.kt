/*
 * Shows the caller's day list as a bottom sheet, where tapping an enabled row toggles its
 * isSelected flag directly in that shared list. Leaving through the close button or back both run
 * exitPicker, which converts the selected rows into DayOfTheWeek values and passes them to the
 * callback before dismissing. A row's list position chooses its DayOfTheWeek, so the list must
 * follow that enum's order. The recycler view is set up only when a callback is present, and the
 * title is refreshed on each resume.
 */
package com.ixvetix.home.schedule

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.DayOfTheWeek
import com.ixvetix.core.platform.base.BaseBottomSheetDialogFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import java.lang.ref.WeakReference

class DayPickerDialogFragment(private val dayList: MutableList<DayItem>,
                              private val repeatLabelId: String,
                              private val context: WeakReference<Context>,
                              private val callback: OnDayPickerDialogButtonClick?)
    : BaseBottomSheetDialogFragment() {

    /** The system recreates the picker with this constructor, without its caller's days and callback. */
    constructor() : this(mutableListOf(), "", WeakReference<Context>(null), null)

    /**
     * Reads dayList directly, so a toggle here also changes the caller's DayItem objects.
     */
    private var dayPickerAdapter: DayPickerAdapter = DayPickerAdapter()
    /**
     * The lazy lookup needs the inflated view: a first access before onCreateView, or after the
     * view is gone, throws on the cast.
     */
    private val dayPickerRecyclerView: RecyclerView by lazy {
        view?.findViewById<RecyclerView>(R.id.dayPickerRecyclerView) as RecyclerView
    }

    private val mHeaderContainer: ConstraintLayout by lazy {
        view?.findViewById<ConstraintLayout>(R.id.cl_header_container) as ConstraintLayout
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.day_picker_dialog_fragment, container, false)
    }

    /**
     * The header container that the base bottom sheet uses.
     */
    override fun getHeaderContainer(): ConstraintLayout = this.mHeaderContainer
    /**
     * Closing runs the same path as back, so the selection is reported either way.
     */
    override fun getCloseButtonClickListener(): (() -> Unit)? = {
        exitPicker()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A picker that the system recreated has lost its caller's days and callback, which no
        // Bundle keeps: it closes, and the repeat row opens a new one.
        if (callback == null) {
            dismiss()
            return
        }
        dayPickerRecyclerView.run {
            // `context` here is the RecyclerView's own, because the run receiver is searched
            // before the fragment's WeakReference field.
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = dayPickerAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // The label is resolved on each resume from its dynamic string id, and a missing string
        // gives an empty title.
        val label = DynamicResourcesUtils.getString(requireContext(), repeatLabelId) ?: ""
        updateTitle(label, label)
    }

    private fun exitPicker() {
        // Reports before dismissing. With no callback nothing is reported, but the sheet still
        // closes.
        callback?.onBackActionButtonClick(getDaysSelected())
        dismiss()
    }

    override fun onBackPressed() : Boolean {
        exitPicker()
        return true
    }

    /**
     * Maps each selected position to the enum value at that index. For example, seven rows with
     * rows 0 and 2 selected give values()[0] and values()[2], in list order. A list longer than
     * DayOfTheWeek.values() throws if a row past its end is selected.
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
                // This is the fragment's WeakReference, which the local val then shadows.
                // requireNotNull throws if the referenced Context has been cleared.
                val context = requireNotNull(context.get())
                val item = dayList[position]
                dayName.text = DynamicResourcesUtils.getString(context, item.dayResourceId)
                checkIcon.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                if(item.isEnabled){
                    dayName.setTextAppearance(R.style.TextStyle_Body)
                    // The click flips the flag on the shared DayItem, and the write-back stores
                    // the same object. notifyDataSetChanged then rebinds every row so the check
                    // icon matches.
                    view.setOnClickListener {
                        item.isSelected = !item.isSelected
                        dayList[position] = item
                        notifyDataSetChanged()
                    }
                }else{
                    dayName.setTextAppearance(R.style.TextStyle_Body_Disabled)
                    // Holders are recycled, so a disabled row must clear a listener left over from
                    // an enabled row bound to it earlier.
                    view.setOnClickListener(null)
                }
            }
        }
    }
}
