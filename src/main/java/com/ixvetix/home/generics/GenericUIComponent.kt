/*
 * Base for generic components. It parses the JSON payload once at construction into the UI
 * payload, scope id, use-case type and title. On start it registers for broadcasts and, inside an
 * IRobotBaseActivity with a navigator, starts a flow with its fragment and scope id.
 */
package com.ixvetix.home.generics

import android.content.Context

import com.ixvetix.common.logging.Log
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.component.BaseUIComponent

import org.json.JSONException
import org.json.JSONObject

abstract class GenericUIComponent(
        assetIds: ArrayList<String>,
        val componentType: String,
        jsonPayload: String
) : BaseUIComponent(assetIds, jsonPayload) {

    protected val scopeId: String
    protected val useCaseType: String
    protected val title: String?

    init {
        // These defaults keep every val assigned even when parsing throws, so a malformed payload
        // leaves empty strings and a null title, with the error only logged.
        var clPayload = ""
        var clScopeId = ""
        var usecase = ""
        var title: String? = null
        try {
            val json = JSONObject(jsonPayload)
            clPayload = json.optString("command-def-json")
            clScopeId = json.optString("scope-id")
            usecase = json.optString("usecase-type")
            // optString returns an empty string for a missing key, so title is null only when
            // parsing failed, not when the key is absent.
            title = json.optString("title")
        } catch (e: JSONException) {
            Log.getGlobalLogger()
                .e(
                    GenericUIComponent::class.java.simpleName,
                    "Failed to parse jsonPayload: $jsonPayload"
                )
        }
        // mUIPayload holds only the nested "command-def-json" string, not the whole payload.
        mUIPayload = clPayload
        scopeId = clScopeId
        useCaseType = usecase
        this.title = title

    }

    /**
     * This function is called, as soon as this UIComponent is about to become visible
     * on the screen.
     * @param context The context of the IRobotActivity the UIComponent is about to be added to.
     *
     */
    override fun start(context: Context) {
        super.start(context)

        registerBroadcast()

        // With no IRobotBaseActivity, no navigator or a null fragment, nothing starts and no error
        // is reported.
        if (context is IRobotBaseActivity) {
            context.navigator?.run { getFragment()?.let { this.startFlow(it, scopeId) } }
        }
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {

    }
}
