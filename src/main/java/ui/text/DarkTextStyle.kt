/*
 * Gives a TextView the dark primary color state list, size 14, 16 dp padding at the sides and 8 dp
 * at top and bottom.
 */
package ui.text

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.res.ColorIds
import app.view.dp

open class DarkTextStyle : TextStyle() {

  override fun apply(tv: TextView) {
    tv.setTextColor(ContextCompat.getColorStateList(tv.context, ColorIds.text_dark_primary))
    tv.textSize = 14f
    tv.setPadding(dp(16), dp(8), dp(16), dp(8))
  }
}
