/*
 * Maps the app's Permission values onto Android manifest permission names, checks whether they are
 * granted against the context, and sends runtime requests through a weakly held Activity or
 * Fragment. A UI must be attached with attachToUI before requestPermissions or
 * isPermissionDeniedForever is called; both throw otherwise. Each request takes a new code from an
 * incrementing counter, and its callback is stored under that code. onPermissionsResult looks the
 * callback up, turns each returned name back into a Permission, calls the callback once per name
 * and then removes it.
 */
package com.ixvetix.core.platform

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.SparseArray
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.ixvetix.common.logging.Log
import com.ixvetix.core.Permission
import com.ixvetix.core.PermissionRequestResult
import com.ixvetix.core.PermissionsHandler
import com.ixvetix.core.PermissionsRequestCallback
import java.lang.ref.WeakReference
import java.util.HashMap

class PermissionsHandlerImpl(val context: Context): PermissionsHandler() {

    /**
     * Held weakly so this handler does not keep the screen from being collected; isAttachedToUI
     * turns false once it is.
     */
    var activity: WeakReference<Activity>? = null
    var fragment: WeakReference<Fragment>? = null

    /**
     * The last request code issued; it is pre-incremented, so the first request uses 1.
     */
    var requestCode = 0
    /**
     * Callbacks waiting for results, keyed by request code and removed when their results arrive.
     */
    val callbacks = SparseArray<PermissionsRequestCallback>()

    /**
     * Expects the result keyed by Android permission names. For Bluetooth on API 31+ the map holds
     * two names that both map to Permission.Bluetooth, so the callback fires twice with the same
     * Permission. An unknown code is ignored. An unknown name throws from getPermissionByName
     * before the callback is removed.
     */
    fun onPermissionsResult(requestCode: Int, result: HashMap<String, PermissionRequestResult>) {
        val callback = callbacks[requestCode]
        if (callback != null) {
            for (permissionName in result.keys) {
                val permission = getPermissionByName(permissionName)
                callback.onResults(permission, result[permissionName])
            }
            callbacks.remove(requestCode)
        }
    }

