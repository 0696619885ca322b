/*
 * Holds the app's language as a singleton: init stores the instance and applies the default
 * locale, and getInstance throws IllegalStateException before that. updateLocale turns the
 * automatic setting into the device's first system locale and makes the result the JVM default. It
 * also writes that locale into the configuration of the given context's resources and of the
 * application's resources.
 */
package com.ixvetix.home.lingver

import android.app.Application
import android.content.Context
import android.content.res.Resources
import com.ixvetix.core.platform.locale.LocaleConstants
import java.util.Locale

/**
 * Keeps the app's language: the chosen locale becomes the default one and that of the app's
 * resources; the automatic language follows the device's.
 */
class Lingver private constructor(private val application: Application) {

    var locale: Locale = Locale.getDefault()
        private set

    fun updateLocale(context: Context, locale: Locale) {
        this.locale = if (locale == LocaleConstants.AUTOMATIC_LANGUAGE_LOCALE) {
            Resources.getSystem().configuration.locales[0]
        } else {
            locale
        }
        Locale.setDefault(this.locale)
        // distinct keeps the same Resources from being updated twice when the context is the
        // application itself.
        listOf(context.resources, application.resources).distinct().forEach { resources ->
            val configuration = resources.configuration
            configuration.setLocale(this.locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }

    companion object {
        private var instance: Lingver? = null

        @JvmStatic
        fun init(application: Application, defaultLocale: Locale): Lingver =
            Lingver(application).also {
                instance = it
                it.updateLocale(application, defaultLocale)
            }

        @JvmStatic
        fun getInstance(): Lingver = checkNotNull(instance) { "Lingver.init was not called" }
    }
}
