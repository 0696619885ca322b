package com.ixvetix.home

import android.app.Activity
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ContentProvider
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowView
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.util.ReflectionHelpers
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import kotlin.concurrent.thread

/**
 * The app's process starts on the device: none of an earlier run's state that the test JVM keeps, and Android creates the
 * content providers that the manifest names (ML Kit's context, for robot setup's QR code scanner), which Robolectric leaves to the test.
 */
fun startProcess(app: android.app.Application) {
    // A new process has no ML Kit context yet; the test JVM keeps an earlier run's.
    com.google.mlkit.common.sdkinternal.MlKitContext::class.java.declaredFields
        .filter { it.type == com.google.mlkit.common.sdkinternal.MlKitContext::class.java }
        .forEach { it.isAccessible = true; it.set(null, null) }
    // Nor a click behind it (SingleClickHelper's last one).
    ReflectionHelpers.setField(com.ixvetix.common.ui.utils.SingleClickHelper, "lastClickMillis", 0L)
    // Nor another run's renderer choice: a device with OpenGL ES 3.0 (below) starts on the native renderer.
    ReflectionHelpers.setStaticField(com.ixvetix.home.util.RendererUtils::class.java, "isExternalImageTextureSupported", true)
    ReflectionHelpers.setStaticField(com.ixvetix.home.util.RendererUtils::class.java, "nativeRendererEnabled", true)
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers?.forEach {
        Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
    }
    // Nor an earlier run's application, which IRUtils keeps (it takes the first one given: one per process), counting itself in the foreground.
    ReflectionHelpers.setStaticField(com.ixvetix.home.util.IRUtils::class.java, "appReference", java.lang.ref.WeakReference(app))
    // The device has OpenGL ES 3.0, which the map renderer needs (Robolectric's device reports none).
    shadowOf(app.getSystemService(ActivityManager::class.java)).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x30000 })
}

/** A copy of a core data file (a test resource) with [change] made, for a job test's run: its path. */
fun changedData(name: String, change: org.json.JSONObject.() -> Unit): String =
    java.io.File.createTempFile(name.substringAfterLast('/').substringBefore('.'), ".json").apply {
        deleteOnExit()
        writeText(org.json.JSONObject(LauncherRun::class.java.classLoader!!.getResource(name)!!.readText()).apply(change).toString())
    }.path

/**
 * A job test's run of the app as the start command runs it: the launcher with a core data file
 * (a test resource) whose splash completes with 0 (home) or the code given, the screens that each one starts, and
 * what a person does there ([Person], which the start command's steps use too).
 */
class LauncherRun @JvmOverloads constructor(data: String, splash: Int = 0) : AutoCloseable {
    private val started = ArrayList<ActivityController<out Activity>>()
    private val networks = ArrayList<AutoCloseable>()
    val top: Activity get() = started.last().get()

    init {
        System.setProperty("core.data", data)
        System.setProperty("core.complete.SplashViewModel", "$splash")
        val app = RuntimeEnvironment.getApplication()
        startProcess(app)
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
        // Android answers a request for what it no longer asks at once (once a settle: an app that asks again in its answer waits for the next).
        if (Person.answerUnasked(top)) repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        // The display draws the windows as time passes: what moves as it is drawn (a scroller's slide, as the side menu's) moves on.
        repeat(2) {
            windows().filter { it.width > 0 && it.height > 0 }.forEach { it.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(it.width, it.height, android.graphics.Bitmap.Config.ARGB_8888))) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        // A screen started for a result that finished, starting nothing, hands it to the one below, which is on top again.
        val done = started.last()
        val next = shadowOf(top).nextStartedActivity
        if (next == null && done.get().isFinishing && started.size > 1 && runCatching {
                shadowOf(started[started.size - 2].get()).receiveResult(done.intent, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent)
            }.isSuccess) return started.removeAt(started.size - 1).pause().stop().destroy().let { settle() }
        next?.also { i -> if (i.component == null) top.packageManager.resolveActivity(i, 0)?.activityInfo?.let { i.setClassName(it.packageName, it.name) } }
            ?.let { if (it.component != null) open(it) else if (it.action != "android.content.pm.action.REQUEST_PERMISSIONS") Person.leave(done, it) }
    }

    /** The windows of the top screen, the one on top last. */
    fun windows(): List<View> = Person.windows(top)

