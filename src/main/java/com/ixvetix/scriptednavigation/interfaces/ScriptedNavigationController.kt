/*
 * Runs a screen flow described by a JSON script that the resource delegate loads for flowId.
 * startScriptFlow pushes the root screen. navigateWith parses a navigation target JSON and sends
 * it to dialog, condition-handler, current-screen, push or pop handling. Screens are built from
 * the script entry under their key, but only when the asset supports the listed capabilities, and
 * are handed to a weakly held client that pushes, pops, shows dialogs or finishes. Dialog buttons
 * call navigateWith again with their raw JSON. Subclasses supply custom screens and condition
 * handlers through two open methods that return null by default.
 */
package com.ixvetix.scriptednavigation.interfaces

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.ixvetix.common.ui.bridge.CommonViewConfigurations
import com.ixvetix.common.ui.dialog.ActionSheetDialogFragment
import com.ixvetix.common.ui.dialog.ActionSheetDialogFragment.ActionStyle
import com.ixvetix.common.ui.dialog.AlertDialogFragment
import com.ixvetix.core.AssetCapabilityUtils
import com.ixvetix.scriptednavigation.StandardScriptedScreen
import com.ixvetix.scriptednavigation.data.DialogNavigationData
import com.ixvetix.scriptednavigation.data.NavigationTarget
import com.ixvetix.scriptednavigation.data.ScriptedDataParser
import com.ixvetix.scriptednavigation.data.SimpleNavigationData
import com.ixvetix.scriptednavigation.data.StandardScreenData
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.Locale

