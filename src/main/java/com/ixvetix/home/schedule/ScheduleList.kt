/*
 * Chooses a schedule list view model type name from a persisted developer flag.
 */
package com.ixvetix.home.schedule

import com.ixvetix.core.Assembler
import com.ixvetix.core.ScheduleListViewModel

class ScheduleList {

    companion object {
        val scheduleListViewModelTypeName: String get() {
            // Read on every access: "schedules_tab" set to true gives the V2 name, and false or
            // unset gives the other one.
            return when (Assembler.getInstance().persistenceHandler.readDevBool("schedules_tab", false)) {
                true -> {
                    ScheduleListViewModel.getTypeNameV2()
                }
                else -> {
                    ScheduleListViewModel.getTypeName()
                }
            }

        }
    }
}
