/*
 * Sends named app events to Firebase Analytics. Each public method builds an optional Bundle of
 * string or long parameters and passes it through the private logEvent helper. The
 * FirebaseAnalytics instance is fetched from MainApplication on every access rather than kept
 * here, so the object holds no state of its own. Events without parameters send a null bundle.
 */
package analytics

import android.os.Bundle
import app.core.MainApplication
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsEvents {

    /**
     * This getter runs on every call, so each event goes to whatever instance MainApplication
     * returns at that moment.
     */
    private val analytics: FirebaseAnalytics
        get() = MainApplication.firebaseAnalytics()

    private fun logEvent(eventName: String, bundle: Bundle? = null) {
        analytics.logEvent(eventName, bundle)
    }

    fun logLogin() {
        logEvent("LOGIN")
    }

    fun logLogout() {
        logEvent("LOGOUT")
    }

    fun logStreamViewed() {
        logEvent("STREAM_VIEWED")
    }

    fun logFragmentViewed(type: String) {
        val bundle = Bundle()
        bundle.putString("FRAGMENT_TYPE", type)
        logEvent("FRAGMENT_VIEWED", bundle)
    }

    fun logMyFragmentViewed() {
        logEvent("MY_FRAGMENT_VIEWED")
    }

    fun logCreateFragment(title: String) {
        val b = Bundle()
        // CREATE_TIME is the wall-clock time in milliseconds since the epoch at the moment this
        // method is called.
        b.putLong("CREATE_TIME", System.currentTimeMillis())
        b.putString("TITLE", title)
        logEvent("CREATE_FRAGMENT", b)
    }

    fun logCancelCreateFragment() {
        logEvent("CANCEL_CREATE_FRAGMENT")
    }

    /**
     * Both titles go into one event, so a single EDIT_FRAGMENT entry holds the before and after
     * values.
     */
    fun logEditFragment(oldTitle: String, newTitle: String) {
        val b = Bundle()
        b.putString("OLD_TITLE", oldTitle)
        b.putString("NEW_TITLE", newTitle)
        logEvent("EDIT_FRAGMENT", b)
    }

    fun logFeedbackClicked() {
        logEvent("FEED_BACK_CLICKED")
    }

    @JvmStatic
    fun logEnterFragment(type: String) {
        val bundle = Bundle()
        bundle.putString("FRAGMENT_TYPE", type)
        logEvent("ENTER_FRAGMENT", bundle)
    }

    fun logEditorialViewed(source: String) {
        val bundle = Bundle()
        bundle.putString("SOURCE", source)
        logEvent("EDITORIAL_FRAGMENT_VIEWED", bundle)
    }

    fun logBannerClick(url: String) {
        val b = Bundle()
        b.putString("BANNER_URL", url)
        logEvent("BANNER_CLICK", b)
    }

    @JvmStatic
    fun logEnterScreen(screenName: String) {
        val b = Bundle()
        b.putString("SCREEN_NAME", screenName)
        logEvent("ENTER_SCREEN", b)
    }

    fun logBannerActionClick(url: String) {
        val b = Bundle()
        b.putString("BANNER_URL", url)
        logEvent("BANNER_ACTION_CLICK", b)
    }
}
