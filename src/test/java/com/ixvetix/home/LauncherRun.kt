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
import android.view.ViewGroup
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

/** Android creates the content providers that the manifest names as the app's process starts (ML Kit's context, C2's scanner); Robolectric leaves them to the test. */
fun installProviders(app: android.app.Application) {
    // A new process has no ML Kit context yet; the test JVM keeps an earlier run's.
    com.google.mlkit.common.sdkinternal.MlKitContext::class.java.declaredFields
        .filter { it.type == com.google.mlkit.common.sdkinternal.MlKitContext::class.java }
        .forEach { it.isAccessible = true; it.set(null, null) }
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers?.forEach {
        Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
    }
}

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
        // A new process starts with no click behind it; the test JVM keeps SingleClickHelper's last one.
        ReflectionHelpers.setField(com.ixvetix.common.ui.utils.SingleClickHelper, "lastClickMillis", 0L)
        // Nor with another run's renderer choice: a device with OpenGL ES 3.0 (below) starts on the native renderer.
        ReflectionHelpers.setStaticField(com.ixvetix.home.util.RendererUtils::class.java, "isExternalImageTextureSupported", true)
        ReflectionHelpers.setStaticField(com.ixvetix.home.util.RendererUtils::class.java, "nativeRendererEnabled", true)
        System.setProperty("core.data", data)
        System.setProperty("core.complete.SplashViewModel", "$splash")
        val app = RuntimeEnvironment.getApplication()
        installProviders(app)
        // Nor with an earlier run's application, which IRUtils keeps (it takes the first one given: one per process), counting itself in the foreground.
        ReflectionHelpers.setStaticField(com.ixvetix.home.util.IRUtils::class.java, "appReference", java.lang.ref.WeakReference(app))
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

    fun toggle(label: String) = Person.toggle(top, label).also { settle() }

    fun touch(x: Float, y: Float, times: Int = 1) = Person.touch(top, x, y, times).also { settle() }

    fun push(json: String) = Person.push(json).also { settle() }

    fun notification(title: String) = Person.notification(title).also { settle() }

    fun permission(allow: Boolean) = Person.answer(top, allow).also { settle() }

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
     * The shown view (top window first) with that text or hint, `@id/name` (the one on top where screens stack), or `Class#n`
     * (the n-th shown view of that class, for a control with neither text nor id), else the Compose node with that text.
     */
    fun find(activity: Activity, what: String): Any? = windows(activity).asReversed().firstNotNullOfOrNull { root ->
        val kind = Regex("([\\w.]+)#(\\d+)").matchEntire(what)
        when {
            what.startsWith("@id/") -> root.resources.getIdentifier(what.substring(4), "id", app.packageName).takeIf { it != 0 }
                ?.let { id -> views(root).filter { it.id == id && it.isShown }.toList() }?.let { all -> all.firstOrNull { !covered(it) } ?: all.firstOrNull() }
            kind != null -> views(root).filter { it.isShown && kind.groupValues[1] in listOf(it.javaClass.simpleName, it.javaClass.name) }
                .elementAtOrNull(kind.groupValues[2].toInt() - 1)
            else -> views(root).firstOrNull { v -> v.isShown && (v as? TextView)?.let { it.text.toString() == what || it.hint?.toString() == what } == true }
        } ?: views(root).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.firstOrNull { text(it) == what }
    }

    /** As [find], scrolling the top window's lists down a page at a time (views and Compose) until it shows. */
    fun reach(activity: Activity, what: String): Any {
        if (asked(activity) != null) throw CantDo("Android's permission dialog is on top: allow or deny")
        repeat(20) { find(activity, what)?.let { return it }; if (!scroll(activity)) throw CantDo("nothing shows $what") }
        throw CantDo("nothing shows $what")
    }

    /**
     * Swipes each list of the top window up by a page with a finger (nested scrolling collapses an app bar above it): a list
     * that can go further down, or whose end lies below the screen; false where nothing moved.
     */
    fun scroll(activity: Activity): Boolean {
        val root = windows(activity).last()
        fun shown(v: View) = Rect().also { v.getGlobalVisibleRect(it) }
        fun places() = views(root).map { IntArray(2).also(it::getLocationInWindow)[1] - it.scrollY }.toList()
        val before = places()
        val lists = views(root).filter { it.isShown && (it.canScrollVertically(1) || it.isNestedScrollingEnabled && shown(it).bottom < IntArray(2).also(it::getLocationInWindow)[1] + it.height) }.toList()
        lists.filter { l -> generateSequence(l.parent as? View) { it.parent as? View }.none { it in lists } }.forEach { swipe(root, shown(it)) }
        val lazy = views(root).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { n -> n.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)?.let { it.value() < it.maxValue() } != false }
            .mapNotNull { n -> n.config.getOrNull(SemanticsActions.ScrollBy)?.action?.let { it to n.size.height } }.toList()
        lazy.forEach { (scrollBy, height) -> scrollBy(0f, height.toFloat()) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // A lazy list composes the items that it scrolled to when the window is next drawn, as the display's frame does.
        if (lazy.isNotEmpty() && root.width > 0) root.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return places() != before || lazy.isNotEmpty()
    }

    /** A finger's swipe up by the height of [area] (in the window [root]), from near its bottom, held still before it lifts: no fling. */
    private fun swipe(root: View, area: Rect) {
        val down = SystemClock.uptimeMillis()
        val from = area.bottom - area.height() / 8f
        fun send(action: Int, y: Float) = root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, area.exactCenterX(), y, 0))
            .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        send(MotionEvent.ACTION_DOWN, from)
        (1..10).forEach { send(MotionEvent.ACTION_MOVE, from - area.height() * it / 10f) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        send(MotionEvent.ACTION_MOVE, from - area.height())
        send(MotionEvent.ACTION_UP, from - area.height())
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
     * Of the shown views in [found]'s window with that text or hint, the one a person taps: a control of its own (not a
     * title of the same text) that nothing drawn later covers (not the screen under the one on top), else the first one.
     */
    private fun onTop(found: TextView, what: String): View {
        val all = views(found.rootView).filter { v -> v.isShown && (v as? TextView)?.let { it.text.toString() == what || it.hint?.toString() == what } == true }.toList()
        fun control(v: View) = v.isClickable || v.parent is AdapterView<*>
        fun tappable(v: View) = generateSequence(v) { it.parent as? View }.any(::control)
        return all.firstOrNull { control(it) && !covered(it) } ?: all.firstOrNull { tappable(it) && !covered(it) } ?: all.firstOrNull { !covered(it) } ?: found
    }

    /** Whether a view drawn after [view] (a later sibling of it or of a parent) shows something or takes taps at its centre. */
    private fun covered(view: View): Boolean {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val x = at[0] + view.width / 2
        val y = at[1] + view.height / 2
        fun hits(v: View): Boolean {
            if (!v.isShown) return false
            val box = IntArray(2).also { v.getLocationOnScreen(it) }
            if (x < box[0] || y < box[1] || x >= box[0] + v.width || y >= box[1] + v.height) return false
            return v.background != null || v.isClickable || v !is ViewGroup || (0 until v.childCount).any { hits(v.getChildAt(it)) }
        }
        return generateSequence(view) { it.parent as? View }.any { v ->
            val parent = v.parent as? ViewGroup ?: return@any false
            (parent.indexOfChild(v) + 1 until parent.childCount).any { hits(parent.getChildAt(it)) }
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

    private fun tap(view: View, what: String) {
        val tap = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable || it.parent is AdapterView<*> } ?: view
        if (!tap.isEnabled) throw CantDo("$what is disabled")
        tap.requestRectangleOnScreen(Rect(0, 0, tap.width, tap.height), true)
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

    /**
     * Back goes to the top window as the key: a dialog or sheet is cancelled, else the activity's own onBackPressed
     * runs (the app does not opt in to the new back callback).
     */
    fun back(activity: Activity) {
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

    /** The permissions that the activity asked Android for and that the person has not answered yet (Android's dialog). */
    fun asked(activity: Activity) = shadowOf(activity).lastRequestedPermission?.takeIf { it !in answered }

    /**
     * Answers Android's permission dialog: the permissions are granted or denied (once denied, the app may show why it
     * asks: shouldShowRequestPermissionRationale), and the dialog, which the request started for a result, hands the
     * app its result as the system does; that ends the request, so a later request shows the dialog again.
     */
    fun answer(activity: Activity, allow: Boolean) {
        val asked = asked(activity) ?: throw CantDo("Android asks for no permission")
        answered[asked] = Unit
        val permissions = asked.requestedPermissions
        if (allow) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
        permissions.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, !allow) }
        pace()
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        val dialog = ReflectionHelpers.callInstanceMethod<Intent>(activity.packageManager, "buildRequestPermissionsIntent",
            ReflectionHelpers.ClassParameter.from(Array<String>::class.java, permissions))
        val answer = Intent().putExtra(ReflectionHelpers.getStaticField<String>(PackageManager::class.java, "EXTRA_REQUEST_PERMISSIONS_NAMES"), permissions)
            .putExtra(ReflectionHelpers.getStaticField<String>(PackageManager::class.java, "EXTRA_REQUEST_PERMISSIONS_RESULTS"), IntArray(permissions.size) { result })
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
        screen.pause().stop().restart().start().resume()
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)))
        return socket
    }
}
