/*
 * Base for strategies that set up a given button's label, background or visibility.
 */
package app.buttons

import android.widget.Button

abstract class ButtonStyle {
    abstract fun apply(button:Button)
}
