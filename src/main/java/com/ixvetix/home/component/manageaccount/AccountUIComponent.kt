/*
 * Launches the account overview activity each time the component starts. The start method does not
 * read the payload.
 */
package com.ixvetix.home.component.manageaccount

import android.content.Context
import android.content.Intent

import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.AccountOverviewActivity_

import java.util.ArrayList

class AccountUIComponent(
    assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {

    override fun start(context: Context) {
        super.start(context)
        val intent = Intent(context, AccountOverviewActivity_::class.java)
        // Android requires a new task to start an activity from a non-Activity context, so this
        // flag lets start work with any Context it is given.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // do nothing
    }
}
