package item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** One row of the debug menu: its view, and the screen's lifecycle passed on to it. */
interface DebugItem {
    fun createView(inflater: LayoutInflater, parent: ViewGroup): View

    fun onDestroy()

    fun onDismiss()

    fun onResume()

    fun onPause()

    fun onStart()

    fun onStop()
}
