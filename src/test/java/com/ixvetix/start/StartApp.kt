package com.ixvetix.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (see README): boots the app under Robolectric as Android would, the
 * Application that the manifest names, then the MAIN/LAUNCHER activity (or -Dstart.activity with
 * -Dstart.extras=key=value,...), prints the screen and writes a PNG, then runs -Dstart.steps:
 * `click:<text>`, `click:@id/<name>`, `type:@id/<name>=<text>`, `back`, separated by `;`.
 * Activities that the screen starts or finishes are started and resumed as the host would.
 * Not a test: its name matches no surefire pattern, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var shot = 0

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("== application: ${app.javaClass.name}")
        // Frames run only as time passes, so a view that redraws every frame lets the looper idle.
        ShadowChoreographer.setPaused(true)
        val named = System.getProperty("start.activity").orEmpty()
        val intent = if (named.isNotEmpty()) {
            Intent().setClassName(app, if (named.startsWith(".")) app.packageName + named else named)
        } else {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest names no MAIN/LAUNCHER activity: pass -Dstart.activity")
        }
        System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        launch(intent)
        System.getProperty("start.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
            .forEach { step ->
                println("== step: $step")
                val activity = stack.last().get()
                when {
                    step == "back" -> (activity as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                        ?: activity.onBackPressed()
                    step.startsWith("click:") -> find(activity, step.substring(6))?.performClick()
                        ?: println("!! nothing to click: ${step.substring(6)}")
                    step.startsWith("type:") -> {
                        val target = step.substring(5).substringBefore('=')
                        (find(activity, target) as? EditText)?.setText(step.substringAfter('='))
                            ?: println("!! no text field: $target")
                    }
                    else -> println("!! unknown step: $step")
                }
                settle()
            }
    }

    private fun launch(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        println("== start ${cls.name} ${intent.extras?.keySet()?.associateWith { intent.extras?.get(it) } ?: ""}")
        stack.lastOrNull()?.pause()?.stop()
        stack.add(Robolectric.buildActivity(cls, intent).setup())
        settle()
    }

    /** Lets the main looper run while time passes, then does what the host does with started and finished activities. */
    private fun settle() {
        passTime()
        while (true) {
            val top = stack.lastOrNull() ?: return
            val next = shadowOf(top.get()).nextStartedActivity
            if (next != null && next.component != null) {
                launch(next)
                return
            }
            if (top.get().isFinishing) {
                println("== finish ${top.get().javaClass.name}")
                top.pause().stop().destroy()
                stack.removeAt(stack.size - 1)
                stack.lastOrNull()?.restart()?.resume() ?: return
                passTime()
                continue
            }
            break
        }
        print(stack.last().get())
    }

    /** Runs the main looper while time passes, so that delays (animations, timers) run out. */
    private fun passTime() = repeat(10) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun find(activity: Activity, what: String): View? {
        val root = activity.window.decorView
        if (what.startsWith("@id/")) {
            val id = activity.resources.getIdentifier(what.substring(4), "id", activity.packageName)
            return if (id == 0) null else root.findViewById(id)
        }
        return views(root).firstOrNull { (it as? TextView)?.text?.toString() == what && it.isShown }
    }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun print(activity: Activity) {
        println("== screen: ${activity.javaClass.name}")
        dump(activity.window.decorView, 1)
        val root = activity.window.decorView
        if (root.width > 0 && root.height > 0) {
            val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            val file = File(System.getProperty("start.out", "target/screens"), "screen-${shot++}.png")
            file.parentFile.mkdirs()
            FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== png: ${file.absolutePath}")
        }
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id > 0) runCatching { "@id/" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.name + (if (id.isEmpty()) "" else " $id") + text)
        if (v is ViewRootForTest) compose(v.semanticsOwner.unmergedRootSemanticsNode, depth + 1)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    private fun compose(node: SemanticsNode, depth: Int) {
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.let {
            println("  ".repeat(depth) + "compose \"$it\"")
        }
        node.children.forEach { compose(it, depth + 1) }
    }
}
