/*
 * Answers the core from the Application that AppUtils holds and from Android permission checks,
 * with the build type fixed at construction. Every answer is read afresh on each call.
 */
package com.ixvetix.core.platform.application

import android.Manifest
import android.content.pm.PackageManager
import com.ixvetix.core.ApplicationInfoHandler
import com.ixvetix.core.BuildType
import com.ixvetix.core.LocationAccessLevel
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

    /**
     * It is empty when no Application is set or when AppUtils can't read the version.
     */
    fun getAppVersion(): String = AppUtils.getApp()?.let { AppUtils.getAppVersion(it) }.orEmpty()

    fun getPackageName(): String = AppUtils.getApp()?.packageName.orEmpty()

    override fun getLocationAccessLevel(): LocationAccessLevel {
        // Without an Application, the level is reported as Denied rather than failing.
        val app = AppUtils.getApp() ?: return LocationAccessLevel.Denied
        fun granted(permission: String) = app.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        return when {
            // Fine location is checked first, so background permission without fine location still
            // gives Denied.
            !granted(Manifest.permission.ACCESS_FINE_LOCATION) -> LocationAccessLevel.Denied
            // Fine and background together give AllowAlways; fine alone falls through to
            // AllowWhileInUse.
            granted(Manifest.permission.ACCESS_BACKGROUND_LOCATION) -> LocationAccessLevel.AllowAlways
            else -> LocationAccessLevel.AllowWhileInUse
        }
    }
}
