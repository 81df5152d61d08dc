package app.ui.base2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import alert.AlertManager
import app.ui.extensions.UiUtils

/**
 * A part of a screen with its own view and the screen's lifecycle, hosted by an activity or by
 * a fragment (whose activity is then used).
 */
abstract class BaseScreenDelegate(
    private val activity: Activity?,
    private val fragment: Fragment? = null
) : MessageView {

    val activityOrNull: Activity?
        get() = fragment?.activity ?: activity

    val hostActivity: Activity
        get() = requireActivity()

    val context: Context
        get() = requireActivity()

    fun requireActivity(): Activity =
        activityOrNull ?: throw IllegalStateException("$this is not attached to an activity")

    fun requireAppCompatActivity(): AppCompatActivity = requireActivity() as AppCompatActivity

    fun requireAppCompatActivity2(): AppCompatActivity = requireAppCompatActivity()

    fun getString(resId: Int): String = requireActivity().getString(resId)

    abstract fun createView(ctx: Context, parent: ViewGroup?): View

    open fun bindView(view: View) {}

    // The host's lifecycle, passed on; each part overrides what it needs.

    open fun restoreState(savedInstanceState: Bundle?) {}

    open fun saveState(outState: Bundle) {}

    open fun onStart() {}

    open fun onPause() {}

    open fun onStop() {}

    /** Called as the host leaves the screen. */
    open fun clearNavigation() {}

    override fun showMessageRes(messageRes: Int) = AlertManager.showWarningById(messageRes)

    override fun showToastRes(messageRes: Int) {
        activityOrNull?.let { Toast.makeText(it, messageRes, Toast.LENGTH_SHORT).show() }
    }

    override fun hideKeyboard() {
        activityOrNull?.let { UiUtils.hideKeyboard(it) }
    }

}
