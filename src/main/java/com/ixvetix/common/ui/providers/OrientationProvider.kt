/*
 * Turns two Android callbacks into cold flows of a four-value orientation: one follows the
 * display's rotation, the other follows gravity from the accelerometer. Each property is a getter,
 * so every access builds a new callbackFlow. Each collector registers its own listener when
 * collection starts and removes it in awaitClose when collection is cancelled. Both flows pass
 * through distinctUntilChanged, so a collector sees a value only when it differs from the previous
 * one.
 */
package com.ixvetix.common.ui.providers

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.view.OrientationEventListener
import android.view.Surface
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.math.abs

interface OrientationProvider {
    val deviceState: Flow<Orientation>
    val screenState: Flow<Orientation>

    enum class Orientation {
        Portrait,
        ReversedPortrait,
        Landscape,
        ReversedLandscape
    }

    /**
     * The Context must be able to reach a display: on API 30 and above context.display is read,
     * while below that only an Activity context yields a rotation, and otherwise screen events are
     * dropped.
     */
    class OrientationProviderImpl(private val context: Context) : OrientationProvider {

        override val screenState: Flow<Orientation>
            get() = callbackFlow {
                val eventListener: OrientationEventListener = object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {
                    override fun onOrientationChanged(orientationInDegrees: Int) {
                        // Negative degrees mean the device angle is unknown, for example when it
                        // lies flat, so such events are skipped. The degrees value is not used
                        // otherwise; it only triggers a fresh read of the display rotation.
                        if (orientationInDegrees < 0) {
                            return
                        }

                        val rotation: Int? = when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> context.display?.rotation
                            else -> (context as? Activity)?.windowManager?.defaultDisplay?.rotation
                        }
                        if (rotation == null) {
                            return
                        }
                        // Rotation 90 maps to ReversedLandscape and 270 to Landscape, and any
                        // other value ends the callback without sending.
                        val orientation: Orientation = when (rotation) {
                            Surface.ROTATION_0 -> Orientation.Portrait
                            Surface.ROTATION_90 -> Orientation.ReversedLandscape
                            Surface.ROTATION_180 -> Orientation.ReversedPortrait
                            Surface.ROTATION_270 -> Orientation.Landscape
                            else -> return
                        }

                        // trySend does not suspend, so values go out in the order they arrive, and
                        // after the flow is closed it only fails.
                        trySend(orientation)
                    }
                }

                eventListener.enable()

                // awaitClose keeps the producer open until the collector cancels, then disables
                // the listener so orientation events stop.
                awaitClose { eventListener.disable() }
            }.distinctUntilChanged()

        override val deviceState: Flow<Orientation>
            get() = callbackFlow {
                val eventListener = object : SensorEventListener {
                    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                    }

                    override fun onSensorChanged(event: SensorEvent?) {
                        if (event == null) return
                        // values[0] is the x axis and values[1] the y axis. For example, (0.5,
                        // 9.8) gives Portrait, (-9.6, 0.3) gives Landscape, and (0.4, 0.7) falls
                        // inside the ±1 band and sends nothing. When both magnitudes are equal,
                        // the x branch decides.
                        if (event.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
                            // The dominant gravity axis decides the orientation; small readings are ignored
                            val orientation: Orientation? = if (abs(event.values[1]) > abs(event.values[0])) {
                                if (event.values[1] > 1) {
                                    Orientation.Portrait
                                } else if (event.values[1] < -1) {
                                    Orientation.ReversedPortrait
                                } else {
                                    null
                                }
                            } else {
                                if (event.values[0] > 1) {
                                    Orientation.ReversedLandscape
                                } else if (event.values[0] < -1) {
                                    Orientation.Landscape
                                } else {
                                    null
                                }
                            }

                            orientation?.let {
                                trySend(it)
                            }
                        }
                    }
                }

                val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                // The listener uses the same UI delay as the screen listener, and unregistering in
                // awaitClose stops its callbacks after cancellation.
                sensorManager.registerListener(eventListener, sensor, SensorManager.SENSOR_DELAY_UI)

                awaitClose { sensorManager.unregisterListener(eventListener) }
            }.distinctUntilChanged()
    }
}
