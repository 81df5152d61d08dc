/*
 * Draws 1dp dividers in the given colour between RecyclerView items that share a view type.
 * getItemOffsets leaves that much space after every item whose next item has the same view type,
 * below it for VERTICAL and to its right otherwise. The last adapter item never gets a gap. onDraw
 * paints lines under items with the same skip rules for VERTICAL. For other orientations it draws
 * a strip to the right of every attached child.
 */
package app.json

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.view.dpInt

class DividerItemDecoration(private var orientation: Int, color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        setColor(color)
    }

    /**
     * One dp converted to whole pixels through dpInt; used both for the reserved gap and the drawn
     * thickness.
     */
    private val dividerSize = 1.dpInt

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom
        val childCount = parent.childCount
        if (childCount <= 0) return
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The strip starts past the right margin and spans the padded height; no view type or
            // last item check is made here.
            val left = child.right + params.rightMargin
            tempRect.set(left, top, left + dividerSize, bottom)
            canvas.drawRect(tempRect, paint)
        }
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        if (childCount <= 0) return
        val adapter = parent.adapter ?: return
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Skips children without an adapter position, the last item, and items followed by a
            // different view type, the same cases in which getItemOffsets reserves no gap;
            // checking the last item first keeps position + 1 in range.
            if (position == RecyclerView.NO_POSITION || position == adapter.itemCount - 1 ||
                adapter.getItemViewType(position) != adapter.getItemViewType(position + 1)
            ) {
                continue
            }
            val params = child.layoutParams as RecyclerView.LayoutParams
            // A line of dividerSize height just below the child's bottom margin, across the
            // parent's padded width.
            val top = child.bottom + params.bottomMargin
            tempRect.set(left, top, right, top + dividerSize)
            canvas.drawRect(tempRect, paint)
        }
    }

    // Leaves room for a divider only between neighbouring items of the same kind.
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter!!
        if (position == adapter.getItemCount() - 1) {
            return
        }
        // With view types A, A, B only the first item gets a gap: the second is followed by a
        // different type and the third is last.
        if (adapter.getItemViewType(position) == adapter.getItemViewType(position + 1)) {
            if (orientation == RecyclerView.VERTICAL) {
                outRect.set(0, 0, 0, dividerSize)
            } else {
                outRect.set(0, 0, dividerSize, 0)
            }
        } else {
            return
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == RecyclerView.VERTICAL) {
            // A VERTICAL list stacks items, so its dividers are horizontal lines under them.
            drawHorizontal(canvas, parent)
        } else {
            drawVertical(canvas, parent)
        }
    }

    companion object {
        /**
         * One Rect shared by every instance and every draw call, set right before each drawRect.
         */
        private val tempRect = Rect()
    }
}
