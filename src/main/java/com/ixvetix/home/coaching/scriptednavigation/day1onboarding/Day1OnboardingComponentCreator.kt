package com.ixvetix.home.coaching.scriptednavigation.day1onboarding

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent

/**
 * Builds the onboarding component for the "day-1-onboarding" type. Any other type is logged as an
 * error and yields null, so callers must handle a null result.
 */
class Day1OnboardingComponentCreator : UIComponentCreator() {
   override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): BaseUIComponent? = when (componentType) {
      "day-1-onboarding" -> Day1OnboardingComponent(assetIds, jsonPayload)
      else -> {
         Log.getGlobalLogger().e("Day1OnboardingComponent",
                 "Wrong component type!? This $componentType component is not supported by ${this::class.java.simpleName}")
         null
      }
   }
}
