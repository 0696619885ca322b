package com.ixvetix.scriptednavigation.interfaces

import com.ixvetix.scriptednavigation.data.CustomNavigationData

/**
 * Interface to implement for providing the abbility to provide different next screens taking in account some condition.
 *
 */
interface ScriptedNavigationConditionHandler {
    /**
     * Returns the navigation goal for the current condition(s).
     *
     * @param conditions the parsed content for the NavigationTarget.custom property
     * @return the destination to navigate
     */
    fun getNavigationTargetForConditions(conditions: CustomNavigationData): String?
}
