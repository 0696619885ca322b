/*
 * Declares the callbacks a schedule selector container provides: setting an end controller view
 * and handling DND conflicts.
 */
package com.ixvetix.home.fragments

import android.view.View

interface ScheduleSelectorContainerCallback {
    fun setEndController(controller: View)

    fun manageDNDConflicts()
}
