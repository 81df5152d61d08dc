/*
 * Style that hides the button instead of labelling or colouring it.
 */
package app.buttons

import android.widget.Button
import app.view.ViewVisibility

class HiddenButtonStyle: ButtonStyle() {
    override fun apply(btn: Button) {
        ViewVisibility.setVisible(btn, false)
    }
}
