/*
 * Keeps one shared registry that maps component type strings to creators and builds UI components
 * through them. Creators are registered with setCreator, and createComponent later looks the
 * creator up by the editorId it receives, so each type must be registered before it is built.
 */
package com.ixvetix.home.component

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.UIComponentRegistry
import com.ixvetix.core.platform.component.BaseUIComponent

class CommonUIComponentRegistry private constructor() : UIComponentRegistry() {
    private val LOG_TAG = LogUtils.generateLogTagName("CommonUIComponentRegistry")

    /**
     * Keyed by component type; registering a second creator for the same type replaces the first.
     */
    private val mComponentCreators: HashMap<String, UIComponentCreator> = HashMap()
    private val mLog: ILogger = Log.getGlobalLogger()

    override fun setCreator(creator: UIComponentCreator, componentType: String) {
        mComponentCreators[componentType] = creator
    }

    override fun createComponent(allAssetIds: ArrayList<String>,
                        editorId: String,
                        payload: String): BaseUIComponent {
        // An unregistered type throws instead of returning null.
        val creator = mComponentCreators.get(editorId) ?: throw IllegalArgumentException("UI component creator for $editorId must not be null!")
        val component = creator.createComponent(allAssetIds, editorId, payload)
        mLog.remotely(LOG_TAG, "[Platform] Component created: $editorId"+"_$allAssetIds", null)

        return component as BaseUIComponent
    }

    companion object {
        @Volatile
        @JvmField
        var instance: CommonUIComponentRegistry = CommonUIComponentRegistry()

        @JvmStatic
        public fun getInstance(): CommonUIComponentRegistry {
            return this.instance
        }
    }
}
