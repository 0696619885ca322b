/*
 * Shows the live-view header controls and turns their clicks into calls on the host-supplied
 * UiCallbacks. Views are looked up and wired in onViewCreated, so the public setters only work
 * once the view exists; before that, the lateinit fields throw. A snapshot click first checks the
 * storage or media permission for the running API level through PermissionHelper. The permission
 * result for the storage request code leads to the same snapshot callback. The message's
 * visibility follows the orientation LiveData of the host LiveViewActivity.
 */
package com.ixvetix.home.smarthome.homemonitoring.liveView.ui

import android.Manifest
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.ixvetix.common.ui.extensions.enable
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.extensions.visibleOrInvisible
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.home.R
import com.ixvetix.home.permission.PermissionHelper
import kotlinx.coroutines.Job

class LiveViewActionHeaderFragment : BaseUIComponentFragment(), PermissionHelper.Callback {
    /**
     * Null until setUiCallbacks is called; while it is null, every click routed through it is
     * silently dropped.
     */
    private var uiCallbacks: UiCallbacks? = null
    private var autoRotateProviderJob: Job? = null
    private lateinit var permissionHelper: PermissionHelper
    private lateinit var backButton: ImageButton
    private lateinit var snapshotButton: ImageButton
    private lateinit var rotateButton: ImageButton
    private lateinit var message: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_live_view_action_header, container, false)

    fun setUiCallbacks(uiCallbacks: UiCallbacks) {
        this.uiCallbacks = uiCallbacks
    }

    fun setStatusMessage(statusMessage: String) {
        message.text = statusMessage
    }

    fun snapshotButtonVisible(visible: Boolean) {
        snapshotButton.visibleOrInvisible(visible)
    }

    fun snapshotButtonEnable(enable: Boolean) {
        snapshotButton.enable(enable)
    }

    private fun updateOrientation(orientation: Int) {
        message.visibleOrGone(orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new helper is created for each view, with this fragment passed in as its callback.
        permissionHelper = PermissionHelper(this)

        backButton = view.findViewById(R.id.backButton)
        backButton.setOnClickListener {
            onBackPressed()
        }

        message = view.findViewById(R.id.message)

        snapshotButton = view.findViewById(R.id.snapshotButton)
        snapshotButton.setOnClickListener {
            snapshotButtonPressed()
        }
        rotateButton = view.findViewById(R.id.rotateButton)
        rotateButton.setOnClickListener {
            uiCallbacks?.onRotatePressed()
        }
        (activity as? LiveViewActivity)?.liveOrientationData?.observe(viewLifecycleOwner) {
            updateOrientation(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        autoRotateProviderJob?.cancel()
    }

    override fun onPermissionResults(
        grantedPermissions: MutableList<String>,
        deniedPermissions: MutableList<String>,
        deniedForeverPermissions: MutableList<String>,
        requestCode: Int
    ) {
        // Only REQUEST_STORAGE_PERMISSIONS is handled; other request codes are ignored.
        when (requestCode) {
            REQUEST_STORAGE_PERMISSIONS -> {
                uiCallbacks?.onTakeSnapshotPressed()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Hands the raw platform result to the helper created in onViewCreated.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onBackPressed(): Boolean {
        uiCallbacks?.onBackPressed()
        // Returning true reports the back press as handled; the navigation itself is left to
        // whoever owns uiCallbacks.
        return true
    }

    private fun snapshotButtonPressed() {
        // Only one of the two checks can apply: API 33 and later test READ_MEDIA_IMAGES, and older
        // versions test READ_EXTERNAL_STORAGE. If the helper reports that the permission for this
        // version is declined, permission is requested instead of taking the snapshot.
        val isSnapshotDeniedTiramisu = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                permissionHelper.isPermissionDeclined(Manifest.permission.READ_MEDIA_IMAGES)
        val isSnapshotDeprecatedPreTiramisu = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                permissionHelper.isPermissionDeclined(Manifest.permission.READ_EXTERNAL_STORAGE)
        if (isSnapshotDeniedTiramisu || isSnapshotDeprecatedPreTiramisu) {
            permissionHelper.requestStoragePermissions()
        } else {
            uiCallbacks?.onTakeSnapshotPressed()
        }
    }

    companion object {
        private const val REQUEST_STORAGE_PERMISSIONS = 1
        private const val TAG = "HM-ActionHeaderFragment"
        fun newInstance(): LiveViewActionHeaderFragment = LiveViewActionHeaderFragment()
    }
}
