/*
 * Factory that builds a CoachingDevOptionsComponent only when the requested type is
 * "coaching-dev-options". Any other type logs an error and yields null, so callers must handle a
 * null component.
 */
package com.ixvetix.home.coaching.devoptions

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class CoachingDevOptionsComponentCreator : UIComponentCreator() {
    private val log : ILogger = Log.getGlobalLogger()

    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): CoachingDevOptionsComponent? {
        val component =
            if (componentType == "coaching-dev-options")
                // Exact, case-sensitive string match; the asset ids and payload are passed through
                // unchanged.
                CoachingDevOptionsComponent(assetIds, jsonPayload)
            else {
                log.e(
                    "CoachingDevOptionsCompo",
                    "Wrong component type!? This $componentType component is not supported by " +
                        javaClass.simpleName
                )
                // Returns null instead of throwing on an unsupported type.
                null
            }

        return component
    }
}
