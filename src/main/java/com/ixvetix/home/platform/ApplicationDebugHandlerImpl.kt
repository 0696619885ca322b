/*
 * Debug actions: a forced crash and rewrites of the stored legal-terms acceptance through the
 * UserTermsManager singleton. Each terms action does nothing when getInstance returns null.
 */
package com.ixvetix.home.platform

import com.ixvetix.core.ApplicationDebugHandler
import com.ixvetix.home.accounts.terms.UserTermsManager
import com.ixvetix.home.model.rest.TermsInfo

class ApplicationDebugHandlerImpl : ApplicationDebugHandler() {

    override fun forceCrash() {
        throw RuntimeException("This is a crash")
    }

    override fun clearLegalTermsVersion() {
        // Records acceptance with a TermsInfo built from an empty version string.
        val debugTermsInfo = TermsInfo("")
        UserTermsManager.getInstance()?.setUserAgreementAccepted(debugTermsInfo)
    }

    override fun clearAllLegalTerms() {
        UserTermsManager.getInstance()?.clearUserAgreement()
    }

    override fun acceptOldEULAVersion() {
        // Records acceptance of version "0.1".
        val debugTermsInfo = TermsInfo("0.1")
        UserTermsManager.getInstance()?.setUserAgreementAccepted(debugTermsInfo)
    }
}
