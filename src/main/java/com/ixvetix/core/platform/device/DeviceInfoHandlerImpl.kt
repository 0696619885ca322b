package com.ixvetix.core.platform.device

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.ixvetix.core.DeviceInfoHandler
import com.ixvetix.core.platform.application.AppUtils

/**
 * Facts about the phone, as the core reads them.
 */
class DeviceInfoHandlerImpl : DeviceInfoHandler() {

    companion object {
        /**
         * Tells whether the phone can run the native map renderer; shared by every instance.
         */
        @JvmField
        var rendererSupportedDelegate: (() -> Boolean)? = null

        /** An SSID as WifiInfo gives it ("Name" for UTF-8 names) without the surrounding quotes. */
        @JvmStatic
        fun stripSsidQuotes(ssid: String?): String =
            if (ssid != null && ssid.length >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) ssid.substring(1, ssid.length - 1) else ssid.orEmpty()
    }

    fun getManufacturer(): String = Build.MANUFACTURER.orEmpty()

    fun getModel(): String = Build.MODEL.orEmpty()

    fun getOsVersion(): String = Build.VERSION.RELEASE.orEmpty()

    fun getSdkVersion(): Int = Build.VERSION.SDK_INT

    fun getScreenDensity(): Float = AppUtils.getApp()?.resources?.displayMetrics?.density ?: 1f

    fun isRendererSupported(): Boolean = rendererSupportedDelegate?.invoke() ?: false

    override fun isConnectedToAnyNetwork(): Boolean {
        val manager = AppUtils.getApp()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetwork != null
    }
}