    /**
     * LocalNetwork always counts as granted. From Android 12 (S, API 31) Bluetooth needs both
     * CONNECT and SCAN, and below that the legacy BLUETOOTH permission. Every other value goes
     * through getSinglePermissionName, which throws IllegalArgumentException for values it does
     * not map.
     */
    override fun hasPermission(permission: Permission): Boolean {
        return when (permission) {
            Permission.LocalNetwork -> true
            Permission.Bluetooth -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val hasBluetoothConnect = ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) == PackageManager.PERMISSION_GRANTED
                    val hasBluetoothScan = ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH_SCAN
                    ) == PackageManager.PERMISSION_GRANTED
                    hasBluetoothConnect and hasBluetoothScan
                } else {
                    ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH
                    ) == PackageManager.PERMISSION_GRANTED
                }
            }
            else -> {
                ActivityCompat.checkSelfPermission(
                    context,
                    getSinglePermissionName(permission)
                ) == PackageManager.PERMISSION_GRANTED
            }
        }
    }

    /**
     * A granted permission is never reported as denied forever. Otherwise a false rationale flag
     * reads as permanent denial. The platform also reports false for a permission that was never
     * requested, so the result is true in that case too.
     */
    override fun isPermissionDeniedForever(permission: Permission): Boolean {
        if (hasPermission(permission)) return false
        return when (permission) {
            Permission.LocalNetwork -> false
            Permission.Bluetooth -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val hasBluetoothScan = shouldShowRequestPermissionRationale(
                        Manifest.permission.BLUETOOTH_SCAN
                    )
                    val hasBluetoothConnect = shouldShowRequestPermissionRationale(
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                    // For Bluetooth on 31+, true only if neither permission's rationale flag is true.
                    !hasBluetoothScan && !hasBluetoothConnect
                } else {
                    !shouldShowRequestPermissionRationale(
                        Manifest.permission.BLUETOOTH
                    )
                }
            }
            else -> {
                !shouldShowRequestPermissionRationale(
                    getSinglePermissionName(permission)
                )
            }
        }
    }

    /**
     * Asks the attached Activity first, then the Fragment. If both references were collected
     * between the attach check and the lookup, it returns true, which callers here read as not
     * denied forever.
     */
    private fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        if (!isAttachedToUI()) {
            throw IllegalStateException("Not attached to UI (forgot to call attachToUI()?)")
        }
        val activity = this.activity?.get()
        if (activity != null) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        } else {
            val fragment = this.fragment?.get()
            if (fragment != null) {
                return fragment.shouldShowRequestPermissionRationale(permission)
            }
        }
        return true
    }

    /**
     * Throws only while an earlier attachment is still alive; a reference whose target was
     * collected counts as detached, so attaching again then succeeds.
     */
    fun attachToUI(activity: Activity) {
        if (this.isAttachedToUI()) {
            throw IllegalStateException()
        }
        this.activity = WeakReference(activity)
    }

    fun attachToUI(fragment: Fragment) {
        if (this.isAttachedToUI()) {
            throw IllegalStateException()
        }
        this.fragment = WeakReference(fragment)
    }

    /**
     * Clears both references; callbacks already stored stay in callbacks.
     */
    fun deattachFromUI() {
        activity = null
        fragment = null
    }

    fun isAttachedToUI(): Boolean {
        return (activity?.get() != null || fragment?.get() != null)
    }

    /**
     * The callback is stored before the platform is asked, so its code is known when the result
     * comes back. The Activity is preferred over the Fragment. If neither can still be reached
     * here, no request is sent, but the callback stays stored.
     */
    override fun requestPermissions(permission: Permission, callback: PermissionsRequestCallback) {
        Log.globalLogger.d(LOG_TAG, "requestPermissions: $permission")
        if (!isAttachedToUI()) {
            throw IllegalStateException("Not attached to UI (forgot to call attachToUI()?)")
        }
        // Example: after two earlier requests, this call uses code 3.
        val requestCode = ++this.requestCode
        callbacks.put(requestCode, callback)
        val activity = this.activity?.get()
        if (activity != null) {
            ActivityCompat.requestPermissions(
                activity,
                getPermissionNames(permission),
                requestCode
            )
        } else {
            this.fragment?.get()?.requestPermissions(
                getPermissionNames(permission),
                requestCode
            )
        }
    }

    /**
     * The full set of names to request. On API 31+, Location and PreciseLocation request both fine
     * and coarse; below 31 they request fine only. Before API 29 (Q), BackgroundLocation falls
     * back to fine location. LocalNetwork and any unlisted value throw.
     */
    private fun getPermissionNames(permission: Permission): Array<String> {
        return when(permission) {
            Permission.Bluetooth -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    return arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
                } else {
                    return arrayOf(Manifest.permission.BLUETOOTH)
                }
            }
            Permission.Location, Permission.PreciseLocation -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    return arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                } else {
                    return arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
            Permission.BackgroundLocation -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                } else {
                    return arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The single name used for grant and rationale checks. On API 31+, Location checks coarse, so
     * it counts as granted when only approximate access was given. Bluetooth is left out because
     * both callers branch on it before reaching this; other unmapped values throw.
     */
    private fun getSinglePermissionName(permission: Permission): String {
        return when(permission) {
            Permission.Location -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    return Manifest.permission.ACCESS_COARSE_LOCATION
                } else {
                    return Manifest.permission.ACCESS_FINE_LOCATION
                }
            }
            Permission.PreciseLocation -> {
                Manifest.permission.ACCESS_FINE_LOCATION
            }
            Permission.BackgroundLocation -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return Manifest.permission.ACCESS_BACKGROUND_LOCATION
                } else {
                    return Manifest.permission.ACCESS_FINE_LOCATION
                }
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Reverse mapping for result names. Fine maps to PreciseLocation and coarse to Location, so
     * one Location request on API 31+ reports two different Permission values to the callback. Any
     * other name throws IllegalArgumentException.
     */
    private fun getPermissionByName(permission: String): Permission {
        return when(permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> Permission.PreciseLocation
            Manifest.permission.ACCESS_COARSE_LOCATION -> Permission.Location
            Manifest.permission.ACCESS_BACKGROUND_LOCATION -> Permission.BackgroundLocation
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN -> Permission.Bluetooth
            Manifest.permission.BLUETOOTH -> Permission.Bluetooth
            else -> throw IllegalArgumentException()
        }
    }
}
