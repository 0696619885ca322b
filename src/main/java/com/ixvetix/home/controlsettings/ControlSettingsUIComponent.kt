/*
 * Base for control-settings components, whose view defaults to null unless a subclass overrides
 * getControlSettingsView.
 */
package com.ixvetix.home.controlsettings

import android.view.View
import com.ixvetix.core.platform.component.BaseUIComponent
import java.util.ArrayList

abstract class ControlSettingsUIComponent(assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {

    open fun getControlSettingsView(): View? {
        return null
    }
}
