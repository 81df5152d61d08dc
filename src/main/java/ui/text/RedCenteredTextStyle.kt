/*
 * Centers TextView text and sets the red color as a single color, not a state list, with size 14
 * and 8 dp padding all round.
 */
package ui.text

import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.res.ColorIds
import app.view.dp

class RedCenteredTextStyle : TextStyle() {

  override fun apply(tv: TextView) {
    tv.gravity = Gravity.CENTER
    tv.setTextColor(ContextCompat.getColor(tv.context, ColorIds.saas_red))
    tv.textSize = 14f
    val p = dp(8)
    tv.setPadding(p, p, p, p)
  }
}
