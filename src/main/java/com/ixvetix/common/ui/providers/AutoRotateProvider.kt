/*
 * Reports whether the system auto-rotate setting is on, both as a one-shot read and as a flow of
 * changes. The flow registers a content observer on the setting's URI, reads the current value
 * each time the observer fires and drops repeated values. The observer is removed when the
 * collector cancels.
 */
package com.ixvetix.common.ui.providers

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

interface AutoRotateProvider {

    val state: Flow<Boolean>

    val isEnable: Boolean

    class AutoRotateProviderImpl(private val context: Context) : AutoRotateProvider {

        override val state: Flow<Boolean>
            get() = callbackFlow {
                val uri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION)
                val handler = Handler(Looper.getMainLooper())
                // The observer's handler uses the main looper, so onChange runs on the main thread
                // and launches a coroutine to send the value.
                val autoRotateObserver = object : ContentObserver(handler) {
                    override fun onChange(selfChange: Boolean) {
                        CoroutineScope(Dispatchers.Default).launch {
                            send(isEnable)
                        }
                    }
                }
                context.contentResolver.registerContentObserver(uri, true, autoRotateObserver)
                awaitClose {
                    context.contentResolver.unregisterContentObserver(autoRotateObserver)
                }
            }.distinctUntilChanged()

        /**
         * A missing setting counts as enabled because the default passed is 1.
         */
        override val isEnable: Boolean
            get() = Settings.System.getInt(
                context.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                1
            ) == 1

    }

}
