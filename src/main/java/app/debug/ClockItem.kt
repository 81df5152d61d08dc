/*
 * Shows the current time as a padded white "HH:mm" text row in the debug menu. createView builds
 * the TextView and keeps a reference to it, and the resume and pause callbacks rewrite its text.
 * Nothing ticks between those calls, so the shown time only changes when the host forwards a
 * lifecycle event.
 */
package app.debug

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.threeten.bp.ZonedDateTime
import item.DebugItem
import app.view.ViewVisibility
import org.threeten.bp.format.DateTimeFormatter

class ClockItem : DebugItem {

  companion object {
    private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")
  }

  /**
   * Null until createView runs, so updateTime called before then does nothing.
   */
  private var timeView: TextView? = null

  private fun updateTime() {
    timeView?.text = timeFormat.format(ZonedDateTime.now())
  }

  override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
    val padding = ViewVisibility.toPx(16)
    val view = TextView(parent.context).apply {
      layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      textSize = 16F
      setPadding(padding, padding, padding, padding)
      setTextColor(Color.WHITE)
    }
    timeView = view
    return view
  }

  override fun onDestroy() {
  }

  override fun onDismiss() {
  }

  override fun onResume() {
    updateTime()
  }

  override fun onPause() {
    updateTime()
  }

  override fun onStart() {
  }

  override fun onStop() {
  }

}