    /** The shown view with this text, in the top window first. */
    fun find(text: String): View? = Person.find(top, text) as? View

    /** Taps the view or Compose node with this text, `@id/name` or `Class#n` (see [Person.find]) as a person does. */
    fun click(what: String) = Person.click(top, what).also { settle() }

    fun clickId(id: Int) = click("@id/" + top.resources.getResourceEntryName(id))

    /** The Compose node with this text, in the top window first. */
    fun composeNode(text: String): SemanticsNode? = Person.find(top, text) as? SemanticsNode

    fun clickCompose(text: String) = click(text)

    /** Whether [view] is drawn over the rest of the screen's content: each of its parents draws it last of what it shows (empty touch areas aside). */
    fun drawnOnTop(view: View): Boolean = generateSequence(view) { it.parent as? View }.takeWhile { it.id != android.R.id.content }
        .all { v -> (v.parent as ViewGroup).let { p -> (0 until p.childCount).map(p::getChildAt).last { it.isShown && (it as? ViewGroup)?.childCount != 0 } === v } }


    fun type(what: String, text: String) = Person.type(top, what, text).also { settle() }

    fun back() = Person.back(top).also { settle() }

    /** The person presses the phone's Home button: the screens (this run leaves those under the top one running) stop, the app is in the background. */
    fun home() = started.forEach { it.pause().stop() }.let { settle() }

    /** The person comes back to the app after [home]: its top screen restarts and resumes. */
    fun reopen() = started.last().restart().resume().let { settle() }

    fun toggle(label: String) = Person.toggle(top, label).also { settle() }

    fun touch(x: Float, y: Float, times: Int = 1) = Person.touch(top, x, y, times).also { settle() }

    fun push(json: String) = Person.push(json).also { settle() }

    fun notification(title: String) = Person.notification(title).also { settle() }

    fun permission(allow: Boolean) = Person.answer(top, allow).also { settle() }

    /** On the app's page of Android's settings the person turns on these permissions (see [Person.grant]). */
    fun grant(permissions: String) = Person.grant(top, permissions).also { settle() }

    /** The person joins that network in the phone's settings and comes back; a robot there answers discovery (see [Person.joinWifi]). */
    fun joinWifi(ssid: String, robot: String? = null) = networks.add(Person.joinWifi(started.last(), ssid, robot)).also { settle() }

    override fun close() {
        networks.forEach { it.close() }
        System.clearProperty("core.data")
        System.clearProperty("core.complete.SplashViewModel")
    }
}

/** A step that a person can't take on the screen as it is (nothing shows that, or it is disabled); the start command prints it. */
class CantDo(message: String) : IllegalStateException(message)

/**
 * What a person does with the phone, for the job tests (LauncherRun) and the start command (StartApp) alike. A person's
 * taps are a second or more apart on the wall clock (some screens time them with it: SingleClickHelper), they tap only
 * enabled controls on top and on the screen, and they scroll a list to an item below the screen before they tap it.
 */
object Person {
    private val app get() = RuntimeEnvironment.getApplication()
    private var lastTap = 0L
    private val answered = java.util.WeakHashMap<Any, Unit>()

    private fun pace() {
        val wait = lastTap + 1100 - System.currentTimeMillis()
        if (wait > 0) Thread.sleep(wait)
        lastTap = System.currentTimeMillis()
    }

