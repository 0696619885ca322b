package com.ixvetix.core.platform.base

import androidx.fragment.app.FragmentActivity
import com.ixvetix.core.NavigationHandler
import com.ixvetix.core.platform.navigation.NavigationHandlerImpl
import java.util.WeakHashMap

private val navigationHandlers = WeakHashMap<FragmentActivity, NavigationHandler>()

/**
 * The navigation handler of an [IRobotBaseActivity]: it shows the UI components that the core
 * pushes in the container of the activity's flows (one stack: what opens last is on top), else over
 * the activity's content. Null for other activities.
 */
val FragmentActivity.navigationHandler: NavigationHandler?
    get() = (this as? IRobotBaseActivity)?.let { activity ->
        navigationHandlers.getOrPut(activity) {
            NavigationHandlerImpl(activity, activity.supportFragmentManager, activity.getNavigator()?.containerLayoutId ?: android.R.id.content)
        }
    }

@JvmName("navigationHandlerOf")
fun FragmentActivity.getNavigationHandler(): NavigationHandler? = navigationHandler

@JvmName("navigationHandlerOfActivity")
fun getNavigationHandler(activity: FragmentActivity): NavigationHandler? = activity.navigationHandler
