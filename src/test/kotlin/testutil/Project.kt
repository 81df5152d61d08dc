package testutil

import accessfilter.EntityStore
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.entity5.Screen
import app.init.ProjectInitWorkflow
import app.network2.ApiManager
import app.request2.AuthRequest
import app.session.ActivityNavigator
import app.session.AuthManager
import app.session.UserManager
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import config.ApiKeys
import me.dm7.barcodescanner.zxing.ZXingScannerView
import navigation.stack.NavigationStack
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Loads the event's project as the launch screen does: project/info from the stand-in server parsed
 * into the local store. The session, the screen stack and the ETags of an earlier test live on in the
 * process, so they are cleared first.
 */
fun loadProject() {
    UserManager.create().logoutUser()
    NavigationStack.lines.clear()
    (ActivityNavigator::class.java.getDeclaredField("activityStack").apply { isAccessible = true }
        .get(ActivityNavigator) as MutableList<*>).clear()
    ApiManager.getInstance().clearAllEtags()
    var loaded = false
    var failure: Throwable? = null
    ProjectInitWorkflow(ZalveroServerInfoStorage.serverInfoModel).init().subscribe({ loaded = true }, { failure = it })
    idleUntil(60_000) { loaded || failure != null }
    failure?.let { throw it }
}

/**
 * Runs the app in SaaS mode, as assets/keys.json with "isSaas": true does: ApiKeys.load keeps that
 * flag where isSaas() reads it. Call it before anything asks for the SaaS instance.
 */
fun saasMode() = ApiKeys.putValue("PREF_IS_SAAS", true)

/** Logs in by e-mail and password, as the auth screen's e-mail tab does. */
fun login(email: String, password: String) {
    var done = false
    var failure: Throwable? = null
    AuthManager(ZalveroServerInfoStorage.serverInfoModel).authorize(AuthRequest.Factory.fromEmailAndPassword(email, password))
        .subscribe({ done = true }, { failure = it })
    idleUntil(30_000) { done || failure != null }
    failure?.let { throw it }
}

/** Opens the project's screen [screenId] as a menu item or an action does. */
fun openScreen(screenId: Int): ScreenActivity = openScreen(EntityStore.findById(screenId) as Screen)

fun openScreen(screen: Screen): ScreenActivity =
    Robolectric.buildActivity(ScreenActivity::class.java, ScreenActivity.createIntent(RuntimeEnvironment.getApplication(), screen)).setup().get()

/** The texts that [a] shows, in view order. */
fun texts(a: Activity): List<String> = texts(a.window.decorView)

fun texts(root: View): List<String> {
    val out = mutableListOf<String>()
    fun walk(v: View) {
        if (v is TextView && v.isShown && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

/** The first view under [v], itself included, that passes [test]. */
fun find(v: View, test: (View) -> Boolean): View? {
    if (test(v)) return v
    if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
    return null
}

/** Taps the view under [root] that shows [text]: the nearest ancestor that takes taps, as a user's tap reaches it. */
fun tapText(root: View, text: String) {
    var row: View = find(root) { it is TextView && it.text.toString() == text }!!
    while (!row.hasOnClickListeners()) row = row.parent as View
    row.performClick()
}

/** Clicks the row of [a]'s list that shows [text] and opens the screen that it starts. */
fun openRow(a: Activity, text: String): ScreenActivity {
    tapText(a.window.decorView, text)
    return nextScreen()
}

/** Opens the screen that the app started last. */
fun nextScreen(): ScreenActivity {
    idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
    return Robolectric.buildActivity(ScreenActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
}

/** Hands [text] to the scanner on [a]'s screen as the scanner library does with a decoded code. */
fun scan(a: Activity, text: String) {
    val scanner = find(a.window.decorView) { it is ZXingScannerView } as ZXingScannerView
    val field = ZXingScannerView::class.java.getDeclaredField("mResultHandler").apply { isAccessible = true }
    idleUntil { field.get(scanner) != null }
    val handler = field.get(scanner) as ZXingScannerView.ResultHandler
    field.set(scanner, null)
    handler.handleResult(Result(text, null, null, BarcodeFormat.QR_CODE))
}

/** The stand-in server's store, whose members [storeCall] and [storeField] reach. */
private fun store(): Any = StubServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)

/** Calls the store's method [name] (e.g. all("channel"), get("event", 1)). */
fun storeCall(name: String, vararg args: Any): Any? = store().let { s ->
    s.javaClass.declaredMethods.first { it.name == name && it.parameterCount == args.size }.apply { isAccessible = true }.invoke(s, *args)
}

/** The store's field [name] (e.g. schedules). */
fun storeField(name: String): Any? = store().let { s -> s.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(s) }