    /** The activity's windows, the top one last: its own, then the dialogs and sheets shown over it. */
    fun windows(activity: Activity): List<View> = listOf(activity.window.decorView) +
        ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").filter { w ->
            w !== activity.window.decorView && w.isShown && generateSequence(w.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }
        }

    fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequence {
        yield(node)
        node.children.forEach { yieldAll(nodes(it)) }
    }

    fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")

    /**
     * The shown view (top window first) with that text or hint, `@id/name` (the one on top where screens stack, on the screen
     * rather than on a page beside it), or `Class#n` (the n-th shown view of that class, for a control with neither text nor
     * id), else the Compose node with that text.
     */
    fun find(activity: Activity, what: String, among: List<View> = windows(activity)): Any? = among.asReversed().firstNotNullOfOrNull { root ->
        val kind = Regex("([\\w.]+)#(\\d+)").matchEntire(what)
        when {
            what.startsWith("@id/") -> root.resources.getIdentifier(what.substring(4), "id", app.packageName).takeIf { it != 0 }
                ?.let { id -> views(root).filter { it.id == id && it.isShown }.sortedBy { !middleShown(it) }.toList() }?.let { all -> all.firstOrNull { !covered(it) } ?: all.firstOrNull() }
            kind != null -> views(root).filter { it.isShown && kind.groupValues[1] in listOf(it.javaClass.simpleName, it.javaClass.name) }
                .elementAtOrNull(kind.groupValues[2].toInt() - 1)
            else -> views(root).firstOrNull { v -> v.isShown && (v as? TextView)?.let { it.text.toString() == what || it.hint?.toString() == what } == true }
        } ?: views(root).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.firstOrNull { text(it) == what }
    }

    /**
     * As [find] in the windows that a person's touch reaches (the top one, and under it only where a window lets touches
     * through, as a popup does; not the screen under a dialog or sheet), scrolling the top window's lists down a page at a
     * time (views and Compose), and where none goes further its lists that scroll sideways a page along, until it shows.
     */
    fun reach(activity: Activity, what: String): Any {
        if (asked(activity) != null) throw CantDo("Android's permission dialog is on top: allow or deny")
        repeat(20) {
            val windows = windows(activity)
            find(activity, what, windows.drop(windows.indexOfLast(::modal).coerceAtLeast(0)))?.let { return it }
            if (find(activity, what, windows) != null) throw CantDo("$what is covered by the window on top")
            if (!scroll(activity) && !scroll(activity, sideways = true)) throw CantDo("nothing shows $what")
        }
        throw CantDo("nothing shows $what")
    }

    /** Whether a window takes the touches outside it too, as a dialog or sheet does (a popup that isn't focusable lets them through). */
    private fun modal(window: View) = (window.layoutParams as? WindowManager.LayoutParams)?.let { params ->
        params.flags and (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0
    } ?: true

    /**
     * Swipes each list of the top window up by a page with a finger (nested scrolling collapses an app bar above it): a list
     * that can go further down, or whose end lies below the screen; [sideways], each list (the innermost, under the finger)
     * that can go further along, a page to the left. False where nothing moved.
     */
    fun scroll(activity: Activity, sideways: Boolean = false): Boolean {
        val root = windows(activity).last()
        fun shown(v: View) = Rect().takeIf { v.getGlobalVisibleRect(it) }
        fun places() = views(root).map { v -> IntArray(2).also(v::getLocationInWindow).let { listOf(it[0] - v.scrollX, it[1] - v.scrollY) } }.toList()
        fun above(v: View) = generateSequence(v.parent as? View) { it.parent as? View }
        val before = places()
        // A finger drags only over a list that shows more of itself than the touch slop (a swipe over less would be a tap).
        val slop = ViewConfiguration.get(root.context).scaledTouchSlop
        val lists = views(root).filter { v -> v.isShown && shown(v).let { it != null && if (sideways) it.width() > 2 * slop && v.canScrollHorizontally(1)
            else it.height() > 2 * slop && (v.canScrollVertically(1) || v.isNestedScrollingEnabled && it.bottom < IntArray(2).also(v::getLocationInWindow)[1] + v.height) } }.toList()
        lists.filter { l -> if (sideways) lists.none { l in above(it) } else above(l).none { it in lists } }.forEach { swipe(root, shown(it)!!, sideways) }
        val lazy = if (sideways) emptyList() else views(root).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { n -> n.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.let { it.value() < it.maxValue() } != false }
            .mapNotNull { n -> n.config.getOrNull(SemanticsActions.ScrollBy)?.action?.let { it to n.size.height } }.toList()
        lazy.forEach { (scrollBy, height) -> scrollBy(0f, height.toFloat()) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // A lazy list composes the items that it scrolled to when the window is next drawn, as the display's frame does.
        if (lazy.isNotEmpty() && root.width > 0) root.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return places() != before || lazy.isNotEmpty()
    }

    /**
     * A finger's swipe up by the height of [area] (in the window [root]), from near its bottom ([sideways]: to the left by its
     * width, from near its right edge), held still before it lifts: no fling.
     */
    private fun swipe(root: View, area: Rect, sideways: Boolean = false) {
        val down = SystemClock.uptimeMillis()
        val from = if (sideways) area.right - area.width() / 8f else area.bottom - area.height() / 8f
        val by = if (sideways) area.width() else area.height()
        fun send(action: Int, moved: Float) = root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
            if (sideways) from - moved else area.exactCenterX(), if (sideways) area.exactCenterY() else from - moved, 0))
            .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        send(MotionEvent.ACTION_DOWN, 0f)
        (1..10).forEach { send(MotionEvent.ACTION_MOVE, by * it / 10f) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        send(MotionEvent.ACTION_MOVE, by.toFloat())
        send(MotionEvent.ACTION_UP, by.toFloat())
    }

    /** Taps what [reach] finds: a view's nearest clickable ancestor (or a list's row, as its list takes it), a node's click. */
    fun click(activity: Activity, what: String) {
        // Android's permission dialog takes the taps while it is up: its own buttons answer it.
        if (asked(activity) != null && what in listOf("Allow", "Don't allow")) return answer(activity, what == "Allow")
        when (val found = reach(activity, what)) {
            is View -> tap(if (found is TextView) onTop(found, what) else found, what)
            is SemanticsNode -> {
                val node = generateSequence(found) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnClick) } ?: throw CantDo("$what takes no tap")
                if (node.config.contains(SemanticsProperties.Disabled)) throw CantDo("$what is disabled")
                pace()
                node.config[SemanticsActions.OnClick].action!!.invoke()
            }
        }
    }

    /**
     * Of the shown views in [found]'s window with that text or hint, the one a person taps: the one whose control (it, or
     * its nearest clickable ancestor: a button, row or tab) lies closest, not a title of the same text in a screen that takes
     * taps as a whole, that nothing drawn later covers (not the screen under the one on top), of those alike the one shown on
     * the screen (not one on a pager's page beside it); where each is covered, [tap] refuses it.
     */
    private fun onTop(found: TextView, what: String): View {
        val all = views(found.rootView).filter { v -> v.isShown && (v as? TextView)?.let { it.text.toString() == what || it.hint?.toString() == what } == true }.toList()
        fun control(v: View) = generateSequence(v) { it.parent as? View }.indexOfFirst { it.isClickable || it.parent is AdapterView<*> }
        return all.filter { control(it) >= 0 && !covered(it) }.minWithOrNull(compareBy<View>({ control(it) }, { !middleShown(it) })) ?: all.firstOrNull { !covered(it) } ?: found
    }

    private fun covered(view: View) = cover(view) != null

    /** Where [text]'s words lie in it (the box of its lines), or null where it shows none. */
    private fun words(text: TextView) = text.layout?.takeIf { text.text.isNotEmpty() }?.let { l ->
        Rect((0 until l.lineCount).minOf { l.getLineLeft(it) }.toInt(), 0, (0 until l.lineCount).maxOf { l.getLineRight(it) }.toInt(), l.height)
            .apply { offset(text.totalPaddingLeft - text.scrollX, text.totalPaddingTop - text.scrollY) }
    }

    /**
     * A view drawn after [view] (a later sibling of it or of a parent) that takes taps or shows something (a background, an
     * image, a text's words, a view that draws itself) where a person aims: the middle of its words where it shows a text
     * (a wide text view may hold them to one side), else its centre. The control that a tap on it reaches, and the views in
     * that, aside.
     */
    private fun cover(view: View): View? {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val aim = (view as? TextView)?.let(::words) ?: Rect(0, 0, view.width, view.height)
        val x = at[0] + aim.centerX()
        val y = at[1] + aim.centerY()
        fun hit(v: View): View? {
            if (!v.isShown) return null
            val box = IntArray(2).also { v.getLocationOnScreen(it) }
            if (x < box[0] || y < box[1] || x >= box[0] + v.width || y >= box[1] + v.height) return null
            val shows = when {
                v.isClickable || v.background.let { it != null && !(it is android.graphics.drawable.ColorDrawable && it.alpha == 0) } -> true
                v is TextView -> words(v)?.contains(x - box[0], y - box[1]) == true
                v is android.widget.ImageView -> v.drawable != null
                else -> v !is ViewGroup && v.javaClass != View::class.java && v !is android.widget.Space
            }
            return if (shows) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { hit(g.getChildAt(it)) } }
        }
        return generateSequence(target(view)) { it.parent as? View }.firstNotNullOfOrNull { v ->
            val parent = v.parent as? ViewGroup ?: return@firstNotNullOfOrNull null
            (parent.indexOfChild(v) + 1 until parent.childCount).firstNotNullOfOrNull { hit(parent.getChildAt(it)) }
        }
    }

    /** Whether the view's middle lies inside each of its parents as they are scrolled, up to its window's edges. */
    private fun middleShown(view: View): Boolean {
        var x = view.width / 2f
        var y = view.height / 2f
        var v = view
        while (true) {
            val parent = v.parent as? View ?: return true
            x += v.left + v.translationX - parent.scrollX
            y += v.top + v.translationY - parent.scrollY
            if (x < 0 || y < 0 || x > parent.width || y > parent.height) return false
            v = parent
        }
    }

    /** The view that a tap on [view] reaches: it or its nearest clickable ancestor (or a list's row). */
    private fun target(view: View) = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable || it.parent is AdapterView<*> } ?: view

    private fun tap(view: View, what: String) {
        val tap = target(view)
        if (!tap.isEnabled) throw CantDo("$what is disabled")
        tap.requestRectangleOnScreen(Rect(0, 0, tap.width, tap.height), true)
        // The scroll (and an app bar that it collapses) is laid out and drawn as time passes, before the person looks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        tap.rootView.takeIf { it.width > 0 }?.let { it.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(it.width, it.height, android.graphics.Bitmap.Config.ARGB_8888))) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // A person can't touch what a view on top of it (a screen or view over it) hides.
        cover(view)?.let { over ->
            throw CantDo("$what is covered by " + (runCatching { "@id/" + over.resources.getResourceEntryName(over.id) }.getOrNull() ?: over.javaClass.name))
        }
        // A scrolling parent brought it up where it could; what shows its middle beyond the screen's edge, where nothing
        // scrolls it from, a person can't tap. (Only real graphics, as the start command's, measure texts as a phone does.)
        if (ShadowView.useRealGraphics() && !middleShown(view)) throw CantDo("$what is off screen")
        pace()
        val list = tap.parent as? AdapterView<*>
        if (list == null || tap.isClickable) tap.performClick()
        else list.getPositionForView(tap).let { list.performItemClick(tap, it, list.getItemIdAtPosition(it)) }
    }

    /** Taps the switch (or check box) in the row of that label. */
    fun toggle(activity: Activity, label: String) {
        reach(activity, label)
        // Of the views that show the label, the one whose row (nearest ancestor with a switch) is closest.
        val switch = windows(activity).asReversed().asSequence().flatMap { views(it) }.filter { (it as? TextView)?.text?.toString() == label && it.isShown }
            .mapNotNull { v -> generateSequence(v) { it.parent as? View }.withIndex().firstNotNullOfOrNull { (up, row) -> views(row).firstOrNull { it is CompoundButton && it.isShown }?.let { up to it } } }
            .minByOrNull { it.first }?.second ?: throw CantDo("the row of $label has no switch")
        tap(switch, label)
    }

    /** Types into the text field with that id, text or hint. */
    fun type(activity: Activity, what: String, text: String) {
        val field = reach(activity, what) as? EditText ?: throw CantDo("no text field: $what")
        if (!field.isEnabled) throw CantDo("$what is disabled")
        field.setText(text)
    }

    /** Presses the keyboard's action key (the field's IME action, e.g. Go) in the text field with that id, text or hint. */
    fun enter(activity: Activity, what: String) {
        val field = reach(activity, what) as? EditText ?: throw CantDo("no text field: $what")
        field.onEditorAction(field.imeOptions and android.view.inputmethod.EditorInfo.IME_MASK_ACTION)
    }

    /** The app's screens that another app shows over, each with its controller and the intent that the other app shows. */
    private val away = java.util.WeakHashMap<Activity, Pair<ActivityController<out Activity>, Intent>>()

    /** The app's screen started an intent that resolves to another app: that app shows, and the screen pauses and stops under it until [back]. */
    fun leave(screen: ActivityController<out Activity>, intent: Intent) {
        away[screen.get()] = screen to intent
        screen.pause().stop()
    }

    /** The intent of the other app that shows over the activity, or null. */
    fun away(activity: Activity) = away[activity]?.second

    /**
     * Back from another app returns to the app's screen (restarted; where it started the other app for a result, Android hands
     * it that result, cancelled, before it resumes); else it goes to the top window as the key:
     * Android's permission dialog is cancelled (the app gets the request's result, what isn't granted denied), a dialog or
     * sheet is cancelled, else the activity's own onBackPressed runs (the app does not opt in to the new back callback).
     */
    fun back(activity: Activity) {
        away.remove(activity)?.let { (screen, intent) ->
            screen.restart()
            val started = ReflectionHelpers.callInstanceMethod<Any>(Shadow.extract(ShadowInstrumentation.getInstrumentation()),
                "getTargetAndRequestCodeForIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, intent))
            if (ReflectionHelpers.getField<Int>(started, "requestCode") >= 0) shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null)
            screen.resume(); return
        }
        asked(activity)?.let { return respond(activity, it) }
        val top = windows(activity).last()
        pace()
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
    }

    /** Touches the top window at a point (pixels) that many times in quick succession, as a finger taps. */
    fun touch(activity: Activity, x: Float, y: Float, times: Int) {
        if (asked(activity) != null) throw CantDo("Android's permission dialog is on top: allow or deny")
        val window = windows(activity).last()
        pace()
        repeat(times) {
            val down = SystemClock.uptimeMillis()
            window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80))
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80))
        }
    }

    /**
     * Taps a shown notification by its title (its content intent; Android then cancels an auto-cancel one), or the action
     * button with that title (its intent), as the notification shade does.
     */
    fun notification(title: String) {
        val manager = app.getSystemService(NotificationManager::class.java)
        val shown = manager.activeNotifications
        shown.firstNotNullOfOrNull { n -> n.notification.actions?.firstOrNull { it.title?.toString() == title } }?.let {
            return it.actionIntent?.send() ?: throw CantDo("the button $title does nothing: it has no intent")
        }
        val hit = shown.firstOrNull { it.notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == title }
            ?: throw CantDo("no notification or action shows $title")
        hit.notification.contentIntent?.send() ?: throw CantDo("notification $title takes no tap")
        if (hit.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(hit.tag, hit.id)
    }

    /** Hands a push message (its data entries as JSON) to the app's push messaging service, as the messaging library does. */
    fun push(json: String) {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val service = app.packageManager.queryIntentServices(intent, 0).firstOrNull()?.serviceInfo
            ?: throw CantDo("the manifest declares no service for com.google.firebase.MESSAGING_EVENT")
        val message = Class.forName("com.google.firebase.messaging.RemoteMessage")
        val data = JSONObject(json).let { o -> Bundle().apply { o.keys().forEach { putString(it, o.get(it).toString()) } } }
        val controller = Robolectric.buildService(Class.forName(service.name).asSubclass(Service::class.java), intent).create()
        controller.get().javaClass.getMethod("onMessageReceived", message).invoke(controller.get(), message.getConstructor(Bundle::class.java).newInstance(data))
        controller.destroy()
    }

    /** The request for permissions that the activity made and that Android has not answered yet. */
    private fun request(activity: Activity) = shadowOf(activity).lastRequestedPermission?.takeIf { it !in answered }

    private fun granted(permission: String) = app.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    /** Each permission's denials in Android's dialog, for this run's app (its install): denied twice, it is refused for good. */
    private val denials = java.util.WeakHashMap<Any, HashMap<String, Int>>()
    private fun denials() = denials.getOrPut(app) { HashMap() }
    private fun refused(permission: String) = (denials()[permission] ?: 0) >= 2

    /**
     * The permissions that the activity asked Android for and that the person has not answered yet (Android's dialog): a
     * request for only what is granted or refused for good shows no dialog ([answerUnasked]).
     */
    fun asked(activity: Activity) = request(activity)?.takeIf { r -> r.requestedPermissions.any { !granted(it) && !refused(it) } }

    /**
     * As Android 11 and later: a request for only what is granted or refused for good (denied twice) is answered at once,
     * without the dialog, what isn't granted denied. True where there was one to answer.
     */
    fun answerUnasked(activity: Activity): Boolean {
        if (asked(activity) != null) return false
        return request(activity)?.let { respond(activity, it, pace = false) } != null
    }

    /**
     * Answers Android's permission dialog: the permissions are granted or denied (once denied, the app may show why it
     * asks: shouldShowRequestPermissionRationale; denied a second time, Android refuses it for good, as Android 11 and
     * later: no rationale, and no dialog for it again), and the dialog, which the request started for a result, hands the
     * app its result as the system does; that ends the request, so a later request shows the dialog again.
     */
    fun answer(activity: Activity, allow: Boolean) {
        val asked = asked(activity) ?: throw CantDo("Android asks for no permission")
        // The dialog asks for what is neither granted nor refused for good.
        val permissions = asked.requestedPermissions.filter { !granted(it) && !refused(it) }.toTypedArray()
        if (allow) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
        permissions.forEach {
            val denied = if (allow) 0 else (denials()[it] ?: 0) + 1
            denials()[it] = denied
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, denied == 1)
        }
        respond(activity, asked)
    }

    /**
     * On the app's own page of Android's settings (ACTION_APPLICATION_DETAILS_SETTINGS for its package, shown over the
     * activity) the person turns on these permissions (comma-separated; `ACCESS_FINE_LOCATION` is
     * `android.permission.ACCESS_FINE_LOCATION`): granted, and no longer refused for good.
     */
    fun grant(activity: Activity, permissions: String) {
        val page = away(activity)
        if (page?.action != android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS || page.data?.schemeSpecificPart != app.packageName) {
            throw CantDo("the app's page of Android's settings is not showing")
        }
        val names = permissions.split(',').map { it.trim() }.map { if ('.' in it) it else "android.permission.$it" }
        shadowOf(app).grantPermissions(*names.toTypedArray())
        names.forEach { denials().remove(it) }
    }

    /** The dialog's result for the request, as the system hands it: each permission granted or denied as it stands now. */
    private fun respond(activity: Activity, request: org.robolectric.shadows.ShadowActivity.PermissionsRequest, pace: Boolean = true) {
        answered[request] = Unit
        val permissions = request.requestedPermissions
        if (pace) pace()
        val dialog = ReflectionHelpers.callInstanceMethod<Intent>(activity.packageManager, "buildRequestPermissionsIntent",
            ReflectionHelpers.ClassParameter.from(Array<String>::class.java, permissions))
        val answer = Intent().putExtra(ReflectionHelpers.getStaticField<String>(PackageManager::class.java, "EXTRA_REQUEST_PERMISSIONS_NAMES"), permissions)
            .putExtra(ReflectionHelpers.getStaticField<String>(PackageManager::class.java, "EXTRA_REQUEST_PERMISSIONS_RESULTS"),
                IntArray(permissions.size) { if (granted(permissions[it])) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, answer)
    }

    /**
     * Joins the phone to a Wi-Fi network in its settings (the network's DHCP gives it this machine's loopback address)
     * and brings the person back to the screen; where a robot is given, it answers discovery on that network with its
     * JSON until closed. Then Android tells the app of the scan and the connection.
     */
    fun joinWifi(screen: ActivityController<out Activity>, ssid: String, robot: String?): AutoCloseable {
        val wifi = shadowOf(app.getSystemService(WifiManager::class.java))
        val here = InetAddress.getLoopbackAddress()
        val address = (0..3).sumOf { (here.address[it].toInt() and 0xFF) shl (8 * it) }
        wifi.setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid) })
        wifi.setDhcpInfo(DhcpInfo().apply { ipAddress = address; gateway = address; netmask = 0x00FFFFFF })
        wifi.setScanResults(listOf(ShadowScanResult.newInstance(ssid, "02:00:00:00:00:01", "", -40, 2437)))
        val socket = DatagramSocket(null).apply { reuseAddress = true }
        if (robot != null) {
            socket.bind(InetSocketAddress(here, 5678))
            val answer = JSONObject(robot).put("networkAddress", JSONObject().put("host", here.hostAddress)).toString().toByteArray()
            thread(isDaemon = true) {
                val asked = DatagramPacket(ByteArray(64), 64)
                while (runCatching { socket.receive(asked) }.isSuccess) socket.send(DatagramPacket(answer, answer.size, asked.socketAddress))
            }
        }
        // Back from the phone's Wi-Fi settings (the screen stopped under them where the app opened them).
        if (away.remove(screen.get()) == null) screen.pause().stop()
        screen.restart().resume()
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)))
        return socket
    }
}
