/*
 * Keeps a stack of navigation flows in one FragmentManager. Each flow is a FlowRootFragment added
 * to containerLayoutId, and its flow id serves as both the fragment tag and the back-stack name.
 * Screens inside a flow go onto that root's child fragment manager. One modal flow at a time can
 * sit above the stack as a bottom sheet from ModalFlowRootFragmentImpl, tracked by
 * activeModalFlowId and modalFlowRoot.fragment. activeFlowId follows the top back-stack entry
 * through the back-stack listener, the lifecycle callbacks and updateActiveFlow. Push, pop and
 * finish prefer the modal flow when it is active. The fragment manager is read through WeakRef as
 * a nullable value, so most methods return early when it is null.
 */
package com.ixvetix.common.ui.navigation.stack

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.ixvetix.common.ui.R
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.extensions.crossFade
import com.ixvetix.common.ui.extensions.describeCurrentState
import com.ixvetix.common.ui.extensions.doThisAlwaysWhen
import com.ixvetix.common.ui.extensions.doThisOnceWhen
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.logTag
import com.ixvetix.common.ui.extensions.screenTag
import com.ixvetix.common.ui.extensions.slideIn
import com.ixvetix.common.ui.extensions.slideInRight
import com.ixvetix.common.ui.extensions.slideUp
import com.ixvetix.common.ui.navigation.stack.FlowTransitionStyle.FADE_IN
import com.ixvetix.common.ui.navigation.stack.FlowTransitionStyle.SLIDE_IN
import com.ixvetix.common.ui.navigation.stack.FlowTransitionStyle.SLIDE_IN_RIGHT
import com.ixvetix.common.ui.navigation.stack.FlowTransitionStyle.SLIDE_UP
import com.ixvetix.common.utility.WeakRef

// Class simple name cut to the 23 characters allowed for a log tag
private const val TAG = "FlowNavigationControlle"

/**
 * containerLayoutId is the view id that every flow root is added into by
 * doFlowNavigationFragmentManagerCommit.
 */
