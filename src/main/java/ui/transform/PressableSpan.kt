package ui.transform

import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.annotation.ColorInt

/**
 * A clickable span drawn in colorNormal, and in colorPressed while a finger is on it (the pressed
 * state is set by ClickableMovementMethod). flags are paint flags added to the text, 0 for none.
 */
abstract class PressableSpan(
    @ColorInt private val colorNormal: Int,
    @ColorInt private val colorPressed: Int,
    private val flags: Int
) : ClickableSpan() {

    var isPressed: Boolean = false

    override fun updateDrawState(ds: TextPaint) {
        ds.color = if (isPressed) colorPressed else colorNormal
        ds.isUnderlineText = false
        ds.flags = ds.flags or flags
    }
}

/** The same span under the name the registration terms use. */
typealias ColoredClickableSpan = PressableSpan
