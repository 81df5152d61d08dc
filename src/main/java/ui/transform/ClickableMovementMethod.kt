/*
 * On touch down, the PressableSpan under the finger is marked pressed and its text selected.
 * Moving off it, or lifting or cancelling the touch, releases it. On up or cancel,
 * LinkMovementMethod handles the event first and the span is released after. pressedSpan holds the
 * single span pressed between touch down and that release.
 */
package ui.transform

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * Lets links in a text respond to taps, and shows a PressableSpan pressed from touch down until
 * the finger leaves.
 */
open class ClickableMovementMethod : LinkMovementMethod() {

    private var pressedSpan: PressableSpan? = null

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedSpan = findSpan(widget, buffer, event)?.also {
                    it.isPressed = true
                    Selection.setSelection(buffer, buffer.getSpanStart(it), buffer.getSpanEnd(it))
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val span = findSpan(widget, buffer, event)
                // Leaving the span ends the pressed state; moving back onto it does not press it
                // again before the next touch down, because pressedSpan is already null.
                if (span != pressedSpan) release(buffer)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The superclass handles up first, so the link click is dispatched while the span
                // still shows pressed, and only then is the selection cleared.
                val result = super.onTouchEvent(widget, buffer, event)
                release(buffer)
                return result
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    private fun release(buffer: Spannable) {
        pressedSpan?.isPressed = false
        pressedSpan = null
        Selection.removeSelection(buffer)
    }

    private fun findSpan(widget: TextView, buffer: Spannable, event: MotionEvent): PressableSpan? {
        // Turns the touch point into layout coordinates; for example, event.x 100 with left
        // padding 20 and no scroll gives x 80.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        // Without a layout the text cannot be measured, so no span is found and nothing is
        // pressed.
        val layout = widget.layout ?: return null
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        return buffer.getSpans(offset, offset, PressableSpan::class.java).firstOrNull()
    }
}

/** The same movement method under the name the synopsis info uses. */
typealias LinkMovement = ClickableMovementMethod
