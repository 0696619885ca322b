/*
 * Never creates a component: every call, whatever its asset ids, type or payload, logs an error
 * that developer menu components are unavailable in this build configuration and returns null.
 */
package com.ixvetix.home.drb

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class DrbUpdateOptionsComponentCreator : UIComponentCreator() {

    private val log: ILogger = Log.getGlobalLogger()

    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): UIComponent? {
        // The tag is the first 23 characters of this 32-character class name.
        log.e(DrbUpdateOptionsComponentCreator::class.java.simpleName.substring(0, 23), "Developer Menu Components not available in this build config")
        return null
    }

}
