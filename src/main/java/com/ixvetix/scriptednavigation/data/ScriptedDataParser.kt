/*
 * Turns JSON strings into screen data, navigation targets and custom navigation objects through
 * one shared Gson instance, and stores the source JSON on each result's rawJson. Navigation
 * targets can hold an "alert" entry. Its "navigation" or "actions" array is parsed into the
 * target's dialog actions, so parseNavigationTarget and parseAllNavigationPaths call each other
 * for nested alerts.
 */
package com.ixvetix.scriptednavigation.data

import com.google.gson.GsonBuilder
import org.json.JSONException
import org.json.JSONObject

object ScriptedDataParser {

    private const val NAVIGATION_KEY = "navigation"
    private const val ACTION_KEY = "actions"

    private const val ALERT_KEY = "alert"

    /**
     * An instance of each of the four types serves as its own adapter, so Gson hands their parsing
     * to those classes.
     */
    private val parser = GsonBuilder()
        .registerTypeAdapter(TextData::class.java, TextData())
        .registerTypeAdapter(ColorData::class.java, ColorData())
        .registerTypeAdapter(CustomNavigationData::class.java, CustomNavigationData())
        .registerTypeAdapter(CurrentScreenNavigationData::class.java, CurrentScreenNavigationData())
        .create()

    fun parseScreenData(screenId: String, jsonData: String): StandardScreenData? {
        // fromJson gives null for empty input, and the fields are then left unset.
        return parser.fromJson(jsonData, StandardScreenData::class.java)?.apply {
            this.screenId = screenId
            this.rawJson = jsonData
        }
    }

    fun parseNavigationTarget(jsonData: String): NavigationTarget? {
        return parser.fromJson(jsonData, NavigationTarget::class.java)?.apply {
            this.rawJson = jsonData

            // Dialog actions are read again from the raw JSON instead of by Gson, and are set only
            // when a dialog was parsed.
            dialog?.actions = parseDialogActionsFromTarget(jsonData)

        }
    }

    fun parseAllNavigationPaths(jsonData: String): List<NavigationTarget> {
        val navigations = mutableListOf<NavigationTarget>()
        return try {
            val json = JSONObject(jsonData)

            if (json.has(NAVIGATION_KEY) or json.has(ACTION_KEY)) {
                // If both keys are present, "navigation" wins and "actions" is ignored.
                val navigationPaths = if (json.has(NAVIGATION_KEY)) {
                    json.getJSONArray(NAVIGATION_KEY)

                } else if (json.has(ACTION_KEY)) {
                    json.getJSONArray(ACTION_KEY)
                } else {
                    null
                }

                navigationPaths?.let {
                    for (i in 0 until navigationPaths.length()) {
                        val navigationTarget = navigationPaths.getString(i)
                        val navigation = parseNavigationTarget(navigationTarget)
                        // Entries that parse to null are skipped, so the result can be shorter
                        // than the array.
                        navigation?.let { nonNull ->
                            navigations.add(nonNull)
                        }
                    }
                }
            }
            navigations
        } catch (e:JSONException) {
            // On a JSON failure midway, targets already collected are still returned.
            navigations
        }
    }

    fun parseCustomNavigation(jsonData: String): CustomNavigationData? {
        return parser.fromJson(jsonData, CustomNavigationData::class.java)?.apply {
            this.rawJson = jsonData
        }
    }



    private fun parseDialogActionsFromTarget(navigationTarget: String): List<NavigationTarget> {
        var dialogActions = emptyList<NavigationTarget>()
        try {
            val json = JSONObject(navigationTarget)

            if (json.has(ALERT_KEY)) {
                val alert = json.getString(ALERT_KEY)

                dialogActions = parseAllNavigationPaths(alert)
            }
        } catch (e:JSONException) {

        }

        // Empty when there is no alert or the JSON is invalid.
        return dialogActions
    }

}
