package ui.text

import android.widget.TextView

/**
 * [TextStyle] used to define text style.
 */
abstract class TextStyle {

  /**
   * Applies style to given [TextView]
   */
  abstract fun apply(tv: TextView)
}
