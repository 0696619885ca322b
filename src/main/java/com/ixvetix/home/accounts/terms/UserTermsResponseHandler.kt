package com.ixvetix.home.accounts.terms

import com.ixvetix.home.model.rest.TermsInfo

/**
 * Handler interface of result of checking user terms agreement version
 */
interface UserTermsResponseHandler {
    /**
     * Returns the result of checking the user terms version
     *
     * @param termsAcceptanceRequired if the user needs to accept the terms
     * @param needsSyncWithRemote if user terms data is considered unsynced and needs syncing with remote
     * @param latestLegalTerms Latest legal terms info if any
     */
    fun onResponse(
        termsAcceptanceRequired: Boolean,
        needsSyncWithRemote: Boolean,
        latestLegalTerms: TermsInfo?
    )
}
