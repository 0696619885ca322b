/*
 * Declares how callers obtain a ScriptedNavigationController for a flow, client, asset and scope;
 * implementations may return null.
 */
package com.ixvetix.scriptednavigation.interfaces

import android.content.Context

interface ScriptedNavigationControllerFactory {
    fun getScriptedController(
        context: Context,
        flowId: String,
        scriptedNavigationClient: ScriptedNavigationController.ScriptedNavigationClient,
        assetId: String?,
        scopeId: String?
    ): ScriptedNavigationController?
}
