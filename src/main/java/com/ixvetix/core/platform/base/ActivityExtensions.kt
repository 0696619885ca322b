package com.ixvetix.core.platform.base

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixvetix.common.ui.extensions.hideKeyboard
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController

/**
 * The flow navigator of an [IRobotBaseActivity]; null for other activities.
 */
val FragmentActivity.navigator: FlowNavigationController?
    get() = (this as? IRobotBaseActivity)?.navigator

@JvmName("navigatorOf")
fun FragmentActivity.getNavigator(): FlowNavigationController? = navigator

@JvmName("navigatorOfActivity")
fun getNavigator(activity: FragmentActivity): FlowNavigationController? = activity.navigator

/**
 * Hides the soft keyboard from the view that has the focus.
 */
fun Activity.dismissKeyboard() {
    currentFocus?.hideKeyboard()
}

fun Fragment.dismissKeyboard() {
    activity?.dismissKeyboard()
}

@JvmName("dismissKeyboardOf")
fun dismissKeyboard(activity: Activity) = activity.dismissKeyboard()
