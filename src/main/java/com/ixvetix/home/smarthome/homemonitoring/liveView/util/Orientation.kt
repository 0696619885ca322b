/*
 * Watches screen and device orientation and passes both, reduced to 1 for portrait or 2 for
 * landscape, to a callback, while a second function reads the current display rotation once and
 * reduces it the same way. Each new value from either provider flow re-emits the latest pair,
 * which is dropped while auto-rotate is off unless the caller ignores that setting. Collection
 * runs on the main dispatcher, so the caller cancels the returned Job to stop it.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.util

import android.content.Context
import android.os.Build
import android.view.Surface
import androidx.fragment.app.FragmentActivity
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.providers.AutoRotateProvider
import com.ixvetix.common.ui.providers.OrientationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

fun orientation(
    context: Context,
    ignoreAutoRotationOption: Boolean = false,
    updateOrientation: (Pair<Int, Int>) -> Unit
): Job {
    Log.getGlobalLogger()
    val autoRotateProvider = AutoRotateProvider.AutoRotateProviderImpl(context)
    val orientationProvider = OrientationProvider.OrientationProviderImpl(context)
    // Nothing is emitted until both flows have produced a value; the screen code comes first in
    // the pair.
    return combine(
        orientationProvider.screenState,
        orientationProvider.deviceState
    ) { screenState, deviceState ->
        screenState to deviceState
    }
        // 1 = portrait, 2 = landscape
        .map { (screenState, degreeState) ->
            when (screenState) {
                OrientationProvider.Orientation.Portrait,
                OrientationProvider.Orientation.ReversedPortrait ->
                    1
                OrientationProvider.Orientation.Landscape,
                OrientationProvider.Orientation.ReversedLandscape ->
                    2
            } to when (degreeState) {
                OrientationProvider.Orientation.Portrait,
                OrientationProvider.Orientation.ReversedPortrait ->
                    1
                OrientationProvider.Orientation.Landscape,
                OrientationProvider.Orientation.ReversedLandscape ->
                    2
            }
        }
        .filter { ignoreAutoRotationOption || autoRotateProvider.isEnable }
        .onEach { updateOrientation(it) }
        .launchIn(CoroutineScope(Dispatchers.Main))
}

/**
 * Rotation 0 or 180 gives 1 and any other gives 2; on API 30 and later a null display counts as
 * rotation 0.
 */
fun currentOrientation(activity: FragmentActivity) = (
        when {
            Build.VERSION.SDK_INT >= 30 -> {
                (activity.display)?.rotation ?: 0
            }
            else -> {
                @Suppress("DEPRECATION")
                activity.windowManager
                    .defaultDisplay
                    .rotation
            }
        } in listOf(
            Surface.ROTATION_0,
            Surface.ROTATION_180
        )
        ).let { if (it) 1 else 2 }
