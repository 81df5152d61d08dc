package biz.i20.campuzcore.ui.widget.observablescrollview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * A drawer layout that leaves horizontal swipes on one child alone: a gesture that starts on the
 * view given to [set] scrolls that view and never drags the drawer.
 */
class DrawerLayoutHorizontalSupport @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : DrawerLayout(context, attrs, defStyle) {

    private var horizontalView: View? = null
    private var gestureOnHorizontalView = false
    private val hitRect = Rect()

    /** The horizontally scrolling child; null lets every gesture reach the drawer again. */
    fun set(view: View?) {
        horizontalView = view
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            gestureOnHorizontalView = startsOn(horizontalView, ev)
        }
        return if (gestureOnHorizontalView) false else super.onInterceptTouchEvent(ev)
    }

    private fun startsOn(view: View?, ev: MotionEvent): Boolean =
        view != null && view.isShown && view.getGlobalVisibleRect(hitRect) &&
            hitRect.contains(ev.rawX.toInt(), ev.rawY.toInt())
}
