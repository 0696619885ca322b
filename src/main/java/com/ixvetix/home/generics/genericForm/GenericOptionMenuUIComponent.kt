/*
 * Turns a JSON payload into a modal single-choice menu and reports the user's choice to the
 * component delegate. The constructor parses the title, the rows and the cancel flag once.
 * getFragment lays those rows out as radio rows in a list view and wraps it in a modal menu
 * fragment, which is held weakly. Choosing a row sends OPTION_MENU_ITEM_SELECTED_RESPONSE with the
 * row's index. Cancelling before any choice sends BACK_PRESSED.
 */
package com.ixvetix.home.generics.genericForm

import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.ixvetix.common.ui.modal.menu.component.ModalMenuCancelListener
import com.ixvetix.common.ui.modal.menu.component.ModalMenuFragment
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListView
import com.ixvetix.core.LocalizedStringDescriptor
import com.ixvetix.core.SingleSelectionValue
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.home.IRobotApplication_

import java.lang.ref.WeakReference

import org.json.JSONObject

class GenericOptionMenuUIComponent(assetIds: ArrayList<String>, jsonPayload: String): BaseUIComponent(assetIds, jsonPayload) {
    /**
     * Held weakly, so once the fragment has been collected, the next getFragment call builds a new
     * one.
     */
    private var optionMenuFragment: WeakReference<ModalMenuFragment>? = null
    /**
     * Filled only in init, in payload order, so a row's position here is the index sent when that
     * row is chosen.
     */
    private val selectionRowValues = ArrayList<SingleSelectionValue>()
    // Cleared once an item is selected, so the following cancel is not reported as a back press
    private var doDismiss = true
    private val title: LocalizedStringDescriptor
    private val isCancelable: Boolean

    init {
        val assetData = JSONObject(jsonPayload)

        // optString gives an empty string when "title" is absent, and no format arguments are
        // attached.
        title = LocalizedStringDescriptor(assetData.optString("title"), ArrayList())

        val rowValues = assetData.optJSONArray("selection-row-values")
        if (rowValues != null) {
            val rowCount = rowValues.length()
            for (ix in 0 until rowCount) {
                // Each element is taken as text and parsed again as a JSON object, so text that is
                // not an object makes the JSONObject constructor throw and construction fail.
                val rowStr = rowValues.getString(ix)
                val rowObj = JSONObject(rowStr)
                val _uid = rowObj.optString("uid")
                val _title = rowObj.optString("title")
                val _body = rowObj.optString("body")
                // Missing fields fall back to empty strings and false, so a row without a uid
                // still gets a radio row.
                val _selected = rowObj.optBoolean("selected")
                selectionRowValues.add(SingleSelectionValue(_uid, LocalizedStringDescriptor(_title, ArrayList()), LocalizedStringDescriptor(_body, ArrayList()), _selected))
            }
        }

        // Defaults to false when the key is absent, which makes the menu non-cancelable.
        isCancelable = assetData.optBoolean("cancelable")
    }

    override fun getFragment(): Fragment? {
        val context = IRobotApplication_.getInstance().applicationContext
        // Starts as the fragment already held, and if the context is null it is returned
        // unchanged, which may be null.
        var fragment = optionMenuFragment?.get()
        if (context != null) {
            val contentBlockDatas = selectionRowValues.mapIndexed { ix, genericFormRow ->
                val _title: String = genericFormRow.title.formatString(context) ?: ""
                val _body: String = genericFormRow.body?.formatString(context) ?: ""
                val _toggled: Boolean = genericFormRow.isSelected
                // Every row gets a radio accessory, and its initial checked state comes from the
                // parsed selected flag.
                val _accessoryIcon: ArrayList<ContentBlockAccessory> = arrayListOf(ContentBlockAccessory(ContentBlockAccessoryType.RADIO))
                ContentBlockData(_title, description=_body, accessories=_accessoryIcon, isSelected=_toggled,
                        actionHandler = object: ContentBlockActionHandler {
                            override fun onSelectionValueChanged(newValue: Boolean) {
                                doDismiss = false
                                // Sends the row's position rather than its uid, so choosing the
                                // third row sends {"id":2}.
                                mComponentDelegate?.onEvent(this@GenericOptionMenuUIComponent,
                                        "OPTION_MENU_ITEM_SELECTED_RESPONSE",
                                        buildEventPayload(ix))
                            }
                        })
            }
            val contentBlockList = contentBlockDatas.toTypedArray()
            val contentBlockListData: ContentBlockListData = ContentBlockListData(contentBlockList)
            val contentBlockListView: ContentBlockListView = ContentBlockListView(context)
            contentBlockListView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            contentBlockListView.build(contentBlockListData)

            // The fragment is created when none is held; later calls return the same instance.
            if (fragment == null) {
                val title: String = this.title.formatString(context) ?: ""
                // The list view is attached only here, so changes to the rows reach the screen
                // only through a newly created fragment.
                fragment = ModalMenuFragment.newInstance(
                        title, null, "",
                        contentBlockListView,
                        cancelable = isCancelable,
                        cancelListener = object: ModalMenuCancelListener {
                            override fun onModalMenuCancelled() {
                                // Reports BACK_PRESSED with an empty payload only when no row has
                                // been chosen on this component.
                                if (doDismiss) {
                                    mComponentDelegate?.onEvent(this@GenericOptionMenuUIComponent, "BACK_PRESSED", "")
                                }
                            }
                        })
                optionMenuFragment = WeakReference(fragment)
            }
        }

        return fragment
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }

    private fun buildEventPayload(uid: String): String {
        return JSONObject()
                .put("id", uid)
                .toString()
    }

    /**
     * Wraps an index in a one-field object, so index 0 gives {"id":0}.
     */
    private fun buildEventPayload(id: Int): String {
        return JSONObject()
                .put("id", id)
                .toString()
    }

}
