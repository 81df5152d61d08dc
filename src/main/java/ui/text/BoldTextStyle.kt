/*
 * Applies the dark style, then replaces its 14 text size with textSize in sp (16 by default) and
 * makes the text bold.
 */
package ui.text

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

class BoldTextStyle(
    private val textSize: Float = 16f
) : DarkTextStyle() {

  override fun apply(tv: TextView) {
    super.apply(tv)
    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    tv.setTypeface(Typeface.DEFAULT_BOLD)
  }
}
