/*
 * Builds debug menu rows that each show a list of text lines in a white, padded TextView.
 * Subclasses supply only lines(); the base class joins them with newlines when the view is created
 * and again on every onResume, so values such as the network state stay current. The other
 * lifecycle callbacks do nothing.
 */
package info

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.view.ViewVisibility
import item.DebugItem

/** A debug menu row of text lines, read again each time the screen resumes. */
abstract class TextInfoItem(protected val activity: Activity) : DebugItem {
    /**
     * Stays null until createView runs, so an onResume before that only skips the refresh.
     */
    private var textView: TextView? = null

    abstract fun lines(): List<String>

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        // The same value is used for all four sides of the padding.
        val padding = ViewVisibility.toPx(16)
        return TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            setTextColor(Color.WHITE)
            text = lines().joinToString("\n")
        }.also { textView = it }
    }

    override fun onResume() {
        textView?.text = lines().joinToString("\n")
    }

    /**
     * These callbacks are left empty because the rows hold no resources to release or restart.
     */
    override fun onDestroy() {}

    override fun onDismiss() {}

    override fun onPause() {}

    override fun onStart() {}

    override fun onStop() {}
}

/** The connection the device uses now. */
class NetworkItem(activity: Activity) : TextInfoItem(activity) {
    /**
     * Suppresses the deprecation warning for activeNetworkInfo and its typeName.
     */
    @Suppress("DEPRECATION")
    override fun lines(): List<String> {
        // If the service is missing or of another type, info is null, and the row reads "none" and
        // false.
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val info = cm?.activeNetworkInfo
        return listOf(
            "Network: ${info?.typeName ?: "none"}",
            "Connected: ${info?.isConnected ?: false}"
        )
    }
}

/** The app build: package and version. */
class InfoItem(activity: Activity) : TextInfoItem(activity) {
    /**
     * Suppresses the deprecation warning for versionCode.
     */
    @Suppress("DEPRECATION")
    override fun lines(): List<String> {
        val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
        return listOf(
            "Package: ${activity.packageName}",
            "Version: ${info.versionName} (${info.versionCode})"
        )
    }
}

/** The device and its screen. */
class ScreenItem(activity: Activity) : TextInfoItem(activity) {
    override fun lines(): List<String> {
        // For example, densityDpi 480 is shown as x3.0, because density is dpi divided by 160.
        val metrics = activity.resources.displayMetrics
        return listOf(
            "Device: ${Build.MANUFACTURER} ${Build.MODEL}, API ${Build.VERSION.SDK_INT}",
            "Screen: ${metrics.widthPixels}x${metrics.heightPixels} px, ${metrics.densityDpi} dpi (x${metrics.density})"
        )
    }
}
