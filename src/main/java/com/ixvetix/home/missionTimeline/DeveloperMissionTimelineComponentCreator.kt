/*
 * Acts as the developer mission timeline component creator in a build without developer menu
 * components: every request logs an error and returns no component.
 */
package com.ixvetix.home.missionTimeline

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator
import java.util.ArrayList

class DeveloperMissionTimelineComponentCreator : UIComponentCreator() {

    private val log: ILogger = Log.getGlobalLogger()

    /**
     * All three arguments are ignored, so callers must be ready for a null result.
     */
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): UIComponent? {
        log.e(TAG, "Developer Menu Components not available in this build config")
        return null
    }

    companion object {
        // Log tag is cut to its first 23 characters
        private val TAG = DeveloperMissionTimelineComponentCreator::class.java.simpleName.substring(0, 23)
    }
}
