package biz.i20.campuzcore.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView] that only consumes a touch event if a child view lies under it.
 */
class OverlayRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(
    context, attrs
) {
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // super runs first so scrolling still sees every event. Touches over empty space return
        // false and fall through to views beneath.
        val superConsumed = super.onTouchEvent(e)
        val child = findChildViewUnder(e.x, e.y)

        // If a child was found and we consumed, allow the touch.
        return superConsumed && child != null
    }
}
