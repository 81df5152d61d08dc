/*
 * Builds a white TextView row for the debug menu that shows title, and a tap calls onClick, which
 * by default runs the action passed in. Its DebugItem lifecycle callbacks do nothing.
 */
package section

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.view.ViewVisibility
import item.DebugItem

/** A debug menu row: its title, running action when tapped. */
open class ActionItem(val title: String, private val action: () -> Unit = {}) : DebugItem {

    // The 16 dp padding is turned into pixels once with ViewVisibility.toPx and used on all four
    // sides; textSize 16F is in sp.
    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        val padding = ViewVisibility.toPx(16)
        return TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textSize = 16F
            setPadding(padding, padding, padding, padding)
            setTextColor(Color.WHITE)
            text = title
            setOnClickListener { onClick() }
        }
    }

    // Open so a subclass can change the tap; a row built with only a title does nothing on tap,
    // because the default action is an empty lambda.
    open fun onClick() = action()

    override fun onDestroy() {}

    override fun onDismiss() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStart() {}

    override fun onStop() {}
}
