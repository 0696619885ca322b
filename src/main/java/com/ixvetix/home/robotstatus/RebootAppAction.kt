/*
 * Reports the reboot confirmation to the view model, if one exists, then reboots the app.
 */
package com.ixvetix.home.robotstatus

class RebootAppAction(private val fragment: MidMissionFragment) : () -> Unit {
    override fun invoke() {
        fragment.rscViewModel?.rebootAlertDialogPositiveActionPressed()
        fragment.rebootApp()
    }
}
