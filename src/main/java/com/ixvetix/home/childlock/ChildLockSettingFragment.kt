/*
 * Builds a child-lock settings form on the generic form fragment, using one asset, a fixed scope
 * id and the ChildLockSetting use case.
 */
package com.ixvetix.home.childlock

import com.ixvetix.home.generics.genericForm.GenericFormFragment

class ChildLockSettingFragment : GenericFormFragment() {
    companion object {
        private const val SCOPEID = "ChildLockSettingScopeId"

        @JvmStatic
        fun newInstance(assetId : String): ChildLockSettingFragment {
            val fragment = ChildLockSettingFragment()
            // The form always gets a single-element asset list, built from the given id.
            fragment.assetIds = arrayListOf(assetId)
            fragment.scopeId = SCOPEID
            fragment.useCaseType = "ChildLockSetting"
            fragment.pageTitle = 0
            return fragment
        }
    }
}