class FlowNavigationController(
    context: Context,
    flowNavigationFragmentManager: FragmentManager,
    val containerLayoutId: Int
) {
    /**
     * Read through the WeakRef delegate as a nullable value, so each use either null-checks it or,
     * in doFlowNavigationFragmentManagerCommit, requires it.
     */
    private val flowNavigationFragmentManager by WeakRef(flowNavigationFragmentManager)
    /**
     * Notified from FlowFragmentLifecycleCallbacks, which is registered recursively, so it also
     * hears about screens nested in flow roots and sheets.
     */
    private val fragmentLifecycleEventListenerList = ArrayList<FlowFragmentLifecycleEventListener>()
    /**
     * One modal root object serves every modal flow; refresh and finishFlowCleanup dismiss it and
     * then clear it so it can be reused.
     */
    private val modalFlowRoot: ModalFlowRootFragment = ModalFlowRootFragmentImpl()
    /**
     * One-shot listeners: finishFlowCleanup removes each one before running it, so each runs at
     * most once.
     */
    private val modalFlowFinishedListeners = ArrayList<() -> Unit>()
    /**
     * The id of the top flow, which is also its fragment tag and its back-stack entry name.
     */
    var activeFlowId: String? = null
        private set
    /**
     * Set when a bottom sheet is shown or started. It can stay set without a tracked sheet, which
     * is why modalFlowActive also checks the fragment.
     */
    var activeModalFlowId: String? = null
    var screenChangeDelegate: OnScreenChangeListener? by WeakRef()

    /**
     * JvmName keeps this function from clashing on the JVM with the setter generated for the
     * screenChangeDelegate property.
     */
    @JvmName("assignScreenChangeDelegate")
    fun setScreenChangeDelegate(delegate: OnScreenChangeListener?) {
        screenChangeDelegate = delegate
    }

    /**
     * A modal flow counts only when both the id is set and a sheet fragment is tracked; the id
     * alone is not enough.
     */
    private val modalFlowActive
        get() = activeModalFlowId != null && modalFlowRoot.fragment != null

    /** Made over a restored container (a recreated screen), the count starts at the flows it holds. */
    var stackCount = flowNavigationFragmentManager.backStackEntryCount
        private set

    private val context by WeakRef(context)

    /**
     * Both methods have empty defaults, so a listener overrides only the events it needs.
     */
    interface FlowFragmentLifecycleEventListener {
        fun onFragmentStarted(fragment: Fragment) {}
        fun onFragmentDestroyed(fragment: Fragment) {}
    }

    /**
     * The true flag registers the callbacks recursively, so fragments in child managers (screens
     * and sheets) are reported too.
     */
    init {
        flowNavigationFragmentManager.registerFragmentLifecycleCallbacks(
            FlowFragmentLifecycleCallbacks(),
            true
        )
        // Growth means a flow was committed, so the new top entry's name becomes active. For
        // example, a count going from 2 to 3 takes the name of entry 2. A shrink means a pop, so
        // the active flow is recomputed without resuming anything.
        flowNavigationFragmentManager.addOnBackStackChangedListener {
            val newStackCount = flowNavigationFragmentManager.backStackEntryCount
            if (newStackCount > stackCount) {
                val lastFragmentIndex = newStackCount - 1
                activeFlowId = flowNavigationFragmentManager.getBackStackEntryAt(lastFragmentIndex).name
            } else if (newStackCount < stackCount) {
                updateActiveFlow(forceAction = false)
            }

            // Stored after the comparison so the next change is measured against this count.
            stackCount = newStackCount
        }
    }

    /**
     * Clears every flow and the modal. The pop is asynchronous, so activeFlowId is cleared at
     * once, and the back-stack listener later sees the shrink.
     */
    fun refresh() {
        val currentFlowNavigationFragmentManager = flowNavigationFragmentManager
        if (currentFlowNavigationFragmentManager == null
            || currentFlowNavigationFragmentManager.isDestroyed
        ) {
            Log.d(TAG, "Fragment Manager has been destroyed! No refresh needed")
            return
        }
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the flow back stack.
        currentFlowNavigationFragmentManager.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        activeFlowId = null
        modalFlowRoot.dismiss()
        activeModalFlowId = null
        modalFlowRoot.clear()
    }

    /**
     * Returns the visible screen. A tracked modal sheet wins over the active flow. For a flow root
     * or sheet, the last entry of its child fragment list is returned. Any other container is
     * returned itself. The result is null when the manager is gone, the container is missing or
     * not fully added, or the child list is empty.
     */
    fun peekFragment(): Fragment? {
        val currentFlowNavigationFragmentManager = flowNavigationFragmentManager ?: return null
        val currentFlowContainer =
            modalFlowRoot.fragment ?: currentFlowNavigationFragmentManager.findFragmentByTag(
                activeFlowId
            )
        if (currentFlowContainer == null || !currentFlowContainer.isFullyAddedToActivity) return null

        if (currentFlowContainer is FlowRootFragment || currentFlowContainer is ModalFlowRootBottomFragment) {
            return currentFlowContainer.childFragmentManager.fragments.run {
                if (isNotEmpty()) last() else null
            }
        }
        return currentFlowContainer
    }

    /**
     * The listener runs once, on the next finishFlowCleanup, and is then dropped.
     */
    fun subscribeModalFlowFinishedListener(listener: () -> Unit) {
        modalFlowFinishedListeners.add(listener)
    }

    fun unsubscribeModalFlowFinishedListener(listener: () -> Unit) {
        modalFlowFinishedListeners.remove(listener)
    }

    /**
     * Ignored when flowId equals the active flow or the fragment is a DialogFragment. Otherwise it
     * pauses the current flow, creates a root, and queues the first screen to be added once the
     * root is created. It then commits the root, possibly deferred, and marks flowId active before
     * that commit has run.
     */
    fun startFlow(
        fragment: Fragment,
        flowId: String,
        transitionStyle: FlowTransitionStyle = FlowTransitionStyle.FADE_IN,
        tag: String? = null,
        @ColorRes backgroundRes: Int = R.color.white_highlighted
    ) {
        // Only the active flow's id is compared.
        if (flowId == activeFlowId) {
            Log.e(logTag, "Flow existed!")
            return
        }
        if (fragment is DialogFragment) {
            Log.e(logTag, "Invalid fragment type")
            return
        }
        pauseActiveFlow()
        // SLIDE_IN_WITH_SCALE becomes appearScaled. attachTransitionStyle has no branch for that
        // style, so the root plays its own entry animation instead.
        val flow = FlowRootFragment.newInstance(
            flowId,
            transitionStyle == FlowTransitionStyle.SLIDE_IN_WITH_SCALE,
            backgroundRes
        ).also {
            // The first screen's transaction is built only once the root reaches ON_CREATE.
            doThisOnceWhen(it, Lifecycle.Event.ON_CREATE) {
                val transaction = it.childFragmentManager.beginTransaction()
                // Registered before the commit, so the scaled entry animation starts when the
                // first screen reaches ON_START.
                doThisOnceWhen(fragment, Lifecycle.Event.ON_START) {
                    it.presentContentWithAnim()
                }
                attachTransitionStyle(transaction, transitionStyle)
                transaction.add(it.containerId, fragment, fragment.screenTag)
                // Every screen gets a child back-stack entry. popScreen finishes the flow once
                // that count falls to 0.
                transaction.addToBackStack(tag)
                transaction.commit()
            }
        }
        // Registered with doThisAlwaysWhen, so on root destruction the active flow is recomputed
        // and the new top flow and screen are resumed.
        doThisAlwaysWhen(flow, Lifecycle.Event.ON_DESTROY) {
            updateActiveFlow()
        }
        // The commit waits for the top screen's next resume if that screen's state is already
        // saved.
        doSafeFlowNavigationFragmentTransactionCommit(transitionStyle, flow, flowId)
        activeFlowId = flowId
    }

    /**
     * Applies all header settings to the modal root and returns modalFlowRoot itself, because it
     * uses apply.
     */
    fun updateModalFlowDetails(
        title: String,
        startControllerAction: (() -> Unit)? = null,
        endControllerAction: (() -> Unit)? = null,
        startControllerVisibility: Int = View.VISIBLE,
        endControllerVisibility: Int = View.VISIBLE,
        contentDescription: String = "",
        endControllerAccessibilityDescriptor: AccessibilityDescriptor? = null
    ) = modalFlowRoot.apply {
        setStartControllerAction(startControllerAction)
        setEndControllerAction(endControllerAction)
        setStartControllerVisibility(startControllerVisibility)
        setEndControllerVisibility(endControllerVisibility)
        setTitle(title)
        setEndControllerAccessibility(endControllerAccessibilityDescriptor)
        setTitleContentDescription(contentDescription)
    }

    fun setModalFlowHeaderVisibility(visibility: Int) {
        modalFlowRoot.setHeaderBarVisibility(visibility)
    }

    fun showModalFlow(
        fragment: Fragment,
        flowId: String,
        width: Int = MATCH_PARENT,
        height: Int = MATCH_PARENT,
        position: ModalFlowRootFragment.Position,
        title: String = "",
        startControllerAction: (() -> Unit)? = null,
        endControllerAction: (() -> Unit)? = null,
        tag: String? = null,
        contentDescription: String = "",
        endControllerAccessibilityDescriptor: AccessibilityDescriptor? = null
    ) {
        // Only BOTTOM is handled. Every other position just logs an error, and no modal is shown.
        when (position) {
            ModalFlowRootFragment.Position.BOTTOM -> handleCreateBottomFragment(
                fragment,
                flowId,
                height,
                title,
                startControllerAction,
                endControllerAction,
                tag,
                contentDescription,
                endControllerAccessibilityDescriptor
            )
            ModalFlowRootFragment.Position.TOP,
            ModalFlowRootFragment.Position.CENTER,
            ModalFlowRootFragment.Position.START,
            ModalFlowRootFragment.Position.END -> {
                Log.e(logTag, "[startModalFlow] Currently we are not supported ModalFlowFragment on this position=$position")
            }
        }
    }

    fun updateHeight(@Dimension height: Int) {
        modalFlowRoot.updateHeight(height)
    }

    /**
     * There are two paths. If a bottom sheet is already tracked and fully added, the new content
     * replaces its current content on the sheet's child back stack. Otherwise a new sheet is
     * created with its own back handler and shown under flowId.
     */
    private fun handleCreateBottomFragment(
        flowModalContainer: Fragment,
        flowId: String,
        @Dimension height: Int = MATCH_PARENT,
        title: String,
        startControllerAction: (() -> Unit)?,
        endControllerAction: (() -> Unit)?,
        dialogTag: String?,
        endControllerContentDescription: String = "",
        endControllerAccessibilityDescriptor: AccessibilityDescriptor? = null
    ) {
        // This is null when no sheet is tracked or when the tracked fragment is not a bottom
        // sheet, and in either case a new sheet is created.
        val bottomFlow = modalFlowRoot.fragment as? ModalFlowRootBottomFragment
        if (bottomFlow != null) {
            bottomFlow.describeCurrentState()
            if (bottomFlow.isFullyAddedToActivity) {
                // The header is refreshed when the new content starts. A controller with no action
                // is set to GONE.
                doThisAlwaysWhen(flowModalContainer, Lifecycle.Event.ON_START) {
                    bottomFlow.updateHeight(height)
                    updateModalFlowDetails(
                        title,
                        startControllerAction,
                        endControllerAction,
                        if (startControllerAction == null) View.GONE else View.VISIBLE,
                        if (endControllerAction == null) View.GONE else View.VISIBLE,
                        endControllerContentDescription,
                        endControllerAccessibilityDescriptor
                    )
                }
                val transaction = bottomFlow.childFragmentManager.beginTransaction()
                // replace removes the previous content from the container, but its back-stack
                // entry lets a pop bring it back.
                transaction.replace(
                    bottomFlow.containerId,
                    flowModalContainer,
                    flowModalContainer.screenTag
                )
                transaction.addToBackStack(dialogTag)
                transaction.commit()
                // The existing sheet is now reported as belonging to this flowId.
                activeModalFlowId = flowId
                return
            }
        }

        // Back handling for the sheet. If there is a top screen that implements OnBackPressed and
        // consumes the event, this returns false. Otherwise it returns popScreen()'s result. With
        // no top screen, it finishes the modal flow if active, otherwise the active flow, and
        // returns false.
        val listener = object: OnBackPressed {
            override fun onBackPressed(): Boolean {
                peekFragment()?.let {
                    Log.i(Fragment::class.java.simpleName, "On device button back pressed!")
                    it.describeCurrentState()
                    return when (it) {
                        is OnBackPressed -> {
                            if (it.onBackPressed()) false // Fragment consumed the event
                            else popScreen()
                        }
                        else -> popScreen()
                    }
                } ?: run {
                    (if (modalFlowActive) activeModalFlowId else activeFlowId)?.let { finishFlow(it) }
                    return false
                }
            }
        }
        val currentFlowNavigationFragmentManager = flowNavigationFragmentManager
        if (currentFlowNavigationFragmentManager == null) {
            Log.e(TAG, "handleCreateBottomFragment: Can't create bottom fragment for flow $flowId, Fragment Manager is destroyed!")
            return
        }
        // The sheet's content is committed only after the sheet starts, and its header only after
        // that content starts.
        val flow = modalFlowRoot.createBottomFragment(flowId, title, height, false, listener).also {
            doThisOnceWhen(it, Lifecycle.Event.ON_START) {
                doThisOnceWhen(flowModalContainer, Lifecycle.Event.ON_START) {
                    updateModalFlowDetails(
                        title,
                        startControllerAction,
                        endControllerAction,
                        if (startControllerAction == null) View.GONE else View.VISIBLE,
                        if (endControllerAction == null) View.GONE else View.VISIBLE,
                        endControllerContentDescription,
                        endControllerAccessibilityDescriptor
                    )
                }
                val transaction = it.childFragmentManager.beginTransaction()
                transaction.replace(it.containerId, flowModalContainer, flowModalContainer.screenTag)
                transaction.addToBackStack(dialogTag)
                transaction.commit()
            }
            // The only place a sheet's resume reaches the delegate, because
            // FlowFragmentLifecycleCallbacks skips sheets on resume.
            doThisAlwaysWhen(it, Lifecycle.Event.ON_RESUME) {
                screenChangeDelegate?.onScreenChanged(it)
            }
        }
        // DialogFragment.show commits without a back-stack entry, so the flow back stack count and
        // activeFlowId are unchanged.
        flow.show(currentFlowNavigationFragmentManager, flowId)
        activeModalFlowId = flowId
    }

    /**
     * These are direct callback calls, and the FragmentManager does not move the fragments'
     * lifecycle state. Hidden screens are skipped, since pushScreen hides the screens below the
     * top.
     */
    private fun pauseActiveFlow() {
        val activeFlowContainer = getRootFlowById(activeFlowId)
        activeFlowContainer?.childFragmentManager?.fragments?.run {
            takeIf { it.size > 0 }?.forEach {
                if (it != null && !it.isHidden) {
                    it.onPause()
                }
            }
        }
        activeFlowContainer?.onPause()
    }

    private fun pauseActiveScreen() {
        val activeDialog = modalFlowRoot.fragment
        val activeFlowContainer = activeDialog ?: getRootFlowById(activeFlowId)
        // isFlowEmpty checks both the child back stack and the fragment list before last() is
        // taken, and only the top screen is paused.
        activeFlowContainer?.childFragmentManager?.fragments?.takeIf { !isFlowEmpty(activeFlowContainer) }?.last()
            ?.takeIf { it.isFullyAddedToActivity }?.onPause()
    }

    /**
     * The order is dismiss, reset the modal id and root, run the one-shot listeners, then
     * recompute the active flow and resume it.
     */
    private fun finishFlowCleanup() {
        modalFlowRoot.dismiss()
        activeModalFlowId = null
        modalFlowRoot.clear()
        // Each listener is removed through the iterator before it runs.
        val iterator = modalFlowFinishedListeners.iterator()
        while (iterator.hasNext()) {
            val listener = iterator.next()
            iterator.remove()
            listener()
        }
        updateActiveFlow()
    }

    /**
     * Returns true while any flow remains, or when only cleanup could run. For example, with two
     * flows, finishing the top one pops it, leaves a count of 1, and returns true. Finishing the
     * only flow returns false. A modal id is finished by dismissing the sheet rather than by
     * popping.
     */
    fun finishFlow(flowId: String): Boolean {
        val activeDialog = modalFlowRoot.fragment
        if (flowId == activeModalFlowId && activeDialog != null) {
            finishFlowCleanup()
            return true
        }
        if (!isThisFlowAlive(flowId)) {
            Log.w(TAG, "finishFlow: Flow $flowId doesn't exist or no longer alive, ignoring!")
            return !updateActiveFlow()
        }
        val currentFlowNavigationFragmentManager = flowNavigationFragmentManager
        if (currentFlowNavigationFragmentManager == null) {
            Log.e(TAG, "finishFlow: Can't finish flow $flowId, Fragment Manager is destroyed!")
            finishFlowCleanup()
            return true
        }
        try {
            // An inclusive pop removes this flow's entry and every entry above it. It throws
            // IllegalStateException after state is saved, in which case only the modal cleanup
            // runs.
            currentFlowNavigationFragmentManager.popBackStackImmediate(
                flowId,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        } catch (exception: IllegalStateException) {
            Log.e(TAG, "finishFlow: Can't finish flow $flowId, because state is saved")
            finishFlowCleanup()
            return true
        }
        // updateActiveFlow returns true for an empty stack, so this returns true while a flow
        // remains, and it also resumes the new top flow.
        return !updateActiveFlow()
    }

    fun finishCurrentFlow(): Boolean {
        // Returns false when neither a modal nor a flow is active.
        return (if (modalFlowActive) activeModalFlowId else activeFlowId)?.let {
            finishFlow(it)
        } ?: false
    }

    fun finishCurrentFlowAfterRunningTransaction() {
        (if (modalFlowActive) activeModalFlowId else activeFlowId)?.let {
            finishFlowAfterRunningTransaction(it)
        }
    }

    /**
     * Works like finishFlow, but the pop is asynchronous, so queued transactions run first. The
     * active flow is then updated by the back-stack listener and the root's ON_DESTROY hook, not
     * here.
     */
    fun finishFlowAfterRunningTransaction(flowId: String) {
        val activeDialog = modalFlowRoot.fragment
        if (flowId == activeModalFlowId && activeDialog != null) {
            finishFlowCleanup()
            return
        }
        if (!isThisFlowAlive(flowId)) {
            Log.w(TAG, "finishFlowAfterRunningTransaction: Flow $flowId doesn't exist or no longer alive, ignoring!")
            updateActiveFlow()
            return
        }
        val currentFlowNavigationFragmentManager = flowNavigationFragmentManager
        if (currentFlowNavigationFragmentManager == null) {
            Log.e(TAG, "finishFlowAfterRunningTransaction: Can't finish flow $flowId, Fragment Manager is destroyed!")
            finishFlowCleanup()
            return
        }
        currentFlowNavigationFragmentManager.popBackStack(
            flowId,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * Ignores dead flows and DialogFragments, and pauses the current top screen first. In a modal
     * flow, the screen is added over the previous one without hiding it. In a normal flow, the
     * current last fragment is hidden and the new one is added.
     */
    fun pushScreen(
        fragment: Fragment,
        flowId: String,
        tag: String?,
        allowStateLoss: Boolean = false
    ) {
        if (!isThisFlowAlive(flowId)) {
            Log.w(TAG, "pushScreen: Flow $flowId doesn't exist or no longer alive, ignoring!")
            return
        }
        if (fragment is DialogFragment) {
            Log.e(TAG, "pushScreen: Invalid fragment type")
            return
        }
        pauseActiveScreen()
        // The modal path is taken only when flowId is the modal id and a sheet is tracked.
        if (flowId == activeModalFlowId && modalFlowActive) {
            val dialog = modalFlowRoot.fragment?.apply {
                describeCurrentState()
            }
            if (dialog != null && dialog.isFullyAddedToActivity) {
                val transaction = dialog.childFragmentManager.beginTransaction()
                transaction.crossFade()
                transaction.add(modalFlowRoot.containerId, fragment, fragment.screenTag)
                transaction.addToBackStack(tag)
                // With allowStateLoss, a commit after state is saved does not throw, but the
                // change may be lost if the state is restored.
                if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
            }
            return
        }
        val flowContainer = getRootFlowById(flowId)?.apply { describeCurrentState() }
        if (flowContainer?.isFullyAddedToActivity == true) {
            val flowTransaction = flowContainer.childFragmentManager.beginTransaction()
            flowTransaction.crossFade()
            // The hidden screen is later skipped by pauseActiveFlow, and it stays in the list
            // beneath the new one.
            flowContainer.childFragmentManager.fragments.last()?.let { flowTransaction.hide(it) }
            flowTransaction.add(
                flowContainer.containerId,
                fragment,
                fragment.screenTag
            )

            flowTransaction.addToBackStack(tag)
            if (allowStateLoss) flowTransaction.commitAllowingStateLoss() else flowTransaction.commit()
        }
    }

    /**
     * Prefers the modal id whenever it is non-empty, even if no sheet is tracked. An empty id is
     * treated as absent.
     */
    fun pushScreen(
        fragment: Fragment,
        tag: String? = null,
        allowStateLoss: Boolean = false
    ) {
        (if (!activeModalFlowId.isNullOrEmpty()) activeModalFlowId
        else if (!activeFlowId.isNullOrEmpty()) activeFlowId
        else null)?.let {
            pushScreen(fragment, it, tag, allowStateLoss)
        }
    }

    /**
     * Pops from the tracked sheet if there is one, even when flowId names another flow, and
     * otherwise from the named flow's root. It returns true when the manager is gone or the
     * container is not fully added. If the child stack becomes empty, it returns finishFlow's
     * result. Otherwise it returns whether the flow back stack still has entries.
     */
    fun popScreen(
        flowId: String? = activeFlowId,
        screenTag: String? = null
    ): Boolean {
        val currentFlowNavigationFragmentManager = flowNavigationFragmentManager ?: return true
        if (!isThisFlowAlive(flowId)) {
            Log.w(TAG, "popScreen: Flow $flowId doesn't exist or no longer alive, ignoring!")
            return currentFlowNavigationFragmentManager.backStackEntryCount != 0
        }
        val activeDialog = modalFlowRoot.fragment
        val activeFlowContainer = activeDialog ?: getRootFlowById(flowId)
        val flowToFinish = activeModalFlowId ?: flowId
        activeFlowContainer?.let {
            it.describeCurrentState()
            if (!it.isFullyAddedToActivity) return true

            val screenManager = it.childFragmentManager
            if (screenTag != null) {
                // Flag 0 pops the entries above screenTag and keeps the named entry itself.
                screenManager.popBackStackImmediate(screenTag, 0)
            } else {
                screenManager.popBackStackImmediate()
            }
            val lastScreenIndex = screenManager.backStackEntryCount
            // An empty child stack means the flow's first screen was popped as well, so the whole
            // modal or flow is finished.
            return if (lastScreenIndex == 0) flowToFinish?.let { finishFlow(it) } ?: false
            else {
                // The new top is taken as fragments[count - 1]. For example, with screens A and B,
                // popping B leaves a count of 1, so A at index 0 is resumed and reported.
                val newScreen = if (screenManager.fragments.size >= lastScreenIndex) {
                    screenManager.fragments[lastScreenIndex - 1]
                } else null
                newScreen?.let {
                    it.onResume()
                    screenChangeDelegate?.onScreenChanged(it)
                }
                return currentFlowNavigationFragmentManager.backStackEntryCount != 0
            }
        }
        return currentFlowNavigationFragmentManager.backStackEntryCount != 0
    }

    /**
     * The dialog goes into the top screen's child manager. If that screen's state is saved,
     * showing waits for its next ON_RESUME. With no top screen, nothing is shown.
     */
    fun showDialog(dialog: DialogFragment, tag: String? = null) {
        val activeFlowContainer = peekFragment()
        activeFlowContainer?.let {
            if (it.isStateSaved) {
                doThisOnceWhen(it, Lifecycle.Event.ON_RESUME) {
                    dialog.show(it.childFragmentManager, tag)
                }
            } else {
                dialog.show(it.childFragmentManager, tag)
            }
        }
    }

    /**
     * A flow is alive if a fragment tagged flowId is fully added, or if it is the tracked modal.
     * With no manager it is never alive, even for the modal.
     */
    private fun isThisFlowAlive(flowId: String?): Boolean {
        val isModalFlow = flowId == activeModalFlowId && modalFlowRoot.fragment != null
        val currentFlowNavigationFragmentManager = flowNavigationFragmentManager ?: return false
        val existedFlow = currentFlowNavigationFragmentManager.findFragmentByTag(flowId)
        return (existedFlow != null && existedFlow.isFullyAddedToActivity
                || isModalFlow)
    }

    /**
     * Returns null when there is no fragment, when it is not fully added, or when it is not a
     * FlowRootFragment. For example, a bottom sheet shown under the same flow id returns null.
     */
    private fun getRootFlowById(flowId: String?): FlowRootFragment? {
        val currentFlowNavigationFragmentManager = flowNavigationFragmentManager
        if (currentFlowNavigationFragmentManager == null) {
            Log.e(TAG, "getRootFlowById: Fragment Manager is destroyed!")
            return null
        }
        return currentFlowNavigationFragmentManager.findFragmentByTag(flowId)?.let {
            if (!it.isFullyAddedToActivity) null
            else if (it is FlowRootFragment) it
            else {
                Log.w(logTag, "Ignoring! No FlowRootFragment found with flow id $flowId")
                null
            }
        }
    }

    fun subscribeFragmentLifecycleEventListener(listener: FlowFragmentLifecycleEventListener) {
        fragmentLifecycleEventListenerList.add(listener)
    }

    fun unsubscribeFragmentLifecycleEventListener(listener: FlowFragmentLifecycleEventListener) {
        fragmentLifecycleEventListenerList.remove(listener)
    }

    /**
     * Returns true when the flow back stack is empty or the manager is gone. When the top entry's
     * fragment is found, its name becomes active. With forceAction, the root and its last child
     * are resumed and reported. If the top fragment is not found, activeFlowId is left unchanged.
     */
    private fun updateActiveFlow(forceAction: Boolean = true): Boolean {
        val currentFlowNavigationFragmentManager = flowNavigationFragmentManager
        if (currentFlowNavigationFragmentManager == null) {
            Log.e(TAG, "updateActiveFlow: Fragment Manager is destroyed!")
            return true
        }
        val empty = currentFlowNavigationFragmentManager.backStackEntryCount == 0
        if (!empty) {
            val lastFlow = currentFlowNavigationFragmentManager.getBackStackEntryAt(
                currentFlowNavigationFragmentManager.backStackEntryCount - 1
            )
            val lastFlowFragment =
                currentFlowNavigationFragmentManager.findFragmentByTag(lastFlow.name)
            lastFlowFragment?.let {
                activeFlowId = lastFlow.name

                if (forceAction) {
                    it.onResume()
                    if (!isFlowEmpty(it)) {
                        // The last child fragment is taken as the visible screen, because
                        // pushScreen hides the ones before it.
                        val topFragment = it.childFragmentManager.fragments.last()
                        if (topFragment.isFullyAddedToActivity) {
                            screenChangeDelegate?.onScreenChanged(topFragment)
                            topFragment.onResume()
                        } else
                            Log.w(logTag, "Fragment ${topFragment.logTag} is detached")
                    }
                }
            }
        } else {
            activeFlowId = null
        }
        return empty
    }

    /**
     * A flow is empty if either its child back stack or its child fragment list is empty. Callers
     * check this before calling last().
     */
    private fun isFlowEmpty(flowContainer: Fragment): Boolean {
        return flowContainer.childFragmentManager.backStackEntryCount == 0
                || flowContainer.childFragmentManager.fragments.isEmpty()
    }

    /**
     * SLIDE_IN_WITH_SCALE falls to else and leaves the transaction without animations, since the
     * root animates itself.
     */
    fun attachTransitionStyle(
        targetTransition: FragmentTransaction,
        style: FlowTransitionStyle
    ) {
        when (style) {
            SLIDE_IN -> targetTransition.slideIn()
            SLIDE_UP -> targetTransition.slideUp()
            SLIDE_IN_RIGHT -> targetTransition.slideInRight()
            FADE_IN -> targetTransition.crossFade()
            else -> Log.e(TAG, "No custom transition needed for this style!")
        }
    }

    /**
     * An inner class, so it can update the controller's modal state and listeners directly.
     */
    private inner class FlowFragmentLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            // A started sheet becomes the tracked modal, and its flow id is read back from
            // modalFlowRoot.
            if (f is ModalFlowRootBottomFragment) {
                modalFlowRoot.fragment = f
                activeModalFlowId = modalFlowRoot.flowId
            }
            fragmentLifecycleEventListenerList.forEach {
                it.onFragmentStarted(f)
            }
        }

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            if (f is FlowRootFragment) {
                // A resumed flow root makes the top entry the active flow (a screen shown over the
                // flows stays active as the activity resumes). Other fragments, except sheets, are
                // reported as screen changes.
                updateActiveFlow(forceAction = false)
            } else if (f !is ModalFlowRootBottomFragment) {
                screenChangeDelegate?.onScreenChanged(f)
            }
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            super.onFragmentDestroyed(fm, f)
            fragmentLifecycleEventListenerList.forEach {
                it.onFragmentDestroyed(f)
            }
        }
    }

    /**
     * requireNotNull throws when the manager is gone. The flow id becomes both the tag and the
     * back-stack name, which finishFlow pops and getRootFlowById looks up. The commit itself runs
     * asynchronously.
     */
    private fun doFlowNavigationFragmentManagerCommit(
        style: FlowTransitionStyle,
        fragment: FlowRootFragment,
        flowId: String
    ) {
        val currentFlowNavigationFragmentManager = requireNotNull(flowNavigationFragmentManager)
        val transaction = currentFlowNavigationFragmentManager.beginTransaction()
        attachTransitionStyle(transaction, style)
        transaction.add(this@FlowNavigationController.containerLayoutId, fragment, flowId)
        transaction.addToBackStack(flowId)
        transaction.commit()
    }

    /**
     * If the top screen's state is saved, the root's commit waits for that screen's next
     * ON_RESUME. If there is no top screen, or it is not saved, the commit happens at once.
     */
    private fun doSafeFlowNavigationFragmentTransactionCommit(
        transitionStyle: FlowTransitionStyle,
        flowContainer: FlowRootFragment,
        flowId: String
    ) {
        peekFragment()?.let {
            if (it.isStateSaved) {
                doThisOnceWhen(it, Lifecycle.Event.ON_RESUME) {
                    doFlowNavigationFragmentManagerCommit(
                        transitionStyle,
                        flowContainer,
                        flowId
                    )
                }
            } else {
                doFlowNavigationFragmentManagerCommit(transitionStyle, flowContainer, flowId)
            }
        } ?: run {
            doFlowNavigationFragmentManagerCommit(transitionStyle, flowContainer, flowId)
        }
    }
}
