/*
 * Callback that presents a new-content fragment and takes an action to run on dismissal.
 */
package com.ixvetix.home.interfaces

import androidx.fragment.app.Fragment

interface NewContentNotifierDelegate {
    fun presentNewContent(fragment: Fragment?, componentName: String?, onDimissAction: () -> Unit)
}
