/*
 * Describes what a modal flow root offers to the screens inside the flow: setting the header
 * title, title description, controller actions, visibility and accessibility, changing the height,
 * dismissing or clearing, and creating a ModalFlowRootBottomFragment, whose parameters match
 * newInstance. It also exposes the container id and the flow id.
 */
package com.ixvetix.common.ui.navigation.stack

import androidx.fragment.app.Fragment

import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor

interface ModalFlowRootFragment {
    var fragment: Fragment?
    fun setTitle(title: String)
    fun setTitleContentDescription(description: String)
    fun setStartControllerAction(action: (() -> Unit)?)
    fun setEndControllerAction(action: (() -> Unit)?)
    fun setHeaderBarVisibility(visibility: Int)
    fun setStartControllerVisibility(visibility: Int)
    fun setEndControllerVisibility(visibility: Int)
    fun setEndControllerAccessibility(
        endControllerAccessibilityDescriptor: AccessibilityDescriptor?,
    )
    fun dismiss()
    fun clear()
    fun updateHeight(height: Int)
    fun createBottomFragment(
        flowId: String,
        title: String,
        maxHeight: Int,
        cancelable: Boolean,
        callback: OnBackPressed,
    ): ModalFlowRootBottomFragment
    val containerId: Int
    val flowId: String
    /**
     * Each of the five positions is a singleton whose toString returns its fully qualified name,
     * so logs show the exact case.
     */
    sealed class Position {
        object END: Position() {
            override fun toString() = "ModalFlowRootFragment.Position.END"
        }
        object START: Position() {
            override fun toString() = "ModalFlowRootFragment.Position.START"
        }
        object CENTER: Position() {
            override fun toString() = "ModalFlowRootFragment.Position.CENTER"
        }
        object BOTTOM: Position() {
            override fun toString() = "ModalFlowRootFragment.Position.BOTTOM"
        }
        object TOP: Position() {
            override fun toString() = "ModalFlowRootFragment.Position.TOP"
        }
    }
}
