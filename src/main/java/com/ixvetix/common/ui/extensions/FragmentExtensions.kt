package com.ixvetix.common.ui.extensions

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.common.ui.R

/**
 * A fragment is fully added while it is added to a live activity, not detached or being removed.
 */
val Fragment.isFullyAddedToActivity: Boolean
    get() = isAdded && !isDetached && !isRemoving && activity?.isFinishing == false

@JvmName("isFullyAddedToActivityOf")
fun Fragment.isFullyAddedToActivity(): Boolean = isFullyAddedToActivity

@JvmName("isFullyAddedToActivityOfFragment")
fun isFullyAddedToActivity(fragment: Fragment): Boolean = fragment.isFullyAddedToActivity

fun <T : View> Fragment.getViewOrError(@IdRes id: Int): T = requireView().getViewOrError(id)

/**
 * The tag a screen is added and found under: its class name.
 */
val Fragment.screenTag: String
    get() = javaClass.name

@JvmName("getScreenTagOf")
fun Fragment.getScreenTag(): String = screenTag

val Any.logTag: String
    get() = LogUtils.generateLogTagName(javaClass.simpleName)

fun Any.logTag(): String = logTag

@JvmName("getLogTagOf")
fun Any.getLogTag(): String = logTag

@JvmName("getLogTagOfAny")
fun getLogTag(any: Any): String = any.logTag

fun Fragment.describeCurrentState() {
    Log.d(
        logTag,
        "added=$isAdded detached=$isDetached removing=$isRemoving hidden=$isHidden " +
                "stateSaved=$isStateSaved state=${lifecycle.currentState}"
    )
}

/**
 * Pads the fragment's view by the status bar height, so its content starts below the bar.
 */
fun Fragment.resizeViewBelowStatusBar() {
    view?.setOnApplyWindowInsetsListener { v, insets ->
        v.setPadding(v.paddingLeft, insets.systemWindowInsetTop, v.paddingRight, v.paddingBottom)
        insets
    }
    view?.requestApplyInsets()
}

fun Intent.getStringExtraOrDefault(key: String, default: String = ""): String =
    getStringExtra(key) ?: default

/**
 * Runs the action the first time the owner's lifecycle passes the event (a new observer is also
 * brought up to the current state, so a passed ON_CREATE/ON_START/ON_RESUME runs at once).
 */
fun doThisOnceWhen(owner: LifecycleOwner, event: Lifecycle.Event, action: () -> Unit) {
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, e: Lifecycle.Event) {
            if (e == event) {
                source.lifecycle.removeObserver(this)
                action()
            } else if (e == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
            }
        }
    })
}

@JvmName("doThisOnceWhenOf")
fun LifecycleOwner.doThisOnceWhen(event: Lifecycle.Event, action: () -> Unit) =
    doThisOnceWhen(this, event, action)

/**
 * Runs the action each time the owner's lifecycle passes the event, until it is destroyed.
 */
fun doThisAlwaysWhen(owner: LifecycleOwner, event: Lifecycle.Event, action: () -> Unit) {
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, e: Lifecycle.Event) {
            if (e == event) action()
            if (e == Lifecycle.Event.ON_DESTROY) source.lifecycle.removeObserver(this)
        }
    })
}

@JvmName("doThisAlwaysWhenOf")
fun LifecycleOwner.doThisAlwaysWhen(event: Lifecycle.Event, action: () -> Unit) =
    doThisAlwaysWhen(this, event, action)

fun FragmentTransaction.crossFade(): FragmentTransaction = setCustomAnimations(
    R.anim.fade_in_200ms, R.anim.fade_out_200ms, R.anim.fade_in_200ms, R.anim.fade_out_200ms
)

fun FragmentTransaction.slideUp(): FragmentTransaction = setCustomAnimations(
    R.anim.slide_in_up, R.anim.fade_out_200ms, R.anim.fade_in_200ms, R.anim.slide_out_down
)

fun FragmentTransaction.slideIn(): FragmentTransaction = setCustomAnimations(
    android.R.anim.slide_in_left, android.R.anim.slide_out_right,
    android.R.anim.slide_in_left, android.R.anim.slide_out_right
)

fun FragmentTransaction.slideInRight(): FragmentTransaction = setCustomAnimations(
    R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right
)
