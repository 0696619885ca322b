/*
 * Drives screen navigation over a FragmentManager and keeps its own stack of tags for what it
 * pushed. Each public push or pop becomes a Push or PopTo command, which runs at once through
 * executeCommand when processImmediately is true and is otherwise queued in commandStack. A
 * handler made by createChild starts in queued mode. pushNavigationHandler then links it to this
 * parent, records its tag here, and either replays its queue inline or shows its first queued Push
 * as a modal. Context and fragment manager come from WeakRef delegates, and the calls that need
 * them go through requireNotNull, which throws IllegalArgumentException when they are null.
 */
package com.ixvetix.core.platform.navigation

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.utility.WeakRef
import com.ixvetix.core.NavigationHandler
import com.ixvetix.core.PresentationStyle
import com.ixvetix.core.UIComponent
import com.ixvetix.core.platform.component.BaseUIComponent
import java.util.Stack
import java.util.WeakHashMap

/**
 * When processImmediately is false, commands wait in commandStack until presentInline or
 * presentModal switches it to true.
 */
class NavigationHandlerImpl(
    context: Context,
    fragmentManager: FragmentManager,
    private val containerLayoutId: Int,
    private var processImmediately: Boolean = true
) : NavigationHandler() {
    private val log: ILogger = Log.getGlobalLogger()
    private val context by WeakRef(context)
    private val fragmentManager by WeakRef(fragmentManager)

    /**
     * Used as a first-in, first-out queue: presentInline always removes index 0, so commands
     * replay in the order they were recorded.
     */
    private val commandStack = mutableListOf<NavigationCommand>()
    /**
     * The bottom element is the first tag pushed. Dialog tags and child handler tags are kept here
     * too, so this stack need not match the fragment back stack.
     */
    private val navigationTagStack = Stack<String>()

    /**
     * Set only by pushNavigationHandler, and read by popToParent to remove this handler's entry
     * from its parent.
     */
    private var mParentNavigationHandlerImpl: NavigationHandlerImpl? = null
    /**
     * Shown only in toString. A child takes the tag it was pushed under.
     */
    private var stackName = "Root"

    init {
        // Resume the fragment that is now on top of the back stack. One listener is registered
        // per fragment manager, shared by every handler created on it.
        if (managersWithListener.put(fragmentManager, Unit) == null) {
            // The entry name can be used as a fragment tag because handlePush and
            // handlePushNewRoot pass the same tag to add and addToBackStack.
            fragmentManager.addOnBackStackChangedListener {
                if (fragmentManager.backStackEntryCount > 0) {
                    val bsi = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)
                    val fragment = fragmentManager.findFragmentByTag(bsi.name)
                    fragment?.onResume()
                }
            }
        }
    }

    /**
     * A null component throws before anything is executed or queued.
     */
    override fun push(tag: String, component: UIComponent?) {
        when (component) {
            null -> throw IllegalStateException("UIComponent for $tag is null")
            else -> {
                val pushCommand = NavigationCommand.Push(tag, component)
                when (processImmediately) {
                    true -> executeCommand(pushCommand)
                    else -> recordCommand(pushCommand)
                }
            }
        }
    }

    /**
     * Removes every screen this handler pushed. Popping the bottom tag inclusively also drops all
     * entries above it. Then the parent's top tag is removed. Example: parent [A, child] and this
     * [X, Y]: X is popped inclusively, removing X and Y, then "child" is popped from the parent.
     */
    override fun popToParent() {
        val fragmentManager = requireNotNull(fragmentManager)
        if (navigationTagStack.isNotEmpty() && !fragmentManager.isDestroyed) {
            val firstTag = navigationTagStack.firstElement()
            val firstFragment = fragmentManager.findFragmentByTag(firstTag)
            when (firstFragment) {
                is DialogFragment -> firstFragment.dismiss()
                else -> fragmentManager.popBackStack(
                    firstTag,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
            // Cleared whether the first screen was dismissed as a dialog or popped from the back
            // stack.
            navigationTagStack.clear()
            mParentNavigationHandlerImpl?.let {
                val parentFragmentManager = requireNotNull(it.fragmentManager)
                if (it.navigationTagStack.isNotEmpty() &&
                    !parentFragmentManager.isDestroyed
                ) {
                    parentFragmentManager.popBackStack(
                        it.navigationTagStack.pop(),
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
            }
        } else {
            // In this branch nothing changes, not even in the parent.
            log.w(
                LOG_TAG,
                "popToParent: Either Stack was empty or fragmentManager is destroyed"
            )
        }
    }

    /**
     * A PopTo with no tag means popping one screen.
     */
    override fun pop() {
        val popToCommand = NavigationCommand.PopTo()
        when (processImmediately) {
            true -> executeCommand(popToCommand)
            else -> recordCommand(popToCommand)
        }
    }

    override fun popTo(tag: String) {
        val popToCommand = NavigationCommand.PopTo(tag)
        when (processImmediately) {
            true -> executeCommand(popToCommand)
            else -> recordCommand(popToCommand)
        }
    }

    override fun pushNewRoot(tag: String, component: UIComponent?) {
        when (component) {
            null -> throw IllegalStateException("UIComponent for $tag is null")
            else -> {
                when (processImmediately) {
                    true -> executeCommand(NavigationCommand.Push(tag, component, true))
                    else -> recordCommand(NavigationCommand.Push(tag, component, true))
                }
            }
        }
    }

    /**
     * The child gets this handler's context, manager and container but starts in queued mode. It
     * is not linked to this handler until pushNavigationHandler is called.
     */
    override fun createChild(): NavigationHandler =
        NavigationHandlerImpl(requireNotNull(context), requireNotNull(fragmentManager), containerLayoutId, false)

    override fun pushNavigationHandler(
        tag: String,
        childHandler: NavigationHandler?,
        presentationStyle: PresentationStyle
    ) {
        requireNotNull(context)
        when (childHandler) {
            is NavigationHandlerImpl -> {
                childHandler.mParentNavigationHandlerImpl = this
                childHandler.stackName = tag

                // For any other style, the parent and name are still set, but no tag is recorded
                // and the child's queue is never run.
                when (presentationStyle) {
                    PresentationStyle.Inline -> {
                        navigationTagStack.push(tag)
                        childHandler.presentInline()
                    }
                    PresentationStyle.Modal -> {
                        navigationTagStack.push(tag)
                        childHandler.presentModal()
                    }
                    else -> {
                        // Other presentation styles are not handled
                    }
                }

                logStacks("Pushing NavigationHandler \"$tag\"")
            }
            else -> throw IllegalStateException("Unsupported NavigationHandler type")
        }
    }

    /**
     * Counts the tags in this handler's stack, including tags of child handlers, not fragment back
     * stack entries.
     */
    override fun screenCount(): Int {
        logStacks("Screen count: ${navigationTagStack.size}")
        return navigationTagStack.size
    }

    /**
     * After the switch, later calls on the child run at once. Queued commands act on the child's
     * own tag stack.
     */
    private fun presentInline() {
        processImmediately = true

        // Execute all queued up commands!
        while (commandStack.isNotEmpty()) {
            executeCommand(commandStack.removeAt(0))
        }
    }

    /**
     * Only the first queued Push is shown, and the queue is neither cleared nor replayed. first
     * throws NoSuchElementException if no Push is queued. processImmediately is already true if
     * one of the checks below throws.
     */
    private fun presentModal() {
        processImmediately = true
        commandStack.first {
            when (it) {
                is NavigationCommand.Push -> {
                    val component = it.component as? BaseUIComponent
                        ?: throw IllegalStateException("Can't display a non BaseUIComponent")
                    val dialogFragment = component.getFragment() as? DialogFragment
                        ?: throw IllegalStateException("Can't display a non DialogFragment as a modal")

                    val fragmentManager = requireNotNull(this.fragmentManager)
                    // A root push clears the child's tags before the dialog's tag is recorded.
                    if (it.asRoot) {
                        navigationTagStack.clear()
                    }
                    navigationTagStack.push(it.tag)
                    dialogFragment.show(fragmentManager, it.tag)
                    true
                }
                else -> false
            }
        }
    }

    private fun recordCommand(command: NavigationCommand) {
        commandStack.add(command)
    }

    /**
     * A PopTo with a null tag goes to handlePop and one with a tag to handlePopTo. A Push with
     * asRoot goes to handlePushNewRoot, otherwise to handlePush.
     */
    private fun executeCommand(command: NavigationCommand) {
        when (command) {
            is NavigationCommand.PopTo -> {
                when (command.tag) {
                    null -> handlePop()
                    else -> handlePopTo(command.tag)
                }
            }
            is NavigationCommand.Push -> {
                when (command.asRoot) {
                    true -> handlePushNewRoot(command.tag, command.component)
                    false -> handlePush(command.tag, command.component)
                }
            }
        }
    }

    private fun handlePush(tag: String, component: UIComponent) {
        // The unchecked cast throws ClassCastException for any other UIComponent type.
        val baseComponent = component as BaseUIComponent
        val fragment = baseComponent.getFragment()
        when (fragment) {
            // A component without a fragment is started with the context. No tag is recorded, so
            // pop cannot reach it.
            null -> baseComponent.start(requireNotNull(context))
            else -> {
                val fragmentManager = requireNotNull(fragmentManager)
                when (fragment) {
                    is DialogFragment -> {
                        // Dialogs are shown through show(tag). They are tracked here but never
                        // added to the back stack by this code.
                        navigationTagStack.push(tag)
                        fragment.show(
                            fragmentManager,
                            tag
                        )
                    }
                    else -> {
                        navigationTagStack.push(tag)
                        // commit only schedules the transaction, so the new back stack entry
                        // appears later.
                        fragmentManager.beginTransaction()
                            .add(containerLayoutId, fragment, tag)
                            .addToBackStack(tag)
                            .commit()
                    }
                }
            }
        }
        logStacks("Pushing $tag")
    }

    /**
     * On an empty stack two warnings are logged, the log shows an empty name, and nothing else
     * changes.
     */
    private fun handlePop() {
        if (navigationTagStack.empty()) {
            log.w(LOG_TAG, "handlePop: Stack was empty")
        }
        val oldTopFragmentName = when (navigationTagStack.empty()) {
            false -> {
                val poppedTag = navigationTagStack.pop()
                val fragmentManager = requireNotNull(fragmentManager)
                // If no fragment has the popped tag, the tag is still removed from the stack, with
                // no fragment change.
                fragmentManager.findFragmentByTag(poppedTag)?.let {
                    if (it is DialogFragment) {
                        it.dismiss()
                    } else {
                        fragmentManager.popBackStackImmediate()
                    }
                }
                poppedTag
            }
            true -> {
                log.w(LOG_TAG, "Cannot pop off last screen")
                ""
            }
        }

        logStacks("Popping \"$oldTopFragmentName\"")
    }

    /**
     * The last match wins when a tag repeats. Example: [A, B, A, C] with popTo A gives index 2, so
     * only C is popped.
     */
    private fun handlePopTo(tag: String) {
        val indexOfTag = navigationTagStack.indexOfLast { it == tag }
        when (indexOfTag) {
            -1 -> log.e(LOG_TAG, "Failed to find fragment with tag: $tag")
            else -> {
                // subList is a view, so clearing it later removes those tags from
                // navigationTagStack itself.
                val toPop = navigationTagStack.subList(indexOfTag + 1, navigationTagStack.size)
                val fragmentManager = requireNotNull(fragmentManager)
                // Nothing to pop when the tag is already on top
                if (toPop.isNotEmpty()) {
                    // Popping the lowest tag above the target inclusively also removes every entry
                    // above it in one step.
                    fragmentManager.popBackStackImmediate(toPop.first(), FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    toPop.clear()
                }
            }
        }

        logStacks("Popping to \"$tag\"")
    }

    /**
     * Unlike handlePush, this has no dialog branch, so a DialogFragment is added with a plain
     * transaction.
     */
    private fun handlePushNewRoot(tag: String, component: UIComponent) {
        val fragmentManager = requireNotNull(fragmentManager)
        when (navigationTagStack.empty()) {
            false -> {
                // This pop and the commit below are both scheduled, and they run in that order.
                fragmentManager.popBackStack(
                    navigationTagStack.firstElement(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                navigationTagStack.clear()
            }
            true -> {
            }
        }

        val baseComponent = component as BaseUIComponent
        val fragment = baseComponent.getFragment()
        when (fragment) {
            // With no fragment, the old stack is already cleared and stays empty.
            null -> baseComponent.start(requireNotNull(context))
            else -> {
                navigationTagStack.push(tag)
                fragmentManager.beginTransaction()
                    .add(containerLayoutId, fragment, tag)
                    .addToBackStack(tag)
                    .commit()
            }
        }

        logStacks("Pushing new root \"$tag\"")
    }

    private fun logStacks(action: String) {
        log.d(LOG_TAG, "After $action:\n$this")
    }

    /**
     * Both sections list the top first. If the manager is gone this throws, so logStacks throws
     * too.
     */
    override fun toString(): String {
        val fragmentManager = requireNotNull(fragmentManager)

        return StringBuilder().apply {
            append("----Top($stackName)----").appendLine()
            navigationTagStack.asReversed().forEach { stackEntry ->
                appendLine(stackEntry)
            }
            append("-----------").appendLine()
            append("----Real Stack----").appendLine()
            for (i in fragmentManager.backStackEntryCount downTo 1) {
                val bs = fragmentManager.getBackStackEntryAt(i - 1)
                appendLine(bs.name)
            }
            append("------------------").appendLine()
        }.toString()
    }

    /**
     * Push with asRoot set replaces this handler's stack. PopTo with a null tag pops one screen.
     */
    private sealed class NavigationCommand {
        data class Push(val tag: String, val component: UIComponent, val asRoot: Boolean = false) : NavigationCommand()
        data class PopTo(val tag: String? = null) : NavigationCommand()
    }

    companion object {
        private const val LOG_TAG = "NavigationHandler"

        // Fragment managers that already carry the back stack listener
        private val managersWithListener = WeakHashMap<FragmentManager, Unit>()
    }
}
