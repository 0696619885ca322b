/*
 * Shows one navigation row that opens an owner's guide PDF. When the view is created, it looks up
 * a view model by scopeId and builds a rest client. It then starts a background request for help
 * info, using the locale, the stored country and the asset's sku. A valid manual URL from that
 * request becomes ownersGuideTopic. Between onStart and onStop a callback observes the view model;
 * on a "Ready" state for the matching scope it fills in the row and makes the fragment its
 * listener. Selecting the row opens the PDF, if one was found, and notifies the view model.
 */
package com.ixvetix.home.appmain.row.navigation.ownersguide

import android.app.AlertDialog
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.view.row.component.AppMainNavigationRowComponent
import com.ixvetix.common.ui.view.row.component.AppMainNavigationRowComponentImpl
import com.ixvetix.common.ui.view.row.component.AppMainRowComponent
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.OwnersGuideNavRowViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.locale.LocaleUtils
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.model.rest.HelpInfo
import com.ixvetix.home.model.rest.HelpTopic
import com.ixvetix.home.permission.PermissionHelper
import com.ixvetix.home.rest.CustomerCareRestClient
import com.ixvetix.home.util.IRUtils
import com.ixvetix.home.util.PdfUtils
import java.util.Locale

class OwnersGuideNavigationRowFragment : IRobotBaseFragment(), AppMainRowComponent.Listener {

    // region Variables

    private val log = Log.getGlobalLogger()
    /**
     * Both values are set through the delegates in newInstance. scopeId picks the view model and
     * also filters incoming view state changes, while assetId supplies the sku for the help
     * request.
     */
    private var scopeId: String? by FragmentArgumentDelegate()
    private var assetId: String? by FragmentArgumentDelegate()
    private var mHelpInfo: HelpInfo? = null
    private var mCareRestClient: CustomerCareRestClient? = null
    /**
     * Written on a background thread by requestOwnersGuideInfo and read in onSelection. It stays
     * null if the request fails, returns nothing, or gives a URL that PdfUtils rejects.
     */
    var ownersGuideTopic: HelpTopic? = null
    private lateinit var ownersGuideNavigationRow: AppMainNavigationRowComponent
    private var ownersGuideNavigationRowViewModel: OwnersGuideNavRowViewModel? = null
    private var mAlertDialog: AlertDialog? = null
    /**
     * A single instance is kept so that onStop unregisters the same object that onStart
     * registered.
     */
    private val ownersGuideNavigationRowViewModelCallback = OwnersGuideNavRowViewModelCallback()
    protected var mPermissionHelper: PermissionHelper? = null

    // endregion

    // region Fragment Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPermissionHelper = PermissionHelper(this)
        // The as? cast gives null if the factory returns another type. Every later use goes
        // through ?. so the row is then simply never configured.
        ownersGuideNavigationRowViewModel =
            RegistryService.getInstance().viewModelFactory.getViewModel(
                OwnersGuideNavRowViewModel.getTypeName(),
                scopeId
            ) as? OwnersGuideNavRowViewModel
        // The message reads "is not null" when the view model was found and "is  null" otherwise.
        log.remotely(
            TAG,
            "[Platform] OwnersGuideNavigationRowViewModel is ${if (ownersGuideNavigationRowViewModel != null) "not" else ""} null",
            null
        )

