package com.ixvetix.home.accounts.terms

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import com.ixvetix.common.logging.Log
import com.ixvetix.core.AccountServiceState
import com.ixvetix.core.AccountUIServiceData
import com.ixvetix.core.AccountUIServiceDataCallback
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.application.AppUtils
import com.ixvetix.core.platform.locale.LocaleUtils
import com.ixvetix.home.model.rest.TermsInfo
import com.ixvetix.home.rest.CustomerCareRestClient
import com.ixvetix.home.util.IRUtils

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Manager to ensure that consent and EULA terms is synchronized with backend
 */
class UserTermsManager private constructor(private val mContext: Context) :
    AccountUIServiceDataCallback() {

    private val mLogTag: String = "UserTermsManager"

    /**
     * Created on first use, which happens inside requestLatestUserTerms on an IO coroutine.
     */
    private val mCareRestClient: CustomerCareRestClient by lazy {
        IRUtils.getUpdatedCustomerCareRestClient(mContext)
    }

    /**
     * This preferences file holds both the accepted terms version and the needs-sync flag.
     */
    private val mPrefs: SharedPreferences = mContext.getSharedPreferences(
        "DEVEL",
        Context.MODE_PRIVATE
    )

    /**
     * Only the first context passed to initialize is kept. Later calls leave the existing instance
     * unchanged.
     */
    companion object {
        private var instance: UserTermsManager? = null

        fun getInstance(): UserTermsManager? = instance

        /**
         * Initialize the singleton manager.
         *
         * @param context: Context used to sync with restclient and get handle to the restclient
         */
        fun initialize(context: Context) {
            if (instance == null) {
                instance = UserTermsManager(context)
            }
        }
    }

    /**
     * Registers at construction so consent updates reach onAccountUIServiceDataChanged.
     */
    init {
        // Listen to account service data changes to keep the consent state up to date
        val accountService = RegistryService.getInstance().accountService
        accountService.registerUISubscriber(this)
    }

    /**
     * Check if setting Term Acceptance implicitly is allowed (non-EU country), if not,
     * explicit acceptance is needed
     *
     * @return true if implicitly allowed, false otherwise
     */
    fun isAcceptTermsImplicit(): Boolean {
        // EU countries need explicit acceptance, and every other country allows implicit
        // acceptance.
        return if (IRUtils.isCountryEU()) {
            false
        } else {
            true
        }
    }

    /**
     * Set a user agreement that has been explicitly accepted by user
     *
     * @param termsInfo the terms to be accepted, which is an object that is retrieved remotely
     * based on user configuration and server back end
     *
     */
    fun setUserAgreementAccepted(termsInfo: TermsInfo) {
        // A null version is stored as an empty string. That still counts as accepted for
        // hasAcceptedAnyVersionOfTerms, but it never equals a non-empty latest version.
        val termsVersion = termsInfo.version
        setAcceptedTermsVersion(termsVersion ?: "")
    }

    /**
     * Clean stored user agreement on resets or logout
     */
    fun clearUserAgreement() = with(mPrefs.edit()) {
        // Once this key is removed, the next checkUserAgreementVersion call reports acceptance
        // required without a network request.
        remove("accepted_terms_version_1")
        apply()
    }

    /**
     * Mark user agreement state as unsynced. This must be done when making a change to user terms
     * that needs to be synced to remote server when next possible
     */
    fun setUserTermsAcceptanceStateNeedsSync() {
        with(mPrefs.edit()) {
            putBoolean("user_terms_state_needs_sync", true)
            apply()
        }
    }

    /**
     * Check if user accepted any, latest, or sync status of user EULA terms depending
     * on result and callback
     *
     * @param callback a handler where the result callback is received
     *
     */
    fun checkUserAgreementVersion(callback: UserTermsResponseHandler) {
        // With no stored version, the callback runs synchronously on the caller's thread with null
        // terms.
        if (!hasAcceptedAnyVersionOfTerms()) {
            // Send callback indicating that the user needs to accept new version
            // of the terms again
            Log.getGlobalLogger().e(
                mLogTag,
                "Checking for updated terms, but user never accepted a version of the new EULA terms"
            )
            callback.onResponse(true, needsSyncWithRemote(), null)
        } else {
            // Fetch the latest terms in the background
            CoroutineScope(Dispatchers.IO).launch {
                requestLatestUserTerms { termsInfo ->
                    if (termsInfo == null) {
                        // Terms info is null if backend returns no response or no version.
                        // In this case the locally accepted terms are treated as the latest
                        callback.onResponse(false, false, null)
                    } else {
                        // Versions are compared as exact strings with no ordering. A stored "3"
                        // against a latest "2" still requires acceptance.
                        val userAgreedAcceptedVersion: String? = acceptedTermsVersion()
                        if (userAgreedAcceptedVersion != null && userAgreedAcceptedVersion == termsInfo.version) {
                            callback.onResponse(false, false, null)
                        } else {
                            // Send callback indicating that the user needs to accept a new version
                            // of the terms again
                            callback.onResponse(true, needsSyncWithRemote(), termsInfo)
                        }
                    }
                }
            }
        }
    }

    /**
     * Check if user has accepted any version of Terms.
     *
     * @return true if accepted, false otherwise
     */
    private fun hasAcceptedAnyVersionOfTerms(): Boolean {
        // Make sure this check returns true if there is any version of terms saved other than null
        // There is no real connection to the actual version string and it should be handled as a
        // non-semantic version string
        val termsAcceptedVersionString = mPrefs.getString("accepted_terms_version_1", null)

        // Any stored string counts, including an empty one.
        return termsAcceptedVersionString != null
    }

    /**
     * Saves the user's accepted version information locally
     */
    private fun setAcceptedTermsVersion(version: String) = with(mPrefs.edit()) {
        putString("accepted_terms_version_1", version)
        apply()
    }

    /**
     * Get the user's accepted version information locally
     */
    internal fun acceptedTermsVersion(): String? {
        return mPrefs.getString("accepted_terms_version_1", null)
    }

    /**
     * Clean any stored data indicating need for sync with remote (consent update needed)
     */
    private fun resetUnsyncedStateForUserTerms() = with(mPrefs.edit()) {
        remove("user_terms_state_needs_sync").apply()
        apply()
    }

    /**
     * Check if user terms state is unsynced. When unsynced, this indicates that the user has made
     * a change to user terms that needs to be synced when possible.
     *
     * @return true if unsynced, false otherwise
     */
    internal fun needsSyncWithRemote(): Boolean {
        // Defaults to false when the flag was never set or has been removed.
        return mPrefs.getBoolean("user_terms_state_needs_sync", false)
    }

    /**
     * Get the latest user terms
     *
     * @param callback The callback object for the result
     */
    private fun requestLatestUserTerms(callback: (TermsInfo?) -> Unit) {
        // The terms request uses the device default locale, the stored app country and the legal
        // track.
        val locale: Locale = Locale.getDefault()
        val languageTag: String = LocaleUtils.getLanguageTag(locale)
        val appCountryCode: String = LocaleUtils.getStoredCountry(mContext)
        val legalTrack: String = AppUtils.getLegalTrack(mContext)

        // This is a synchronous call. It is only reached from the IO coroutine in
        // checkUserAgreementVersion.
        val response = mCareRestClient.getTermsInfo(
            languageTag,
            appCountryCode,
            "R980020",
            legalTrack
        )

        // A response with a missing or empty version is treated the same as no response.
        if (response != null && !TextUtils.isEmpty(response.version)) {
            Log.getGlobalLogger().v(mLogTag, "Finished loading latest user terms")
            callback.invoke(response)
        } else {
            Log.getGlobalLogger().e(
                mLogTag,
                "Failed retrieving latest user terms - version has incorrect format"
            )
            callback.invoke(null)
        }
    }

    /**
     * Override the AccountUIServiceDataCallback method to receive update when account service data changes
     */
    override fun onAccountUIServiceDataChanged(serviceData: AccountUIServiceData?) {
        // Get the state changes associated with the service data
        val changeList: List<AccountServiceState>? = serviceData?.getStateChangelist()

        // Null service data or a null change list does nothing. States are handled in list order.
        changeList?.forEach { state ->
            when (state) {
                AccountServiceState.AccountConsentDateUpdated -> {
                    // A successful consent update means the local change has reached the server,
                    // so the pending-sync flag is cleared.
                    resetUnsyncedStateForUserTerms()
                }

                // On failure the accepted version is cleared but the sync flag is kept, so the
                // next check requires acceptance again.
                AccountServiceState.AccountConsentDateUpdateFailed -> {
                    // Clear the locally accepted terms version
                    clearUserAgreement()
                }
                else -> {
                    // NO-OP
                }
            }
        }

    }
}
