package com.ixvetix.home.smarthome

import com.ifttt.connect.api.ConnectionApiClient
import com.ifttt.connect.ui.CredentialsProvider
import com.ifttt.location.ConnectLocation
import com.ixvetix.common.logging.Log
import com.ixvetix.core.RoutineConfigurationHandler
import com.ixvetix.core.RoutineCredentialInfo
import com.ixvetix.core.platform.application.AppUtils
import com.ixvetix.home.IRobotApplication
import com.ixvetix.home.smarthome.location.LocationMonitor
import com.ixvetix.home.smarthome.location.LocationStatusCallback

/**
 * RoutineConfigurationHandler that configures IFTTT ConnectLocation.
 */
class RoutineConfigurationHandlerImpl : RoutineConfigurationHandler() {

    companion object {
        private val LOG_TAG = "RoutineConfigHandler"
        /**
         * Maps an environment name to an invite code; environments not listed get no invite code.
         */
        private val inviteCodeMap = hashMapOf(
            "int-test" to "INT_TEST_INVITE_CODE",
            "prod-cn" to "PROD_CN_INVITE_CODE"
        )
    }

    /**
     * Holds the last IDs passed to activate, so update() can replay them. Starts empty.
     */
    private var connectionIds  : ArrayList<String> = ArrayList<String>()

    /**
     * Initializes ConnectLocation with the given credential info.
     */
    override fun setup(credentialInfo : RoutineCredentialInfo){

        val app = AppUtils.getApp()

        // Without an application, setup does nothing and ConnectLocation is left uninitialised.
        if (app != null) {
            val activeUserToken = credentialInfo.iftttConnectInfo.activeUserToken
            // Initialize the SDK with the user token and the application context
            // app is an instance of Application from which you obtain the applicationContext
            ConnectLocation.init(
                app.applicationContext,
                ConnectionApiClient.Builder(app.applicationContext,
                    object : CredentialsProvider {
                        // The user token is captured once at setup, while the OAuth code is read
                        // from credentialInfo on each call.
                        override fun getUserToken(): String = activeUserToken
                        override fun getOAuthCode(): String = credentialInfo.iftttConnectInfo.oauthCode
                    })
                    .also {
                        // An unlisted environment yields "", which skips setInviteCode.
                        val inviteCode = inviteCodeMap.getOrElse(credentialInfo.awsEnvironmentName) { "" }
                        if (inviteCode != "") {
                            it.setInviteCode(inviteCode)
                        }
                    }
                    .build())
            // getInstance() is called only after init in this method.
            ConnectLocation.getInstance().setLoggingEnabled(true)
        }
    }

    /**
     * Deactivates ConnectLocation.
     */
    override fun deactivate() {
        // app is an instance of Application from which you obtain the applicationContext
        var app = AppUtils.getApp()
        if (app != null) {
            // stopMonitoringAllowed lets the status callback stop monitoring once location is off.
            var locStatCallback= LocationStatusCallback(stopMonitoringAllowed = true)
            ConnectLocation.getInstance().deactivate(app.applicationContext, locStatCallback)
            Log.getGlobalLogger().d(LOG_TAG, "ConnectLocation.deactivate() called")
        }
    }

    /**
     * Activates ConnectLocation for each connection ID while the app is in the foreground.
     */
    override fun activate(connectionIds : ArrayList<String>) {

        // Stored before the foreground check, so IDs skipped while backgrounded are still replayed
        // by update().
        this.connectionIds = connectionIds

        // app is an instance of Application from which you obtain the applicationContext
        var app = AppUtils.getApp()
        var iRApp = app as? IRobotApplication
        run {
            // Activation only happens while the app is foregrounded; a skipped call is not retried
            // automatically.
            if (iRApp != null && iRApp!!.isAppForegrounded) {
                // One activate call per connection ID; an empty list activates nothing.
                for (connId in connectionIds) {
                    var locStatCallback= LocationStatusCallback(startMonitoringAllowed = true)
                    ConnectLocation.getInstance().activate(iRApp!!.applicationContext, connId, locStatCallback)
                    Log.getGlobalLogger().d(LOG_TAG, "ConnectLocation.activate() called with connection ID $connId")
                }
            }
            else if (iRApp != null) { //app backgrounded; skip activation
                Log.getGlobalLogger().d(LOG_TAG, "ConnectLocation.activate() SKIPPED: app is backgrounded")
            } else {
                Log.getGlobalLogger().e(LOG_TAG, "ConnectLocation.activate() SKIPPED: Application class is not an instance of IRobotApplication")
            }
        }

    }

    /**
     * Re-activates the last given connection IDs.
     */
    override fun update(credentialInfo : RoutineCredentialInfo){
        // credentialInfo is not used; this only repeats activate with the stored IDs.
        activate(connectionIds)
    }

    /**
     * Enables or disables the location monitor.
     */
    override fun setLocationActive(isActive: Boolean) {
        LocationMonitor.instance.enable(isActive)
    }


}