        mCareRestClient = IRUtils.getUpdatedCustomerCareRestClient(activity)
        // Called after mCareRestClient is assigned, because a null client makes the ?. call skip
        // the request.
        requestOwnersGuideInfo()

    }

    /**
     * Runs before onViewCreated, so the lateinit row is set before any callback or request can
     * reach it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rowComponent = AppMainNavigationRowComponentImpl(requireContext())
        ownersGuideNavigationRow = rowComponent
        return rowComponent
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before load(), so state changes triggered by loading are not
        // missed.
        ownersGuideNavigationRowViewModel?.registerObserver(ownersGuideNavigationRowViewModelCallback)
        ownersGuideNavigationRowViewModel?.load()
    }

    override fun onStop() {
        super.onStop()
        ownersGuideNavigationRowViewModel?.unregisterObserver(
            ownersGuideNavigationRowViewModelCallback
        )
    }

    // endregion

    // region AppMainRowComponent Listener

    override fun onSelection() {
        // If the help info has not arrived yet, no PDF opens, but the view model is still told
        // about the selection.
        ownersGuideTopic?.content?.let { openPdf(it) }
        ownersGuideNavigationRowViewModel?.navigationRowSelected()
    }

    // endregion

    // region ViewModel Callbacks

    private inner class OwnersGuideNavRowViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Drops changes that arrive while the fragment is not attached, since the Ready branch
            // calls requireContext().
            if (!isFullyAddedToActivity) {
                log.d(
                    OwnersGuideNavRowViewModelCallback::class.java.simpleName.take(23),
                    "[onViewStateChanged] Fragment is not ready for view config, ignoring!"
                )
                return
            }

            changeId?.let {
                if (it.scopeId == scopeId) {
                    ownersGuideNavigationRowViewModel?.currentState()?.let { state ->
                        when (state.configuration) {
                            "Ready" -> {
                                // A missing leadingImageName is passed to the lookup as an empty
                                // string.
                                val imageResId =
                                    DynamicResourcesUtils.getImageResource(
                                        requireContext(),
                                        state.leadingImageName ?: ""
                                    )
                                ownersGuideNavigationRow.setTitle(state.rowTitle)
                                ownersGuideNavigationRow.setIcon(imageResId)
                                ownersGuideNavigationRow.setBadgeHidden(state.isBadgeHidden)
                                ownersGuideNavigationRow.setAccessibilityText(
                                    state.rowAccessibilityText)
                                // The listener is attached only on a Ready state, so selections
                                // made before then never reach onSelection.
                                ownersGuideNavigationRow.setListener(this@OwnersGuideNavigationRowFragment)
                            }
                            "Loading" -> {
                                // Nothing to update while loading
                            }
                            else -> {
                                log.d(
                                    OwnersGuideNavRowViewModelCallback::class.java.simpleName.take(
                                        23
                                    ),
                                    "[onViewStateChanged] Unknown configuration: ${state.configuration}"
                                )
                            }
                        }
                    }
                } else {
                    log.d(
                        OwnersGuideNavRowViewModelCallback::class.java.simpleName.take(23),
                        "[onViewStateChanged] Invalid scope: ${it.scopeId}"
                    )
                }
            } ?: log.w(
                OwnersGuideNavRowViewModelCallback::class.java.simpleName.take(23),
                "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!"
            )
        }
    }

    // endregion

    // region Private Helpers

    private fun requestOwnersGuideInfo() {
        // Locale, country and sku are read on the calling thread, before the background work
        // starts.
        val locale = LocaleUtils.getLanguageTag(Locale.getDefault())
        val country = LocaleUtils.getStoredCountry(activity)
        val sku = IRUtils.getPMIAssetInfo(assetId).sku
        // AsyncTask.execute queues the block on the default serial executor. Any exception is
        // caught and logged, which leaves ownersGuideTopic unchanged.
        AsyncTask.execute {
            try {
                mHelpInfo = mCareRestClient?.getHelpInfo(locale, country, sku)
                if (mHelpInfo != null && PdfUtils.isValidPdfUrl(mHelpInfo?.ownersManual)) {
                    // The topic pairs the localized "owners manual" title with the manual URL,
                    // which has already passed isValidPdfUrl.
                    ownersGuideTopic = HelpTopic(getString(R.string.owners_manual), mHelpInfo?.ownersManual)
                }
            } catch (e: Exception) {
                mLog.d(TAG, "Unable to get robot error help: %s", e.message.toString())
            }
        }
    }

    private fun openPdf(pdfUrl: String) {
        // The checks run in order. With no network the offline dialog is shown, even if the URL is
        // empty.
        when {
            !IRUtils.isDeviceConnectedToAnyNetwork() -> {
                mAlertDialog = IRUtils.createAlertDialog(
                    activity,
                    getString(R.string.no_internet_detected_try_again), null, false
                )
                mAlertDialog?.show()
            }
            TextUtils.isEmpty(pdfUrl) -> {
                mAlertDialog = IRUtils.createAlertDialog(
                    activity,
                    getString(R.string.pdf_cant_open), null, false
                )
                mAlertDialog?.show()
            }
            else -> {
                // Below Android Q, a missing storage permission triggers a request and returns
                // without showing the PDF.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !mPermissionHelper?.hasStoragePermissions()!!) {
                    // Below Android Q, storage permission is requested before showing the PDF
                    mPermissionHelper?.requestStoragePermissions()
                    return
                }
                PdfUtils.showPdfUrl(activity, pdfUrl)
            }
        }
    }

    // endregion

    companion object {

        /**
         * take(23) keeps the tag within Android's 23-character log tag limit.
         */
        private val TAG = OwnersGuideNavigationRowFragment::class.java.simpleName.take(23)

        /**
         * @param scopeId required to get an initialized viewModel
         */
        @JvmStatic
        fun newInstance(
            scopeId: String,
            assetId: String
        ): OwnersGuideNavigationRowFragment =
            OwnersGuideNavigationRowFragment().apply {
                // These assignments go through the FragmentArgumentDelegate properties rather than
                // plain fields.
                this.scopeId = scopeId
                this.assetId = assetId
            }
    }
}
