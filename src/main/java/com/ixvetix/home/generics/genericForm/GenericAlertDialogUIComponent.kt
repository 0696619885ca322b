/*
 * Turns a JSON payload into a configured alert dialog and reports each button press or cancel to
 * the component delegate as an event. The constructor parses the payload once, stores the values,
 * and wraps each button text in a listener that calls the matching handler. getFragment builds the
 * dialog from those stored values on demand and holds it weakly. Every handler sends the same
 * event type, with a payload naming the dialog id and the action taken.
 */
package com.ixvetix.home.generics.genericForm

import android.content.DialogInterface

import androidx.fragment.app.Fragment

import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.dialog.AlertDialogFragment
import com.ixvetix.core.platform.component.BaseUIComponent

import java.lang.ref.WeakReference

import org.json.JSONException
import org.json.JSONObject

class GenericAlertDialogUIComponent(assetIds: ArrayList<String>, jsonPayload: String) :
        BaseUIComponent(assetIds, jsonPayload) {

    /**
     * Held weakly so this component does not keep the fragment alive; once it is collected,
     * getFragment builds a fresh one.
     */
    private var dialogFragment: WeakReference<AlertDialogFragment>? = null
    private val id: String
    private val title: String
    private val message: String
    private val isCancelable: Boolean
    private var positiveAction: Pair<String, DialogInterface.OnClickListener>? = null
    private var neutralAction: Pair<String, DialogInterface.OnClickListener>? = null
    private var negativeAction: Pair<String, DialogInterface.OnClickListener>? = null

    init {
        // Locals start at defaults so each property is assigned exactly once after the try,
        // however far parsing got. For example, a payload lacking "cancelable" keeps id, title and
        // message, leaves isCancelable false and all three button texts null, so the dialog has no
        // buttons.
        var id = ""
        var title = ""
        var message = ""
        var isCancelable = false
        var positiveButtonText: String? = null
        var neutralButtonText: String? = null
        var negativeButtonText: String? = null

        // Fields are read in order; the first missing one stops parsing and keeps the values read so far.
        try {
            val jsonObject = JSONObject(jsonPayload)

            id = jsonObject.getString("id")
            title = jsonObject.getString("title")
            message = jsonObject.getString("message")
            isCancelable = jsonObject.getBoolean("cancelable")
            positiveButtonText = jsonObject.getString("positive_action_text")
            neutralButtonText = jsonObject.getString("neutral_action_text")
            negativeButtonText = jsonObject.getString("negative_action_text")
        } catch (e: JSONException) {
            // A parse failure is only logged; construction continues with whatever was read.
            Log.getGlobalLogger().e("GenericAlertDialogUICom", "Failed to parse jsonPayload: $jsonPayload")
        }

        this.id = id
        this.title = title
        this.message = message
        this.isCancelable = isCancelable
        // A null text yields a null action, so the dialog gets no button of that kind.
        positiveAction = createAction(positiveButtonText, ::handlePositiveButtonPressed)
        neutralAction = createAction(neutralButtonText, ::handleNeutralButtonPressed)
        negativeAction = createAction(negativeButtonText, ::handleNegativeButtonPressed)
    }

    /**
     * The dialog is built when none is held, so later changes to the actions or to the
     * cancelable flag do not reach a dialog already built.
     */
    override fun getFragment(): Fragment? {
        var fragment = dialogFragment?.get()
        if (fragment == null) {
            fragment = AlertDialogFragment
                            .newInstance(
                                    title,
                                    message,
                                    positiveAction = positiveAction,
                                    neutralAction = neutralAction,
                                    negativeAction = negativeAction,
                                    cancelAction = ::handleDialogCancelled
                            )
                            .apply { isCancelable = this@GenericAlertDialogUIComponent.isCancelable }
            // Cached only after creation, so repeated calls return the same dialog while it is
            // still referenced.
            dialogFragment = WeakReference(fragment)
        }

        return fragment
    }

    /**
     * The listener ignores its dialog and which-button arguments and just runs the handler.
     */
    private fun createAction(textId: String?, action: () -> Unit): Pair<String, DialogInterface.OnClickListener>? {
        return if (textId != null)
            Pair(textId, DialogInterface.OnClickListener { _, _ -> action() })
        else
            null
    }

    private fun handlePositiveButtonPressed() {
        // With no delegate set, the press sends no event.
        mComponentDelegate?.onEvent(this, "ALERT_DIALOG_RESPONSE", buildEventPayload("POSITIVE_BUTTON_PRESSED"))
    }

    private fun handleNeutralButtonPressed() {
        mComponentDelegate?.onEvent(this, "ALERT_DIALOG_RESPONSE", buildEventPayload("NEUTRAL_BUTTON_PRESSED"))
    }

    private fun handleNegativeButtonPressed() {
        mComponentDelegate?.onEvent(this, "ALERT_DIALOG_RESPONSE", buildEventPayload("NEGATIVE_BUTTON_PRESSED"))
    }

    private fun handleDialogCancelled() {
        mComponentDelegate?.onEvent(this, "ALERT_DIALOG_RESPONSE", buildEventPayload("DIALOG_CANCELLED_PRESSED"))
    }

    /**
     * For id "a1" and a positive press, the payload is a JSON object with id "a1" and action
     * "POSITIVE_BUTTON_PRESSED".
     */
    private fun buildEventPayload(action: String): String {
        val jsonObject = JSONObject()
        jsonObject.put("id", id)
        jsonObject.put("action", action)
        return jsonObject.toString()
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // Not used here.
    }
}
