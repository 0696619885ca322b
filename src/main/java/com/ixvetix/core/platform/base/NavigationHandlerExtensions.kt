package com.ixvetix.core.platform.base

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.ixvetix.common.ui.navigation.stack.FlowRootFragment
import com.ixvetix.common.utility.WeakRef
import com.ixvetix.core.NavigationHandler
import com.ixvetix.core.PresentationStyle
import com.ixvetix.core.UIComponent
import com.ixvetix.core.platform.navigation.NavigationHandlerImpl
import com.ixvetix.home.coaching.scriptednavigation.troubleshooting.TroubleshootingUIComponent
import java.util.WeakHashMap

private val navigationHandlers = WeakHashMap<FragmentActivity, NavigationHandler>()

/**
 * The navigation handler of an [IRobotBaseActivity]: it shows the UI components that the core
 * pushes in the container of the activity's flows (one stack: what opens last is on top), else over
 * the activity's content; the troubleshooting guide starts as a flow of its own, as the app starts it
 * elsewhere, since its Done finishes the current flow. Null for other activities.
 */
val FragmentActivity.navigationHandler: NavigationHandler?
    get() = (this as? IRobotBaseActivity)?.let { activity ->
        navigationHandlers.getOrPut(activity) {
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) navigationHandlers.remove(activity)
            })
            FlowsNavigationHandler(activity, NavigationHandlerImpl(activity, activity.supportFragmentManager, activity.getNavigator()?.containerLayoutId ?: android.R.id.content))
        }
    }

@JvmName("navigationHandlerOf")
fun FragmentActivity.getNavigationHandler(): NavigationHandler? = navigationHandler

@JvmName("navigationHandlerOfActivity")
fun getNavigationHandler(activity: FragmentActivity): NavigationHandler? = activity.navigationHandler

private class FlowsNavigationHandler(activity: IRobotBaseActivity, private val handler: NavigationHandler) : NavigationHandler() {
    private val activity by WeakRef(activity)

    override fun push(tag: String, component: UIComponent?) {
        if (component is TroubleshootingUIComponent) activity?.let(component::start) else handler.push(tag, component)
    }
    override fun createChild(): NavigationHandler = handler.createChild()
    // A flow that a screen shown here started over itself (the household list so opens a home's editor) leaves first,
    // and the screen stays: back from the flow pops its screen, as the activity's back does.
    override fun pop() {
        val flows = activity?.supportFragmentManager
        val isFlow = { at: Int -> flows?.run { findFragmentByTag(getBackStackEntryAt(at).name) } is FlowRootFragment }
        val top = (flows?.backStackEntryCount ?: 0) - 1
        if (top > 0 && isFlow(top) && !isFlow(top - 1)) activity?.getNavigator()?.run { popScreen(activeFlowId, null) } else handler.pop()
    }
    override fun popTo(tag: String) = handler.popTo(tag)
    override fun popToParent() = handler.popToParent()
    override fun pushNavigationHandler(tag: String, childHandler: NavigationHandler?, presentationStyle: PresentationStyle) =
        handler.pushNavigationHandler(tag, childHandler, presentationStyle)
    override fun pushNewRoot(tag: String, component: UIComponent?) = handler.pushNewRoot(tag, component)
    override fun screenCount() = handler.screenCount()
    override fun toString() = handler.toString()
}
