/*
 * Adds a blank full-width View, heightDp tall (48 dp by default), to the debug menu, turning the
 * height into pixels with ViewVisibility.toPx. None of its lifecycle callbacks do anything.
 */
package spacer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.view.ViewVisibility
import item.DebugItem

/** An empty gap at the end of the debug menu. */
class SpacerItem(private val heightDp: Int = 48) : DebugItem {

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View =
        View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewVisibility.toPx(heightDp))
        }

    override fun onDestroy() {}

    override fun onDismiss() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStart() {}

    override fun onStop() {}
}
