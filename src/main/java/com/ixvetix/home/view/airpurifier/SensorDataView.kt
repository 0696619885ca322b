package com.ixvetix.home.view.airpurifier

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import com.ixvetix.core.AirPurifierStatusComponentValueListItems
import com.ixvetix.core.AirPurifierValueListItem
import com.ixvetix.home.R
import com.ixvetix.home.robotstatus.airpurifier.ComponentViewActionListener

/**
 * A view component which represents the AirPurifier [SensorDataView] and displays all the [SensorDataItemView]
 */
class SensorDataView : TableLayout {

    private val defaultItemSize: Int
    private val defaultItemNumber: Int

    private var itemSize: Int
    private var itemNumber: Int
    private val viewItemList = ArrayList<SensorDataItemView>()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        defaultItemSize = resources.getDimensionPixelSize(R.dimen.sensor_data_default_item_size)
        defaultItemNumber = resources.getInteger(R.integer.sensor_data_default_item_number)

        // Views built from code have no attrs, so the resource defaults are used.
        val attributes =
            if (attrs != null) context.obtainStyledAttributes(
                attrs,
                R.styleable.SensorDataView,
                0,
                0
            ) else null
        // Styleable indices: 2 is the item size, 1 is the item number
        itemSize = attributes?.getDimensionPixelSize(
            2,
            defaultItemSize
        ) ?: defaultItemSize
        itemNumber = attributes?.getInt(
            1,
            defaultItemNumber
        ) ?: defaultItemNumber
        attributes?.recycle()

        createTable()

        elevation = 2f
    }

    /**
     * Sets the width/height of the sensor data items
     */
    fun setItemSize(size: Int) {
        // The new size is used only when the table is next built, which happens in setItemNumber.
        itemSize = size
    }

    /**
     * Sets the number of sensor data items and creates the table
     */
    fun setItemNumber(number: Int) {
        itemNumber = number
        // Rebuilding replaces every item view, so content set by earlier updates is dropped.
        createTable()
    }

    /**
     * Creates a layout of data items in two columns.
     * A number of items is defined by [itemNumber]
     */
    private fun createTable() {
        // Each rebuild starts from empty, so repeated calls never stack old rows or keep stale
        // item views.
        this.removeAllViews()
        viewItemList.clear()

        var index = 0
        // Rows needed for two columns, rounded up. For example, 5 items give 5 / 2 + 5 % 2 = 3
        // rows.
        val rowNumber = itemNumber / 2 + itemNumber % 2
        var rowCount = 0

        lateinit var tableRow: TableRow
        while (index < itemNumber) {
            val item = SensorDataItemView(context)
            viewItemList.add(item)
            // Even indices open a new row with the item in column A. Odd indices go into the row
            // opened by the previous even index, so tableRow is always set before it is read.
            when (index) {
                in 0 until itemNumber step 2 -> {

                    tableRow = TableRow(context)
                    rowCount += 1

                    // This margin setting doesn't affect to the last row
                    tableRow.layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f
                    )
                    // Every row but the last gets a bottom margin of a third of the item size. For
                    // example, 96 px items give a 32 px gap.
                    if(rowCount != rowNumber){
                        tableRow.layoutParams.let {
                            it as LayoutParams
                            it.bottomMargin = itemSize/3
                        }
                    }

                    // Column A
                    tableRow.addView(item, TableRow.LayoutParams(itemSize, itemSize).apply {
                        this.gravity = Gravity.CENTER_VERTICAL
                        this.weight = 0f
                        this.bottomMargin = tableRow.context.resources
                            .getDimensionPixelSize(R.dimen.xlarge_margin)
                    })

                    addView(tableRow)
                }
                in 1 until itemNumber step 2 -> {
                    // Column B
                    // Add spacer view for creating margin between views
                    tableRow.addView(View(context).apply {
                        // The spacer has weight 1 while both items have weight 0 and a fixed size,
                        // so it takes all spare width and pushes column B to the right edge.
                        layoutParams = TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT
                        ).apply { weight = 1f }
                    })
                    tableRow.addView(item, TableRow.LayoutParams(itemSize, itemSize).apply {
                        this.gravity = Gravity.CENTER_VERTICAL
                        this.weight = 0f
                        this.bottomMargin = context.resources
                            .getDimensionPixelSize(R.dimen.xlarge_margin)
                    })
                }
            }
            index += 1
        }
    }

    /**
     * Makes a single update to the [SensorDataView]
     * @param componentList includes list of sensor data items
     * @param listener is a callback after click on one of items
     * @throws IllegalArgumentException in case when an item number is different
     * then during the view was inflated
     */
    fun update(
        componentList: AirPurifierStatusComponentValueListItems,
        listener: ComponentViewActionListener?
    ) {
        // Items are matched by position and the table is not rebuilt here, so the list must have
        // exactly itemNumber entries.
        if (itemNumber != componentList.valueListItems.size) {
            throw IllegalArgumentException(
                "The item number has changed! " +
                    "It was $itemNumber, but now ${componentList.valueListItems.size}"
            )
        }
        for (index in 0 until itemNumber) {
            // Each entry is cast, so an entry of another type throws ClassCastException.
            viewItemList[index]
                .update(componentList.valueListItems[index] as AirPurifierValueListItem, listener)
        }
    }
}
