/*
 * Hosts the broadcast screen by inflating an empty container and keeping the display awake while
 * visible. While started and resumed, it registers a navigator so router commands place fragments
 * in that container. It owns the disposables that the presenter's subscriptions go into, builds
 * share intents, and applies the orientations and errors the presenter forwards.
 */
package app.broadcast

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.R
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import app.core.AppRoot
import app.ids.ViewIds
import app.navigation.SupportNavigator
import ru.terrakok.cicerone.Navigator
import app.ui.base2.BaseFragment
import app.ui.base2.BaseScreenDelegate
import app.util.ShareChooser
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BroadcastView(
    activity: Activity?,
    fragment: Fragment?,
    val broadcastId: Int
) : BaseScreenDelegate(activity, fragment),
    Trackable {

  override fun createView(ctx: Context, parent: ViewGroup?): View {
    return LayoutInflater.from(ctx)
        .inflate(R.layout.view_container, parent, false)
  }

  /**
   * The keep-screen-on flag is also set in onResume and cleared in onPause.
   */
  override fun restoreState(savedInstanceState: Bundle?) {
    activityOrNull?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }

  override fun bindView(view: View) {
  }

  /** The activity as an AppCompatActivity; null when not attached to one. */
  val appCompatActivity: AppCompatActivity? get() = activityOrNull as? AppCompatActivity

  /** Shows this screen's fragments in its container; subclasses map their own screen keys. */
  open fun createNavigator(): Navigator = SupportNavigator(appCompatActivity, ViewIds.container)

  // The router's commands reach this screen only while it is started and not paused.
  override fun onStart() {
    super.onStart()
    AppRoot.instance.navigator.setNavigator(createNavigator())
  }

  /**
   * Sets the navigator again because onPause removed it, so router commands reach this screen once
   * more after a pause.
   */
  fun onResume() {
    AppRoot.instance.navigator.setNavigator(createNavigator())
    activityOrNull?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }

  override fun onPause() {
    AppRoot.instance.navigator.removeNavigator()
    activityOrNull?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    super.onPause()
  }

  private val disposables = DefaultTrackable()

  /**
   * Must stay below disposables, because the presenter's init subscribes and calls addToComposite
   * through this view, which would otherwise reach an uninitialised disposables.
   */
  private val presenter = BroadcastPresenter(this, broadcastId)

  fun createShareIntent(url: Any?): Intent = context.run {
    val str = resources.getString(R.string.fire_host)
    val intent = Intent(Intent.ACTION_SEND).apply {
      putExtra(Intent.EXTRA_TEXT, "https://$str$url")
      type = "text/plain"
    }
    val title = resources.getString(R.string.share_act_dialog_title)
    ShareChooser.create(this, intent, title)
  }

  /**
   * True only when some attached fragment is a BaseFragment that is ready and currently showing
   * progress.
   */
  fun hasLiveFragment(): Boolean = requireAppCompatActivity().supportFragmentManager
      .fragments.any { it is BaseFragment && it.isReady() && it.isProgressVisible }

  fun resetSubscriptions() {
    clearSubscriptions()
  }

  fun onConfigurationChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
  }

  override fun clearSubscriptions() = disposables.clearSubscriptions()

  override val subscriptions: MutableMap<String, Disposable> get() = disposables.subscriptions

  override fun putSubscription(subscriptionTag: String, disposable: Disposable): Disposable =
      disposables.putSubscription(subscriptionTag, disposable)

  override fun addToCompositeDisposable(disposable: Disposable): Disposable =
      disposables.addToCompositeDisposable(disposable)

  override val compositeDisposable: CompositeDisposable get() = disposables.compositeDisposable

  override fun unsubscribe(subscriptionTag: String) = disposables.unsubscribe(subscriptionTag)

  /**
   * Calls the same extension with disposables as receiver, so the Disposable joins that composite.
   */
  override fun Disposable.addToComposite(): Disposable =
      with(disposables) { this@addToComposite.addToComposite() }

  open fun setOrientation(orientation: Int) {
    // UNSPECIFIED lets the system choose the orientation, while PORTRAIT keeps it upright.
    activityOrNull?.requestedOrientation = orientation
  }

  open fun showActNotLoaded() {
    showToastRes(R.string.act_cannot_be_loaded)
  }
}
