package com.ixvetix.home.schedule

import com.ixvetix.core.Assembler
import com.ixvetix.core.ScheduleListViewModel

class ScheduleList {

    companion object {
        fun getScheduleListViewModelTypeName(): String {
            // The "schedules_tab" dev flag, which defaults to false, picks the V2 type name;
            // otherwise typeName is returned.
            return when (Assembler.instance.persistenceHandler.readDevBool("schedules_tab", false)) {
                true -> {
                    ScheduleListViewModel.typeNameV2
                }
                else -> {
                    ScheduleListViewModel.getTypeName()
                }
            }

        }
    }
}
