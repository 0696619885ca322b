/*
 * Maps a component type string to a UI component. Only "about-this-app" yields an
 * AboutThisAppComponent built from the asset ids and payload, and any other type logs an error and
 * returns null.
 */
package com.ixvetix.home.about

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent

class AboutThisAppComponentCreator : UIComponentCreator() {
  override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): BaseUIComponent? {
    return when (componentType) {
      "about-this-app" -> AboutThisAppComponent(assetIds, jsonPayload)
      else -> {
        Log.getGlobalLogger().e("AboutThisAppComponentCr", "Wrong component type!? This $componentType component is not supported by ${this.javaClass.simpleName}")
        null
      }
    }
  }
}
