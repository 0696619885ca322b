package com.ixvetix.home.service

import android.accounts.AccountManager
import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.ixvetix.home.accounts.auth.AccountAuthenticator

class AuthenticatorService : Service() {
    override fun onBind(intent: Intent): IBinder? {
        // A binder is returned only for the authenticator action; any other bind gets null.
        if (intent.action == AccountManager.ACTION_AUTHENTICATOR_INTENT) {
            return authenticator.iBinder
        }
        return null
    }

    override fun onDestroy() {
        mAccountAuthenticator = null
        super.onDestroy()
    }

    private val authenticator: AccountAuthenticator
        get() {
            if (mAccountAuthenticator == null) {
                mAccountAuthenticator = AccountAuthenticator(this)
            }
            return mAccountAuthenticator!!
        }

    companion object {
        /**
         * Kept in the companion and created on first bind with that service as its context; it is
         * cleared when the service is destroyed, so a later service instance creates its own.
         */
        private var mAccountAuthenticator: AccountAuthenticator? = null
    }
}
