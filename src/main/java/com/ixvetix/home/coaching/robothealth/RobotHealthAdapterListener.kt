/*
 * Callbacks the adapter hands to each row holder; all but the last carry the row position.
 */
package com.ixvetix.home.coaching.robothealth

interface RobotHealthAdapterListener {
    fun onExpandClicked(position: Int)
    fun onInstallationGuideClicked(position: Int)
    fun onResetClicked(position: Int)
    fun onOrderPartClicked(position: Int)
    fun onShowMeHowClicked(position: Int)
    fun onEarlyResetClicked(position: Int)
    fun onResetAnimationFinished()
}
