package com.ixvetix.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.dialog.AlertDialogFragment
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.ApplicationUIServiceCommand
import com.ixvetix.core.PMIApplicationService
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.base.dismissKeyboard
import com.ixvetix.core.platform.extensions.newInstance
import com.ixvetix.home.permission.PermissionHelper

/**
 * The base of the app's activities: a logger, the header of the irobot_header layouts, alert
 * dialogs from core view states, the asset that a push notification names, and the check that the
 * asset data the screen needs is loaded. Without it the app starts over from its launcher.
 */
open class BaseFragmentActivity : IRobotBaseActivity() {

    @JvmField
    protected var mLog: ILogger = Log.getGlobalLogger()

    var logger: ILogger
        get() = mLog
        set(value) {
            mLog = value
        }

    @JvmField
    protected var alertDialogFragment: AlertDialogFragment? = null

    @JvmField
    protected var mPermissionHelper: PermissionHelper = PermissionHelper(this)

    /** Whether this screen shows the data of an asset; screens that don't override it with false. */
    protected open val requiresAssetContent: Boolean = true

    var inForeground = false
        private set

    /**
     * True when the screen needs asset content and a robot of its intent (or, when it names none,
     * an active robot) has no data. Once the core has the account's assets ready, only the robots
     * it knows (the active ones) are checked: a robot being set up is not the account's yet.
     */
    val isAssetDataMissing: Boolean
        get() {
            if (!requiresAssetContent) return false
            val data = RegistryService.getInstance()?.applicationUIService?.serviceData
            val known = data?.activeAssets.orEmpty()
            val assetIds = intentAssetIds().ifEmpty { known }.filter { data?.areAssetsReady() != true || it in known }
            return assetIds.isNotEmpty() && isAssetDataMissing(assetIds)
        }

    fun isAssetDataMissing(assetIds: List<String>): Boolean {
        val assets = PMIApplicationService.getInstance()?.assets ?: return true
        return if (assetIds.isEmpty()) assets.isEmpty() else !assets.containsAll(assetIds)
    }

    private fun intentAssetIds(): List<String> =
        listOfNotNull(intent?.getStringExtra("assetId"), intent?.getStringExtra("ASSET_ID"))
            .filter { it.isNotEmpty() }.distinct()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isAssetDataMissing) {
            mLog.w(TAG, "Asset data missing in ${javaClass.simpleName}, starting over")
            packageManager.getLaunchIntentForPackage(packageName)?.let {
                startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
            finish()
            return
        }
        checkPushNotificationIntentExtraForAssetId()
    }

    /** Makes the asset that a push notification names the current one. */
    protected open fun checkPushNotificationIntentExtraForAssetId() {
        val assetId = intent?.getStringExtra("ASSET_ID")
        if (!isLaunchedFromPushNotification() || assetId.isNullOrEmpty() || isAssetDataMissing(listOf(assetId))) return
        val registry = RegistryService.getInstance() ?: return
        val service = registry.applicationUIService ?: return
        if (service.serviceData?.activeAssets?.firstOrNull() == assetId) return
        val data = registry.createApplicationUIServiceData() ?: return
        data.setUpcomingCurrentAssetId(assetId)
        service.sendCommand(ApplicationUIServiceCommand.CurrentAssetChanged, data)
    }

    fun isLaunchedFromPushNotification(): Boolean =
        intent?.getBooleanExtra("IS_LAUNCHED_FROM_PUSH", false) ?: false

    /** Whether the hidden bug-report gesture attaches a screenshot of this screen. */
    protected open fun attachScreenshotToBugReport(): Boolean = true

    override fun onResume() {
        super.onResume()
        inForeground = true
    }

    override fun onPause() {
        inForeground = false
        super.onPause()
    }

    override fun onContentChanged() {
        super.onContentChanged()
        findViewById<View>(R.id.header_back_image)?.setOnClickListener { onBackPressed() }
    }

    fun canCommitFragmentsAndDialogs(): Boolean =
        !isFinishing && !isDestroyed && !supportFragmentManager.isStateSaved

    fun setHeaderTitle(@StringRes titleRes: Int) = setHeaderTitle(getString(titleRes))

    /** Shows the header title with this text (a wizard step may have hidden it). */
    fun setHeaderTitle(title: String?) {
        findViewById<TextView>(R.id.header_title)?.apply { text = title; visibility = View.VISIBLE }
    }

    fun setHeaderTitleWithoutScaling(@StringRes titleRes: Int) = setHeaderTitle(titleRes)

    fun setHeaderTitleWithoutScaling(@StringRes titleRes: Int, arg: String?) =
        setHeaderTitle(getString(titleRes, arg))

    fun setHeaderTitleWithoutScaling(title: String?) = setHeaderTitle(title)

    fun setScreenTitle(@StringRes titleRes: Int) {
        setTitle(titleRes)
        setHeaderTitle(titleRes)
    }

    fun setTitles(title: String?, @StringRes subtitleRes: Int) {
        setTitle(title)
        setHeaderTitle(title)
        supportActionBar?.subtitle = getString(subtitleRes)
    }

    fun setBackImageVisibility(visibility: Int) {
        findViewById<View>(R.id.header_back_image)?.visibility = visibility
    }

    fun fadeInContent() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    fun hideInputKeyboard() = dismissKeyboard()

    /** Shows a core alert dialog view state; the previous dialog of this screen is dismissed. */
    @JvmOverloads
    fun showAlertDialog(
        viewState: AlertDialogViewState,
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null,
        showLinks: Boolean = false,
    ) {
        if (!canCommitFragmentsAndDialogs()) return
        alertDialogFragment?.dismissAllowingStateLoss()
        alertDialogFragment = AlertDialogFragment.newInstance(
            this, viewState,
            positiveActionListener = positiveAction,
            negativeActionListener = negativeAction,
            showLinksClickable = showLinks,
        ).also { it.showNow(supportFragmentManager, "alertDialogFragment") }
    }

    private companion object {
        const val TAG = "BaseFragmentActivity"
    }
}
