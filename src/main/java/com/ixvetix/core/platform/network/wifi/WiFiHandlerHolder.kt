/*
 * Lazily creates a single process-wide WiFiHandlerBase with double-checked locking on a volatile
 * field, picking the implementation by API level; only the context from the first successful call
 * is used.
 */
package com.ixvetix.core.platform.network.wifi

import android.content.Context
import android.os.Build
import kotlin.jvm.JvmStatic

class WiFiHandlerHolder {
    companion object {
        @Volatile
        private var instance: WiFiHandlerBase? = null

        @JvmStatic
        fun get(context: Context) =
            instance ?: synchronized(this) {
                instance ?: createInstance(context).also {
                    instance = it
                }
            }

        /**
         * S is tested before Q because S also satisfies the Q check; all three results must be
         * WiFiHandlerPreQ to match the return type.
         */
        fun createInstance(context: Context): WiFiHandlerPreQ {
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> WiFiHandlerS(context)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> WiFiHandlerQ(context)
                else -> WiFiHandlerPreQ(context)
            }
        }
    }
}
