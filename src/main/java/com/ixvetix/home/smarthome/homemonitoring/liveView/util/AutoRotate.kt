/*
 * Connects the auto-rotate provider to callers: one function forwards every state change on the
 * main thread, the other reads the setting once.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.util

import android.content.Context
import com.ixvetix.common.ui.providers.AutoRotateProvider.AutoRotateProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The new scope has no parent, so the returned Job is the only way to stop collection.
 */
fun Context.autoRotate(handleAutoRotate: (state: Boolean) -> Unit): Job {
    return AutoRotateProviderImpl(this)
        .state
        .onEach { state ->
            handleAutoRotate(state)
        }
        .launchIn(CoroutineScope(Dispatchers.Main))
}

fun Context.isAutoRotateEnable() = AutoRotateProviderImpl(this).isEnable
