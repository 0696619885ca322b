/*
 * Commands for driving a tabbed editor's chrome: title, action and delete buttons, tab labels and
 * selection, focus, a spinner and save or teardown signals. It also holds a readable and writable
 * active flag.
 */
package com.ixvetix.home.schedule.editor

interface OnTabActionListener {
    fun updateTitleResource(resourceId: String? = null)
    fun setActionButtonResource(label: String)
    fun setDeleteButtonResource(label: String)
    fun enableActionButton(enabled: Boolean)
    fun isScheduleEditorActive(): Boolean
    fun setScheduleEditorActive(isScheduleEditorActive: Boolean)
    fun showDeleteButton(show: Boolean)
    fun setTabs(tabLabelList: List<String>)
    fun showCS1ScheduleTab(isVisible: Boolean)
    fun resendMissionInitiationData()
    fun saveCompleted()
    fun destroyView()
    fun showCollapseIcon()
    fun startMissionInitiation(payload: String)
    fun updateActionButtonTimeEstimate(estimate: String)
    fun updateFocus(isFocusable: Boolean)
    fun updateSpinnerVisibility(isVisible: Boolean)
    fun selectTab(index: Int)

    companion object {
        // Tab positions to pass to selectTab: the time tab sits at index 0 and the automation tab
        // at index 1.
        const val TIME_TAB_INDEX = 0
        const val AUTOMATION_TAB_INDEX = 1
    }
}
