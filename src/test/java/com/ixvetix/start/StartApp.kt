package com.ixvetix.start

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import com.ixvetix.home.CantDo
import com.ixvetix.home.Person
import com.ixvetix.home.startProcess
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (see README): boots the app under Robolectric as Android would, the
 * Application that the manifest names, then the MAIN/LAUNCHER activity (or -Dstart.activity, or the
 * activity that -Dstart.action/-Dstart.category/-Dstart.data resolve to, with -Dstart.extras),
 * prints the screen with its dialogs and writes a PNG, then runs -Dstart.steps, separated by `;`:
 * `click:<text, @id/name or Class#n>`, `switch:<row label>`, `type:<text or @id/name>=<text>`, `enter:<text or @id/name>`, `touch:<x>,<y>[,<taps>]`,
 * `back`, `home`, `allow`, `deny`, `grant:<permissions>`, `notification:<title or action title>`, `wifi:<ssid>[,<robot's discovery answer>]`,
 * `broadcast:<action or receiver class>[,<extras>]`, `push:<message data as JSON>`, `navigate:<component type>[:<payload>]`,
 * `wait:<seconds>`; what a person does is [Person]'s, which the job tests (LauncherRun) use too. Activities that the screen starts or finishes are started, resumed and given
 * their results as the host would. Not a test: its name matches no surefire pattern, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val forResult = HashSet<Activity>()
    private var shot = 0
    private var toasts = 0
    private var logged = 0
    private val stopped = HashSet<ActivityController<out Activity>>()
    /** Another app that the last of the app's screens opened as it finished (the account link hands over to Alexa): it shows over none of them until back. */
    private var alone: Intent? = null

    @Test
    fun start() {
        println("== application: ${app.javaClass.name}")
        startProcess(app)
        // Frames run only as time passes, so a view that redraws every frame lets the looper idle.
        ShadowChoreographer.setPaused(true)
        val named = System.getProperty("start.activity").orEmpty()
        val action = System.getProperty("start.action")
        val intent = if (named.isEmpty() && action == null) {
            app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest names no MAIN/LAUNCHER activity: pass -Dstart.activity")
        } else {
            Intent(action)
        }
        if (named.isNotEmpty()) intent.setClassName(app, className(named))
        System.getProperty("start.data")?.let { intent.data = Uri.parse(it) }
        System.getProperty("start.category")?.split(',')?.forEach { intent.addCategory(it) }
        putExtras(intent, System.getProperty("start.extras").orEmpty())
        if (resolve(intent)) launch(intent, false)
        System.getProperty("start.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
            .forEach { step ->
                println("== step: $step")
                val arg = step.substringAfter(':')
                try {
                    when {
                        step == "back" && stack.isEmpty() -> alone = null
                        step == "back" -> Person.back(onScreen())
                        step == "home" -> stack.last().pause().stop().also { stopped.add(it) }
                        step == "scroll" -> if (!Person.scroll(onScreen())) throw CantDo("nothing scrolls further")
                        step == "allow" || step == "deny" -> Person.answer(onScreen(), step == "allow")
                        step.startsWith("grant:") -> Person.grant(onScreen(), arg)
                        step.startsWith("click:") -> Person.click(onScreen(), arg)
                        step.startsWith("switch:") -> Person.toggle(onScreen(), arg)
                        step.startsWith("type:") -> Person.type(onScreen(), arg.substringBefore('='), arg.substringAfter('='))
                        step.startsWith("enter:") -> Person.enter(onScreen(), arg)
                        step.startsWith("touch:") -> arg.split(',').map { it.trim().toFloat() }
                            .let { Person.touch(onScreen(), it[0], it[1], it.getOrElse(2) { 1f }.toInt()) }
                        step.startsWith("notification:") -> Person.notification(arg)
                        step.startsWith("wifi:") -> Person.joinWifi(stack.last(), arg.substringBefore(','), arg.substringAfter(',', "").ifEmpty { null })
                        step.startsWith("broadcast:") -> broadcast(arg)
                        step.startsWith("push:") -> Person.push(arg)
                        step.startsWith("navigate:") -> navigate(arg.substringBefore(':'), arg.substringAfter(':', ""))
                        step.startsWith("wait:") -> passTime(arg.toDouble(), 200)
                        else -> println("!! unknown step: $step")
                    }
                } catch (e: CantDo) {
                    println("!! ${e.message}")
                }
                settle()
            }
    }

    companion object {
        /** The start command as a job test runs it: these -D options (and its screens in target/screens/test), for the run. */
        fun run(vararg options: Pair<String, String>): StartApp {
            val props = mapOf("start.out" to "target/screens/test", *options)
            props.forEach(System::setProperty)
            return try { StartApp().apply { start() } } finally { props.keys.forEach(System::clearProperty) }
        }
    }

    fun onScreen() = stack.lastOrNull()?.get() ?: error("no activity on screen")

    private fun className(name: String) = if (name.startsWith(".")) app.packageName + name else name

    /**
     * Extras `key=value,key2:i=3`: typed by `:b` (boolean), `:i` (int), `:l` (long), `:f` (float),
     * `:d` (double), else a string. A comma starts the next extra only where `key=` or `key:t=`
     * follows it, so a value (such as a JSON payload) may hold commas.
     */
    private fun putExtras(intent: Intent, extras: String) =
        extras.split(Regex(",(?=[\\w.]+(:[a-z])?=)")).filter { '=' in it }.forEach {
            val key = it.substringBefore('=').substringBefore(':')
            val value = it.substringAfter('=')
            when (it.substringBefore('=').substringAfter(':', "s")) {
                "b" -> intent.putExtra(key, value.toBooleanStrict())
                "i" -> intent.putExtra(key, value.toInt())
                "l" -> intent.putExtra(key, value.toLong())
                "f" -> intent.putExtra(key, value.toFloat())
                "d" -> intent.putExtra(key, value.toDouble())
                else -> intent.putExtra(key, value)
            }
        }

    /** The app's activity for an intent, as Android resolves an action or a link: the best match of the intent filters. */
    private fun resolve(intent: Intent): Boolean {
        if (intent.component != null) return true
        val found = app.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        println("== $intent resolves to ${found.map { it.activityInfo.name }.ifEmpty { "another app" }}")
        found.firstOrNull()?.let { intent.setClassName(app, it.activityInfo.name) }
        return found.isNotEmpty()
    }

    private fun extras(intent: Intent) = intent.extras?.let { e -> e.keySet().associateWith { e.get(it) } } ?: ""

    private fun launch(intent: Intent, wantsResult: Boolean) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        println("== start ${cls.name} ${extras(intent)}")
        val under = stack.lastOrNull()
        // NEW_TASK with CLEAR_TASK: Android finishes every screen of the task, which then go as a finishing one beneath does.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { ReflectionHelpers.setField(it.get(), "mFinished", true) }
        if (under !in stopped) under?.pause()
        val controller = Robolectric.buildActivity(cls, intent).create()
        if (controller.get().isFinishing) {
            // Android destroys an activity that finishes in its onCreate without starting it.
            println("== finish ${cls.name} in onCreate")
            controller.destroy()
            under?.let { result(controller, wantsResult, it).resume() }
        } else {
            controller.start().postCreate(null).resume().visible().topActivityResumed(true)
            // As on Android, the one beneath stops (finishing, is destroyed) only once the new one is idle: its first frame laid out
            // and its queued messages (the core's first state) handled.
            passTime(0.5)
            if (under !in stopped) under?.stop()
            for (gone in stack.filter { it.get().isFinishing }.asReversed()) {
                println("== finish ${gone.get().javaClass.name}")
                stack.remove(gone.destroy())
            }
            stack.add(controller)
            if (wantsResult) forResult.add(controller.get())
        }
        settle()
    }

    /** Lets the main looper run while time passes, then does what the host does with started and finished activities. */
    private fun settle() {
        passTime(5.0)
        // Android answers a request for what it no longer asks at once (once a settle: an app that asks again in its answer waits for the next).
        if (stack.isNotEmpty() && Person.answerUnasked(onScreen())) passTime(5.0)
        while (true) {
            // The first one started first: each one that a step starts goes over the one before, so the last is on top, as on Android.
            val next = ReflectionHelpers.getField<MutableList<ShadowActivity.IntentForResult>>(
                Shadow.extract(ShadowInstrumentation.getInstrumentation()), "startedActivitiesForResults").removeFirstOrNull()
            if (next != null) {
                // Android's permission dialog, which a request starts: printed with the screen ("Android asks for").
                if (next.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS") continue
                // An intent that resolves to another app: it shows over the app's screen, which pauses and stops under it.
                if (resolve(next.intent)) return launch(next.intent, next.requestCode >= 0)
                Person.leave(stack.last(), next.intent)
                continue
            }
            val top = stack.lastOrNull() ?: return alone?.let { coreLog(); println("== another app shows ${it.action} ${it.dataString.orEmpty()} over none of the app's screens: back leaves it") }
                ?: run { coreLog(); println("== no activity on screen") }
            if (top.get().isFinishing) {
                println("== finish ${top.get().javaClass.name}")
                // The app's last screen, stopped under another app that it opened: Android destroys it, and the other app stays on top.
                if (stack.size == 1) Person.away(top.get())?.let { alone = it; stack.removeAt(0).destroy(); continue }
                // As on Android: it pauses, the one beneath restarts and resumes, and only then does it stop (the app stays started).
                top.pause()
                stack.removeAt(stack.size - 1)
                stack.lastOrNull()?.let { result(top, top.get() in forResult, it.restart()).resume() }
                top.stop().destroy()
                // An activity may recreate itself for the result (a picked language): Robolectric's rebuild waits for the
                // new window's first frame, which a paused choreographer never draws without time passing, so frames run
                // unpaused while the screen under settles.
                ShadowChoreographer.setPaused(false)
                passTime(5.0)
                ShadowChoreographer.setPaused(true)
                continue
            }
            break
        }
        Person.away(stack.last().get())?.let { coreLog(); return println("== another app shows ${it.action} ${it.dataString.orEmpty()} over ${stack.last().get().javaClass.name}: back returns") }
        print(stack.last().get())
    }

    /** Hands the result of an activity started for one to the activity under it, as Android does before resuming that. */
    private fun result(done: ActivityController<out Activity>, wanted: Boolean, to: ActivityController<out Activity>) = to.also {
        val shadow = shadowOf(done.get())
        if (wanted) shadowOf(to.get()).receiveResult(done.get().intent, shadow.resultCode, shadow.resultIntent)
    }

    /**
     * Runs the main looper while time passes (in half-second steps), so that delays (animations, timers) run out; `wait:`
     * lets more real time pass too, for work on the app's own threads (a robot's discovery and setup on the network).
     */
    private fun passTime(seconds: Double, realMillis: Long = 20) = repeat((seconds * 2).toInt()) {
        Thread.sleep(realMillis)
        stack.lastOrNull()?.let { windows(it.get()).forEach(::frames) }
        // A native library that this machine lacks (the WebRTC engine's, for live view) ends the task that loads it; the run goes on.
        try { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) } catch (e: UnsatisfiedLinkError) { println("!! ${e.message}") }
    }

    private fun windows(activity: Activity) = Person.windows(activity)

    private val framed = java.util.WeakHashMap<View, Unit>()

    /**
     * While a view leaves the window (a leaving fragment's fade), the display draws the window at each of its frames
     * (Robolectric's frames lay it out but draw nothing), so the leave runs on as time passes: it ends, and the fragment goes, before the next step.
     */
    private fun frames(root: View) = framed.getOrPut(root) {
        root.viewTreeObserver.addOnPreDrawListener {
            if (root.width > 0 && Person.views(root).any { it is ViewGroup && !ReflectionHelpers.getField<List<View>?>(it, "mTransitioningViews").isNullOrEmpty() }) drawNow(root)
            true
        }
    }

    /** Sends a broadcast as Android does, to the receiver class (`.name` or a full name) or to an action's receivers. */
    private fun broadcast(arg: String) {
        val target = arg.substringBefore(',')
        val intent = if (runCatching { Class.forName(className(target)) }.isSuccess) {
            Intent().setClassName(app, className(target))
        } else {
            Intent(target)
        }
        putExtras(intent, arg.substringAfter(',', ""))
        println("== broadcast $intent ${extras(intent)}")
        app.sendBroadcast(intent)
    }

    /** Asks the core stand-in to show a component through the app's NavigationHandler, as the core does. */
    private fun navigate(type: String, payload: String) {
        val method = runCatching {
            Class.forName("com.ixvetix.corejni.CoreJni").getMethod("navigate", String::class.java, String::class.java)
        }.getOrNull() ?: return println("!! the core stand-in has no CoreJni.navigate(String, String)")
        method.invoke(null, type, payload)
    }

    private fun print(activity: Activity) {
        endAnimations(activity)
        coreLog()
        println("== screen: ${activity.javaClass.name}")
        val windows = windows(activity)
        windows.forEach { root ->
            if (root !== windows.first()) println("== window over it:")
            dump(root, 1)
        }
        Person.asked(activity)?.let { println("== Android asks for ${it.requestedPermissions.joinToString()}: allow or deny") }
        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).activeNotifications.forEach {
            val extras = it.notification.extras
            val actions = it.notification.actions.orEmpty().joinToString("") { a -> " [${a.title}]" }
            println("== notification ${it.id}: \"${extras.getCharSequence(Notification.EXTRA_TITLE)}\" \"${extras.getCharSequence(Notification.EXTRA_TEXT)}\"$actions")
        }
        // A toast with a view of its own (no text set) shows that view's texts.
        if (ShadowToast.shownToastCount() > toasts) println("== toast: \"${ShadowToast.getTextOfLatestToast()
            ?: ShadowToast.getLatestToast()?.view?.let { v -> Person.views(v).mapNotNull { (it as? TextView)?.text?.takeIf { t -> t.isNotEmpty() } }.joinToString(" ") }}\"")
        toasts = ShadowToast.shownToastCount()
        val decor = windows.first()
        if (decor.width > 0 && decor.height > 0) {
            val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            windows.forEach { root ->
                val params = root.layoutParams as? WindowManager.LayoutParams
                if (params != null && root !== decor && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                    canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
                }
                // Placed as the window manager places a window: by its gravity on the screen.
                val at = Rect()
                Gravity.apply(params?.gravity ?: 0, root.width, root.height, Rect(0, 0, decor.width, decor.height), at)
                canvas.save()
                canvas.translate(at.left.toFloat(), at.top.toFloat())
                root.draw(canvas)
                canvas.restore()
            }
            val file = File(System.getProperty("start.out", "target/screens"), "screen-${shot++}.png")
            file.parentFile.mkdirs()
            FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== png: ${file.absolutePath}")
        }
    }

    /**
     * Runs the views' animations (a fragment's fade) to their end, as the display's frames would: such an
     * animation starts when its view is first drawn and ends when drawn after its duration, and then a
     * leaving fragment's view is let go. Only this command draws, so it draws the windows at the time now.
     */
    private fun endAnimations(activity: Activity) = repeat(2) {
        windows(activity).filter { it.width > 0 && it.height > 0 }.forEach(::drawNow)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Draws a window at the time now, as a display frame does (an attached window only). */
    private fun drawNow(root: View) {
        ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(root, "mAttachInfo") ?: return, "mDrawingTime", SystemClock.uptimeMillis())
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    /** The core's log since the last screen: the commands and arguments that the app handed it, a session's answers. */
    private fun coreLog() {
        ShadowLog.getLogsForTag("core").drop(logged).forEach { println("== core: ${it.msg}") }
        logged = ShadowLog.getLogsForTag("core").size
    }

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = if (v.id != View.NO_ID && v.id ushr 24 != 0) runCatching { "@id/" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val state = (v as? android.widget.CompoundButton)?.let { if (it.isChecked) " [on]" else " [off]" } ?: ""
        println("  ".repeat(depth) + v.javaClass.name + (if (id.isEmpty()) "" else " $id") + text + state)
        if (v is ViewRootForTest) compose(v.semanticsOwner.unmergedRootSemanticsNode, depth + 1)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    private fun compose(node: SemanticsNode, depth: Int) {
        Person.text(node)?.let {
            println("  ".repeat(depth) + "compose \"$it\"")
        }
        node.children.forEach { compose(it, depth + 1) }
    }
}
