/*
 * Factory that builds a recommendation component only for the "rkoz" type. Any other type is
 * logged as an error and yields null, so callers must handle a null result.
 */
package com.ixvetix.home.notificationcenter.component.koz

import com.ixvetix.common.logging.Log
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.UIComponentCreator

class KozRecommendationUIComponentCreator : UIComponentCreator() {
    /**
     * Built once per creator and used only in the unsupported-type log message.
     */
    private val LOG_TAG = LogUtils.generateLogTagName("KozRecommendationUIComponentCreator")

    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): KozRecommendationUIComponent? {
        var component: KozRecommendationUIComponent? = null
        when (componentType) {
            "rkoz" -> {
                component = KozRecommendationUIComponent(assetIds, jsonPayload)
            }
            else -> Log.getGlobalLogger()
                .e(
                    LOG_TAG,
                    "Wrong component type!? This $componentType component is not supported by " + this.javaClass.simpleName
                )
        }
        return component
    }
}
