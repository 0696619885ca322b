package com.ixvetix.core.platform.filesystem

import com.ixvetix.core.DirectoryHandler
import com.ixvetix.core.platform.application.AppUtils
import com.ixvetix.core.platform.resources.DynamicResourcesUtils

/**
 * The directories that the core keeps its files in, all private to the app. Each is made when it
 * is asked for; before the app has started they are "".
 */
class DirectoryHandlerImpl : DirectoryHandler() {

    fun getDocumentsDirectory(): String = AppUtils.getApp()?.filesDir?.path.orEmpty()

    fun getCacheDirectory(): String = AppUtils.getApp()?.cacheDir?.path.orEmpty()

    fun getTemporaryDirectory(): String = AppUtils.getApp()?.let { FileUtils.getTemporaryFileDirectory(it).path }.orEmpty()

    /**
     * The directory for downloaded resources, which DynamicResourcesUtils looks in.
     */
    fun getResourcesDirectory(): String =
        DynamicResourcesUtils.getDynamicResourcesDirectory(AppUtils.getApp())?.also { it.mkdirs() }?.path.orEmpty()
}