open class ScriptedNavigationController(
    contextForResources: Context,
    flowId: String,
    scriptClient: ScriptedNavigationClient,
    val assetId: String?
) {
    /**
     * Both references are weak, so the controller does not keep the client or context alive; once
     * the client is collected, every client call below is skipped through the safe call, while a
     * collected context makes requireNotNull throw.
     */
    private val client: WeakReference<ScriptedNavigationClient>
    private val resourceContext: WeakReference<Context>
    /**
     * Stays null when the script content is null or blank, or fails to parse; getScreenData then
     * catches the requireNotNull failure and returns null, so no screen can be built.
     */
    private var script: JSONObject? = null

    init {
        client = WeakReference(scriptClient)
        resourceContext = WeakReference(contextForResources)
        val context = requireNotNull(resourceContext.get())
        // Throws IllegalArgumentException when no resource delegate is registered, so construction
        // requires one.
        val delegate = requireNotNull(CommonViewConfigurations.getResourceDelegate())
        val scriptContent = delegate.getFileResource(context, flowId)

        try {
            // A malformed script is only printed, not rethrown, and leaves script null.
            this.script = if (!scriptContent.isNullOrBlank()) JSONObject(scriptContent) else null
        } catch (e: JSONException) {
            print(e)
        }
    }

    /**
     * Only the first matching branch runs, in the order dialog, custom, current, push, pop; a
     * target carrying both a dialog and a push shows only the dialog. If the parser returns null,
     * nothing happens.
     */
    fun navigateWith(navigationTarget: String) {
        ScriptedDataParser.parseNavigationTarget(navigationTarget)?.let { navigationData ->
            val dialogData = navigationData.dialog
            val conditionForNavigation = navigationData.custom
            val pushData = navigationData.push
            val popData = navigationData.pop

            when {
                dialogData != null -> {
                    // Hidden dialogs are keyed by their identifier and visible ones by their
                    // title; a blank key drops the dialog entirely.
                    val navigationId = if (navigationData.hidden) {
                        navigationData.identifier
                    } else {
                        navigationData.title
                    }
                    if (navigationId.isNullOrBlank()) {
                        return
                    }
                    processDisplayDialog(navigationId, dialogData)
                }
                conditionForNavigation != null -> {
                    // A missing handler key is passed as an empty string. With the default
                    // getHandlerForKey, which returns null, conditional targets do nothing;
                    // otherwise the handler's destination is parsed again through navigateWith.
                    val handlerForKey = getHandlerForKey(conditionForNavigation.handlerKey.orEmpty())
                    handlerForKey?.let {
                        it.getNavigationTargetForConditions(conditionForNavigation)?.let { navigationDestination ->
                            navigateWith(navigationDestination)
                        }
                    }
                }
                navigationData.current != null -> {
                    // The whole parsed target goes to the client, which decides how to treat
                    // navigation on the current screen.
                    client.get()?.processCurrentScreenNavigation(navigationData)
                }
                pushData != null -> {
                    // Goes through requestScreen, so a push to "finish", "cancel" or a screen with
                    // a fallback gets the same handling as any other request.
                    requestScreen(pushData.screenKey)
                }
                popData != null -> {
                    // Pop back to the screen with the given key
                    val navigationId = popData.screenKey
                    // Nothing happens if the key has no screen data or if createScreen rejects it,
                    // for example when the asset lacks a required capability.
                    val screenData = getScreenData(navigationId) ?: return
                    createScreen(screenData)?.let {
                        client.get()?.popToScreen(navigationId, it)
                    }
                }
            }
        }
    }

    fun startScriptFlow() {
        // The script must contain the root key. getString throws JSONException when the key is
        // missing, and that exception is not caught here; a null script leads to a null id, which
        // requestScreen ignores.
        requestScreen(script?.getString(SCRIPT_ROOT_KEY))
    }

    /**
     * Builds and pushes the screen when possible. Only when that fails are the reserved ids
     * checked, case-insensitively: for example, "Finish" lowercases to "finish" and calls
     * finish(), and "CANCEL" calls finish(true). Any other id falls back only when its screen data
     * exists and names a fallback.
     */
    fun requestScreen(screenId: String?) {
        if (screenId == null) {
            return
        }

        val screenData = getScreenData(screenId)
        val screen = screenData?.let { createScreen(it) }
        if (screen != null) {
            client.get()?.pushScreen(screenId, screen)
        } else {
            val screenKey = screenId.lowercase(Locale.ROOT)
            val fallbackNavigation = screenData?.fallbackNavigationAction
            when (screenKey) {
                SCREEN_ID_FINISH -> {
                    client.get()?.finish()
                }
                SCREEN_ID_CANCEL -> {
                    client.get()?.finish(true)
                }
                else -> {
                    if (fallbackNavigation != null) {
                        Log.d(
                            LOG_TAG,
                            "Screen could not be created, trying to fallback with $fallbackNavigation..."
                        )
                        // Wrapping the fallback key in a push target and serializing it sends it
                        // through the same parse path as any other target; the fallback screen may
                        // itself fall back again.
                        val navigationTarget =  NavigationTarget(push = SimpleNavigationData(fallbackNavigation))
                        val navigation = Gson().toJson(navigationTarget)
                        navigateWith(navigation)
                        return
                    }
                }
            }
        }
    }

    private fun createScreen(screenData: StandardScreenData): ScriptedScreen? {
        // The script is non-null here because screen data could only be parsed from it. optInt
        // gives 0 and optString gives an empty string when these root keys are absent.
        val totalNumberScreen = requireNotNull(script).optInt(SCRIPT_TOTAL_SCREEN_NUMBER_KEY)
        val paginationStyle = requireNotNull(script).optString(PAGINATION_STYLE)
        val capabilities = screenData.capabilities
        // Null capabilities means there is no requirement; an empty list also passes because all()
        // is true for no elements.
        if (capabilities != null && !hasCapabilities(capabilities)) {
            Log.w(LOG_TAG, "Asset has not capabilities for this screen (required: ${screenData.capabilities})")
            return null
        }
        // Screens that StandardScriptedScreen recognises are built by it; everything else depends
        // on the subclass override of getScreenForClass.
        return if (StandardScriptedScreen.isStandardScreen(screenData)) {
            StandardScriptedScreen.newInstance(screenData, totalNumberScreen, assetId, paginationStyle)
        } else {
            getScreenForClass(screenData)
        }
    }

    private fun processDisplayDialog(navigationId: String, dialogData: DialogNavigationData) {
        val resourceDelegate = requireNotNull(CommonViewConfigurations.getResourceDelegate())
        val context = requireNotNull(resourceContext.get())
        // The title falls back to the raw title string when no resource matches, but the message
        // has no fallback; the dialog is skipped only when both end up blank.
        val dialogTitle = resourceDelegate.getStringResource(context, dialogData.title, assetId) ?: dialogData.title
        val dialogMessage = resourceDelegate.getStringResource(context, dialogData.message, assetId)
        if (dialogTitle.isNullOrBlank() && dialogMessage.isNullOrBlank()) {
            return
        }
        // find takes the first action of each style, so further actions with the same style are
        // ignored. Action titles are looked up without the asset id.
        val defaultAction = dialogData.actions.find { it.style == "default" }
        val defaultActionTitle = resourceDelegate.getStringResource(context, defaultAction?.title, null)
        val cancelAction = dialogData.actions.find { it.style == "cancel" }
        val cancelActionTitle = resourceDelegate.getStringResource(context, cancelAction?.title, null)
        val destructiveAction = dialogData.actions.find { it.style == "destructive" }
        val destructiveActionTitle = resourceDelegate.getStringResource(context, destructiveAction?.title, null)
        val okButtonTitle = resourceDelegate.getStringResource(context, "ok", null)

        // Only "alert" and "action-sheet" produce a dialog; any other style yields null and
        // nothing is shown.
        val dialog: DialogFragment? =
            when (dialogData.style) {
                "alert" -> {
                    // Each pair is null when its title or raw JSON is blank, so the alert receives
                    // only the buttons that have both.
                    val defaultButtonDialogData =
                        createAlertPair(defaultActionTitle, defaultAction?.rawJson)
                    val cancelButtonDialogData =
                        createAlertPair(cancelActionTitle, cancelAction?.rawJson)
                    val destructiveButtonDialogData =
                        createAlertPair(destructiveActionTitle, destructiveAction?.rawJson)
                    AlertDialogFragment.newInstance(
                        dialogTitle,
                        dialogMessage,
                        okButtonTitle,
                        defaultButtonDialogData,
                        cancelButtonDialogData,
                        destructiveButtonDialogData
                    )
                }
                "action-sheet" -> {
                    // Buttons are added in the order destructive, default, cancel, and any button
                    // with a blank title or action JSON is left out, so the list may be empty.
                    val actionSheetButtonsData: MutableList<Triple<String, ActionStyle, View.OnClickListener>> =
                        ArrayList()
                    createActionSheetData(
                        destructiveActionTitle,
                        destructiveAction?.rawJson,
                        ActionStyle.NEGATIVE
                    )?.let { actionSheetButtonsData.add(it) }
                    createActionSheetData(
                        defaultActionTitle,
                        defaultAction?.rawJson,
                        ActionStyle.POSITIVE
                    )?.let { actionSheetButtonsData.add(it) }
                    createActionSheetData(
                        cancelActionTitle,
                        cancelAction?.rawJson,
                        ActionStyle.NEUTRAL
                    )?.let { actionSheetButtonsData.add(it) }
                    ActionSheetDialogFragment.newInstance(
                        dialogTitle,
                        dialogMessage,
                        okButtonTitle,
                        actionSheetButtonsData
                    )
                }
                else -> null
            }

        if (dialog == null) {
            return
        }
        client.get()?.showModalDialog(navigationId, dialog)
    }

    /**
     * Clicking the button re-enters navigateWith with the action's raw JSON, so a dialog button
     * can push, pop, open another dialog or finish.
     */
    private fun createAlertPair(title: String?, data: String?): Pair<String, DialogInterface.OnClickListener>? {
        return if (!title.isNullOrBlank() && !data.isNullOrBlank()) {
            val onClickListener = DialogInterface.OnClickListener { _, _ -> navigateWith(data) }
            Pair(title, onClickListener)
        } else {
            null
        }
    }

    private fun createActionSheetData(title: String?, data: String?, style: ActionStyle): Triple<String, ActionStyle, View.OnClickListener>? {
        return if (!title.isNullOrBlank() && !data.isNullOrBlank()) {
            val onClickListener = View.OnClickListener { navigateWith(data) }
            Triple(title, style, onClickListener)
        } else {
            null
        }
    }

    /**
     * An asset passes only if AssetCapabilityUtils reports support for every listed capability for
     * this assetId.
     */
    private fun hasCapabilities(capabilities: List<String>) =
        capabilities.all { AssetCapabilityUtils.supports(it, assetId) }

    /**
     * Any failure is logged and gives null rather than propagating: a null script, a missing key,
     * a value that is not an object, or a parse error.
     */
    private fun getScreenData(screenKey: String): StandardScreenData? {
        var screenData: StandardScreenData? = null

        try {
            // getJSONObject throws when the key is absent or its value is not a JSON object.
            val screen = requireNotNull(script).getJSONObject(screenKey)
            val jsonString = screen.toString()
            screenData = ScriptedDataParser.parseScreenData(screenKey, jsonString)
        } catch (e: Exception) {
            Log.d(LOG_TAG, "Could not get screen \"$screenKey\" data: ${e.message}")
        }

        return screenData
    }

    /**
     * Can be override to allow instantiating any custom [ScriptedScreen] for a [StandardScreenData] different than [StandardScriptedScreen].
     *
     * If provided [ScriptedNavigationController] does not override this method, an screen will be provided only for [StandardScreenData] supported by [StandardScriptedScreen].
     * To provide any other type of screen data, subclass this [ScriptedNavigationController] and override this method.
     *
     * @param screenData the [StandardScreenData] for the screen to provide
     * @return the correspondent [ScriptedScreen] for the provided [StandardScreenData]; or <Code>null</Code>, if none
     */
    protected open fun getScreenForClass(screenData: StandardScreenData): ScriptedScreen? {
        // Returning null makes requestScreen treat the screen as unbuildable and move on to the
        // finish/cancel or fallback handling.
        return null
    }

    /**
     * Can be override to allow creating any custom goals for conditional navigation
     *
     * If provided [ScriptedNavigationController] does not override this method, no conditional navigation is performed.
     * To provide any condition handler, subclass this [ScriptedNavigationController] and override this method
     *
     * @return the correspondent [ScriptedNavigationConditionHandler] for the provided key; or <Code>null</Code>, if none
     */
    protected open fun getHandlerForKey(handlerKey: String): ScriptedNavigationConditionHandler? {
        return null
    }

    /**
     * Callbacks the controller invokes on the flow's host. finish(true) is used for the "cancel"
     * id and finish() for "finish".
     */
    interface ScriptedNavigationClient {
        fun pushScreen(screenId: String, screenToShow: ScriptedScreen)
        fun popToScreen(screenId: String, screenToShow: ScriptedScreen)
        fun showModalDialog(dialogId: String, dialog: DialogFragment)
        fun processCurrentScreenNavigation(navigationData: NavigationTarget)
        fun finish(cancel: Boolean = false)
    }

    /**
     * The root-level script keys are read by startScriptFlow and createScreen. The finish and
     * cancel ids are compared with lowercased screen ids.
     */
    companion object {
        private const val LOG_TAG = "ScriptedNavigationController"

        /**
         * The key to use for retrieve current navigation
         */
        const val CURRENT = "current_vc"

        /**
         * Key to use for retrieve handler key.
         */
        const val HANDLER_KEY = "handler_key"

        /**
         * Key to use for retrieve navigation.
         */
        const val NAVIGATION = "navigation"

        /**
         * The key to use for retrieve the pagination style within a script json
         * at root level of the json file
         */
        private const val PAGINATION_STYLE = "pagination_style"

        /**
         * The key to use for retrieve the first screen id within a script json
         * at root level of the json file
         */
        private const val SCRIPT_ROOT_KEY = "setup_root_screen_key"

        /**
         * Navigation for leave and go out the screens flow
         */
        private const val SCREEN_ID_FINISH = "finish"

        /**
         * Navigation for leave and go out the screens flow as cancel
         */
        private const val SCREEN_ID_CANCEL = "cancel"

        /**
         * The key to use for retrieve total screen numbers <code>Int</code> within a script json
         * at root level of the json file
         */
        private const val SCRIPT_TOTAL_SCREEN_NUMBER_KEY = "total_screen_number"
    }
}
