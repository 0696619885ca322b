package com.ixvetix.core.platform.locale

import com.ixvetix.core.LocaleHandler
import com.ixvetix.core.platform.application.AppUtils
import java.util.Locale

/**
 * The app's language, country and units, as the core reads them.
 */
class LocaleHandlerImpl : LocaleHandler() {

    fun getLanguageTag(): String =
        AppUtils.getApp()?.let { LocaleUtils.getLanguageTag(it) } ?: Locale.getDefault().toLanguageTag()

    fun getCountryCode(): String = LocaleUtils.getStoredCountry()

    fun isUsingMetricUnits(): Boolean = LocaleConstants.USING_METRIC_UNITS

    fun isRightToLeft(): Boolean = LocaleUtils.isRtlLocale()
}
