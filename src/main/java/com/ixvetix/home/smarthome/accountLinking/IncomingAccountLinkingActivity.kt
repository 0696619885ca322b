/*
 * Receives an incoming account-linking request and reads its parameters from one of two places:
 * the query parameters of the launching data URI, or the string extras of the launching intent. It
 * passes those parameters to an IncomingAccountLinkingFragment placed in the fragment container.
 * Extras-based launches are first checked by AppFlipVerifier, and the fragment is added only when
 * onValidCaller is reached. The fragment reports back through onLinkSuccess or onLinkError. The
 * activity turns either outcome into a result intent, sets the result code and finishes.
 */
package com.ixvetix.home.smarthome.accountLinking

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ProgressBar
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.home.BaseFragmentActivity
import com.ixvetix.home.R
import com.ixvetix.home.smarthome.utils.AppFlipVerifier

class IncomingAccountLinkingActivity : BaseFragmentActivity(),
    AppFlipVerifier.AppFlipCallback,
    IncomingAccountLinkingFragment.AccountLinkCallback {

    companion object {
        // Google
        private const val GOOGLE_KEY_LAUNCHING_CLIENT_ID = "CLIENT_ID"
        private const val GOOGLE_KEY_LAUNCHING_REDIRECT_URI = "REDIRECT_URI"
        private const val GOOGLE_KEY_AUTHORIZATION_CODE = "AUTHORIZATION_CODE"
        private const val GOOGLE_KEY_ERROR_TYPE = "ERROR_TYPE"
        private const val GOOGLE_KEY_ERROR_CODE = "ERROR_CODE"
        private const val GOOGLE_KEY_ERROR_DESCRIPTION = "ERROR_DESCRIPTION"

        // Alexa
        private const val ALEXA_KEY_CLIENT_ID = "client_id"
        private const val ALEXA_KEY_RESPONSE_TYPE = "response_type"
        private const val ALEXA_KEY_SCOPE = "scope"
        private const val ALEXA_KEY_STATE = "state"
        private const val ALEXA_KEY_REDIRECT_URI = "redirect_uri"

        private const val RESULT_CODE_ERROR = -2
    }

    /**
     * Built with this activity as its AppFlipCallback, so the verifier's answers arrive in the
     * overrides below.
     */
    private val appFlipVerifier = AppFlipVerifier(this)

    override val requiresAssetContent: Boolean = false

    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_incoming_account_linking)
        progressBar = findViewById(R.id.progressBar)
        progressBar.visibleOrGone(true)
        // Alexa launches with a data URI; otherwise the calling app must be verified first
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null) {
            progressBar.visibleOrGone(false)
        } else if (intent.data != null) {
            onAmazonIntent()
        } else {
            // Android sets callingPackage only when this activity was started for a result;
            // otherwise it is null.
            appFlipVerifier.verifyCallingApp(applicationContext, callingPackage)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onValidCaller() {
        progressBar.visibleOrGone(false)
        // Missing extras become empty strings, so the fragment always gets non-null values. This
        // flow has no state value, hence the empty third argument.
        val clientId = intent.getStringExtra(GOOGLE_KEY_LAUNCHING_CLIENT_ID) ?: ""
        val redirectUri = intent.getStringExtra(GOOGLE_KEY_LAUNCHING_REDIRECT_URI) ?: ""
        supportFragmentManager.beginTransaction().apply {
            add(
                R.id.fragmentContainer,
                IncomingAccountLinkingFragment.newInstance(
                    clientId,
                    redirectUri,
                    "",
                    this@IncomingAccountLinkingActivity
                )
            )
            commit()
        }
        // Runs the add immediately, so the fragment is attached before this callback returns
        // rather than on a later frame.
        supportFragmentManager.executePendingTransactions()
    }

    private fun onAmazonIntent() {
        progressBar.visibleOrGone(false)
        val uri = intent.data
        // Query parameters that are absent, or a null URI, fall back to empty strings. Unlike the
        // extras flow, the state value is forwarded to the fragment.
        val clientId = uri?.getQueryParameter(ALEXA_KEY_CLIENT_ID) ?: ""
        val state = uri?.getQueryParameter(ALEXA_KEY_STATE) ?: ""
        val redirectUri = uri?.getQueryParameter(ALEXA_KEY_REDIRECT_URI) ?: ""
        supportFragmentManager.beginTransaction().apply {
            add(
                R.id.fragmentContainer,
                IncomingAccountLinkingFragment.newInstance(
                    clientId,
                    redirectUri,
                    state,
                    this@IncomingAccountLinkingActivity
                )
            )
            commit()
        }
        supportFragmentManager.executePendingTransactions()
    }

    override fun onError(
        errorType: Int,
        errorCode: Int,
        description: String
    ) {
        Intent().apply {
            putExtra(GOOGLE_KEY_ERROR_TYPE, errorType)
            putExtra(GOOGLE_KEY_ERROR_CODE, errorCode)
            // An empty description is left out entirely instead of being sent as an empty extra.
            if (!TextUtils.isEmpty(description)) {
                putExtra(GOOGLE_KEY_ERROR_DESCRIPTION, description)
            }
            // Inside apply, this is the new Intent, while setResult and finish resolve to the
            // activity. The result is set before finish so the caller receives it.
            setResult(RESULT_CODE_ERROR, this)
            finish()
        }
    }

    override fun onLinkSuccess(authToken: String) {
        Intent().apply {
            // The token from the fragment is returned under the authorization-code key with
            // RESULT_OK.
            putExtra(GOOGLE_KEY_AUTHORIZATION_CODE, authToken)
            setResult(RESULT_OK, this)
            finish()
        }
    }

    override fun onLinkError(
        errorType: Int,
        errorCode: Int,
        description: String
    ) {
        // Link failures from the fragment reuse onError, so both error paths build the same result
        // intent and code.
        onError(errorType, errorCode, description)
    }
}
