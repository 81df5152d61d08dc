/*
 * An ItemDecoration that finds section starts by comparing each row's section id with that of the
 * row before it. getItemOffsets opens a 32 dp gap above each such row, and onDraw writes that
 * row's label into the gap for every visible child that starts a section. Both go through
 * isSectionStart, so gaps and labels follow the same rule.
 */
package branch

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api2.ItemProvider

/**
 * Draws the section label (e.g. the first letter) above the first row of each section of
 * [adapter]'s rows; [sections] tells the section of each row.
 */
class SectionDecoration(
    ctx: Context,
    private val sections: ItemProvider,
    private val adapter: RecyclerView.Adapter<*>?
) : RecyclerView.ItemDecoration() {

    private val headerHeight = dp(ctx, 32f).toInt()
    private val padding = dp(ctx, 16f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, ctx.resources.displayMetrics)
        isFakeBoldText = true
    }

    private fun isSectionStart(position: Int): Boolean {
        // A null adapter counts as empty, so no row starts a section.
        val count = adapter?.itemCount ?: 0
        // Views being removed or animated can report NO_POSITION; these get no header.
        if (position == RecyclerView.NO_POSITION || position >= count) return false
        // For example, section ids A, A, B give section starts at positions 0 and 2.
        return position == 0 || sections.getIdAt(position) != sections.getIdAt(position - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isSectionStart(parent.getChildAdapterPosition(view))) {
            outRect.top = headerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!isSectionStart(position)) continue
            // The baseline sits in the gap above the child: with a 32 px gap and 14 px text it
            // lies 9 px above the child's top.
            val baseline = child.top - (headerHeight - paint.textSize) / 2f
            // The label starts 16 dp in from the list's left padding.
            c.drawText(sections.getLabelAt(position), parent.paddingLeft + padding, baseline, paint)
        }
    }

    private fun dp(ctx: Context, value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, ctx.resources.displayMetrics)
}
