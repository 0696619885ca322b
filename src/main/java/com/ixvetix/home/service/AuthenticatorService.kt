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

    private val authenticator: AccountAuthenticator
        get() {
            if (mAccountAuthenticator == null) {
                mAccountAuthenticator = AccountAuthenticator(this)
            }
            return mAccountAuthenticator!!
        }

    companion object {
        /**
         * Kept in the companion, so one authenticator is shared by all service instances, created
         * on first bind with that service as its context.
         */
        private var mAccountAuthenticator: AccountAuthenticator? = null
    }
}
