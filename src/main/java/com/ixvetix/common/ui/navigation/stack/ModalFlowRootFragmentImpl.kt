/*
 * Holds one modal fragment and passes flow-level requests on to it, but only when that fragment is
 * a ModalFlowRootBottomFragment. createBottomFragment builds that fragment and stores it. After
 * that, flowId, containerId and the header, height and controller setters reach it. Until then
 * they return the unknown constants below or do nothing. clear empties the fragment's child back
 * stack and forgets it.
 */
package com.ixvetix.common.ui.navigation.stack

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity

private const val TAG = "ModalFlowRootFragment"
/**
 * Returned by containerId, as UNKNOWN_FLOW_ID is by flowId, when no ModalFlowRootBottomFragment is
 * held, for example after clear or after the setter stored another Fragment type.
 */
const val UNKNOWN_CONTAINER_ID = -1
const val UNKNOWN_FLOW_ID = "UNKNOWN_FLOW_ID"

class ModalFlowRootFragmentImpl : ModalFlowRootFragment {
    /**
     * Shared by every member. The setter accepts any Fragment, but the safe casts below let only a
     * ModalFlowRootBottomFragment receive calls.
     */
    private var modalFragment: Fragment? = null

    override var fragment: Fragment?
        get() = modalFragment
        set(fragment) {
            modalFragment = fragment
        }

    override val flowId: String
        get() = (modalFragment as? ModalFlowRootBottomFragment)?.flowId ?: UNKNOWN_FLOW_ID

    override val containerId: Int
        get() = (modalFragment as? ModalFlowRootBottomFragment)?.containerId ?: UNKNOWN_CONTAINER_ID

    override fun createBottomFragment(
        flowId: String,
        title: String,
        maxHeight: Int,
        cancelable: Boolean,
        callback: OnBackPressed
    ): ModalFlowRootBottomFragment {
        Log.d(TAG, "[createBottomFragment] flowId=$flowId, title=$title, maxHeight=$maxHeight, cancelable=$cancelable, callback=$callback")
        // The new instance replaces any fragment held before; the earlier one is not dismissed
        // here.
        return ModalFlowRootBottomFragment
            .newInstance(
                flowId = flowId,
                title = title,
                maxHeight = maxHeight,
                cancelable = cancelable,
                callback = callback
            ).also { modalFragment = it }
    }

    override fun clear() {
        // only perform clear if the modalFragment is part of an activity and is available
        modalFragment
            ?.takeIf { it.isFullyAddedToActivity() }
            ?.let {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the child stack at
                // once, before the reference is dropped. If the fragment is not fully added, both
                // steps are skipped and the reference is kept.
                it.childFragmentManager.popBackStackImmediate(
                    null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                modalFragment = null
            }
    }

    /**
     * modalFragment stays set, so flowId and the setters still reach this fragment until clear or
     * createBottomFragment runs.
     */
    override fun dismiss() {
        (modalFragment as? ModalFlowRootBottomFragment)?.dismiss()
    }

    /**
     * This and every setter below does nothing unless the held fragment is a
     * ModalFlowRootBottomFragment.
     */
    override fun updateHeight(height: Int) {
        (modalFragment as? ModalFlowRootBottomFragment)?.updateHeight(height = height)
    }

    override fun setEndControllerAction(action: (() -> Unit)?) {
        (modalFragment as? ModalFlowRootBottomFragment)?.endControllerAction = action
    }

    override fun setStartControllerAction(action: (() -> Unit)?) {
        (modalFragment as? ModalFlowRootBottomFragment)?.startControllerAction = action
    }

    override fun setTitle(title: String) {
        (modalFragment as? ModalFlowRootBottomFragment)?.updateHeaderBar(title)
    }

    override fun setTitleContentDescription(description: String) {
        (modalFragment as? ModalFlowRootBottomFragment)?.updateHeaderBarTitleContentDescription(description)
    }

    override fun setHeaderBarVisibility(visibility: Int) {
        (modalFragment as? ModalFlowRootBottomFragment)?.setHeaderBarVisibility(visibility)
    }

    override fun setStartControllerVisibility(visibility: Int) {
        (modalFragment as? ModalFlowRootBottomFragment)?.setStartControllerVisibility(visibility)
    }

    override fun setEndControllerVisibility(visibility: Int) {
        (modalFragment as? ModalFlowRootBottomFragment)?.setEndControllerVisibility(visibility)
    }

    override fun setEndControllerAccessibility(endControllerAccessibilityDescriptor: AccessibilityDescriptor?) {
        (modalFragment as? ModalFlowRootBottomFragment)?.setEndControllerAccessibility(endControllerAccessibilityDescriptor)
    }
}
