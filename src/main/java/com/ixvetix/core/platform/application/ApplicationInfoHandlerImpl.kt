package com.ixvetix.core.platform.application

import com.ixvetix.core.ApplicationInfoHandler
import com.ixvetix.core.BuildType
import com.ixvetix.core.platform.lifecycle.ActiveActivitiesCounter

/**
 * Facts about the running app, as the core reads them. Whether the app is in the foreground comes
 * from the activity counter that the application registered.
 */
class ApplicationInfoHandlerImpl(
    private val activitiesCounter: ActiveActivitiesCounter,
    private val buildType: BuildType
) : ApplicationInfoHandler() {

    fun isForeground(): Boolean = activitiesCounter.isForeground()

    fun getBuildType(): BuildType = buildType

    fun getAppVersion(): String = AppUtils.getApp()?.let { AppUtils.getAppVersion(it) }.orEmpty()

    fun getPackageName(): String = AppUtils.getApp()?.packageName.orEmpty()
}
