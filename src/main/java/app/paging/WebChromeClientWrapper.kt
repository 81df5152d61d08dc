package app.paging

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * Lets web video go fullscreen: the page's custom view is laid over the activity's window until
 * the page hides it again.
 */
class WebChromeClientWrapper(private val activity: AppCompatActivity) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    private val decorView: ViewGroup get() = activity.window.decorView as ViewGroup

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A second request while one view is shown closes the new one at once.
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        decorView.addView(view, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onHideCustomView() {
        val view = customView ?: return
        decorView.removeView(view)
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}
