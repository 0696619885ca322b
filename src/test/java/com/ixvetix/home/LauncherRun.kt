package com.ixvetix.home

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * A job test's run of the app as the start command runs it: the launcher with a core data file
 * (a test resource) whose splash completes with 0 (home), the screens that each one starts, and
 * clicks on the top window (a dialog or sheet first).
 */
class LauncherRun(data: String) : AutoCloseable {
    private val started = ArrayList<ActivityController<out Activity>>()
    val top: Activity get() = started.last().get()

    init {
        // A new process starts with no click behind it; the test JVM keeps SingleClickHelper's last one.
        ReflectionHelpers.setField(com.ixvetix.common.ui.utils.SingleClickHelper, "lastClickMillis", 0L)
        // Nor with another run's renderer choice: a device with OpenGL ES 3.0 (below) starts on the native renderer.
        ReflectionHelpers.setStaticField(com.ixvetix.home.util.RendererUtils::class.java, "isExternalImageTextureSupported", true)
        ReflectionHelpers.setStaticField(com.ixvetix.home.util.RendererUtils::class.java, "nativeRendererEnabled", true)
        System.setProperty("core.data", data)
        System.setProperty("core.complete.SplashViewModel", "0")
        val app = RuntimeEnvironment.getApplication()
        // The device has OpenGL ES 3.0, which the map renderer needs (Robolectric's device reports none).
        shadowOf(app.getSystemService(ActivityManager::class.java)).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x30000 })
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    private fun open(intent: Intent) {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        started.add(Robolectric.buildActivity(type, intent).setup())
        settle()
    }

    /** Lets time pass on the main looper, then opens the screen that the top one (or the app) started: an action, as Android resolves it. */
    fun settle() {
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        // A screen started for a result that finished, starting nothing, hands it to the one below, which is on top again.
        val done = started.last()
        val next = shadowOf(top).nextStartedActivity
        if (next == null && done.get().isFinishing && started.size > 1 && runCatching {
                shadowOf(started[started.size - 2].get()).receiveResult(done.intent, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent)
            }.isSuccess) return started.removeAt(started.size - 1).pause().stop().destroy().let { settle() }
        next?.also { i -> if (i.component == null) top.packageManager.resolveActivity(i, 0)?.activityInfo?.let { i.setClassName(it.packageName, it.name) } }
            ?.takeIf { it.component != null }?.let { open(it) }
    }

    /** The windows of the top screen, the one on top last. */
    fun windows(): List<View> = listOf(top.window.decorView) +
        ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
            .filter { it !== top.window.decorView && it.isShown && generateSequence(it.rootView.context) { c -> (c as? android.content.ContextWrapper)?.baseContext }.any { c -> c === top } }

    /** The shown view with this text, in the top window first. */
    fun find(text: String): View? = windows().asReversed().firstNotNullOfOrNull { root ->
        views(root).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == text }
    }

    fun click(text: String) {
        val view = checkNotNull(find(text)) { "nothing shows $text" }
        // As a tap: the text's nearest clickable ancestor takes it.
        (generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
        settle()
    }

    fun clickId(id: Int) {
        checkNotNull(windows().asReversed().firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf(View::isShown) }).performClick()
        settle()
    }

    /** The Compose node with this text, in the top window first. */
    fun composeNode(text: String): SemanticsNode? = windows().asReversed().asSequence().flatMap { views(it) }
        .filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString("") == text }

    /** Taps the Compose node with this text (its nearest clickable ancestor). */
    fun clickCompose(text: String) {
        val node = checkNotNull(composeNode(text)) { "nothing shows $text" }
        checkNotNull(generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }).action!!.invoke()
        settle()
    }

    /** Whether [view] is drawn over the rest of the screen's content: each of its parents draws it last of what it shows (empty touch areas aside). */
    fun drawnOnTop(view: View): Boolean = generateSequence(view) { it.parent as? View }.takeWhile { it.id != android.R.id.content }
        .all { v -> (v.parent as ViewGroup).let { p -> (0 until p.childCount).map(p::getChildAt).last { it.isShown && (it as? ViewGroup)?.childCount != 0 } === v } }

    private fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequence {
        yield(node)
        node.children.forEach { yieldAll(nodes(it)) }
    }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    override fun close() {
        System.clearProperty("core.data")
        System.clearProperty("core.complete.SplashViewModel")
    }
}
