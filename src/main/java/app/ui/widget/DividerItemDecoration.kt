package app.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import app.list.component.ListViewComponent

/**
 * Draws the theme's listDivider between RecyclerView children. When listViewFlow is given, header
 * and footer positions are skipped.
 */
class DividerItemDecoration(
  context: Context,
  orientation: Int,
  private val listViewFlow: ListViewComponent? = null
) : RecyclerView.ItemDecoration() {

  private var divider: Drawable? = null
  private var orientation: Int = 0
  private val tempRect = Rect()

  init {
    // If the theme defines no listDivider, divider stays null and no space or drawing is added.
    val array = context.obtainStyledAttributes(attributes)
    divider = array.getDrawable(0)
    array.recycle()
    setOrientation(orientation)
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    // Local copy so the null check smart-casts, since setDivider can change the field.
    val divider = divider
    if (divider == null) {
      outRect.set(0, 0, 0, 0)
      return
    }
    if (orientation == 1) {
      // Reserves exactly the divider's intrinsic size, below the child for 1 or to its right for
      // 0, so the drawn divider fills that gap.
      outRect.set(0, 0, 0, divider.intrinsicHeight)
    } else {
      outRect.set(0, 0, divider.intrinsicWidth, 0)
    }
  }

  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    if (parent.layoutManager == null || divider == null) {
      return
    }
    if (orientation == 1) {
      drawHorizontal(c, parent)
    } else {
      drawVertical(c, parent)
    }
  }

  /**
   * Only stores the drawable. Nothing here triggers a relayout or redraw.
   */
  fun setDivider(divider: Drawable?) {
    this.divider = divider
  }

  private fun drawVertical(canvas: Canvas, view: RecyclerView) {
    // save and restore keep the clipRect from affecting later drawing on this canvas.
    canvas.save()
    val top: Int
    val bottom: Int
    // With clipToPadding, dividers span only the padded area and are clipped to it. Otherwise they
    // span the full height.
    if (view.clipToPadding) {
      top = view.paddingTop
      bottom = view.height - view.paddingBottom
      canvas.clipRect(
        view.paddingLeft, top,
        view.width - view.paddingRight, bottom
      )
    } else {
      top = 0
      bottom = view.height
    }

    val childCount = view.childCount
    var i = 0
    while (i < childCount) {
      if (!shouldDrawAt(i)) {
        i++
        continue
      }
      val child = view.getChildAt(i)
      val layoutManager = view.layoutManager
      layoutManager?.getDecoratedBoundsWithMargins(child, tempRect)
      // Adding the translation keeps the divider with a child that is being animated.
      val right = tempRect.right + child.translationX.roundToInt()
      val left = right - divider!!.intrinsicWidth
      divider?.setBounds(left, top, right, bottom)
      divider?.draw(canvas)
      i++
    }
    canvas.restore()
  }

  private fun drawHorizontal(canvas: Canvas, view: RecyclerView) {
    canvas.save()
    val left: Int
    val right: Int

    if (view.clipToPadding) {
      left = view.paddingLeft
      right = view.width - view.paddingRight
      canvas.clipRect(
        left, view.paddingTop,
        right, view.height - view.paddingBottom
      )
    } else {
      left = 0
      right = view.width
    }

    // the last child gets no divider
    val childCount = if (view.childCount > 0) view.childCount - 1 else 0
    var i = 0

    while (i < childCount) {
      if (!shouldDrawAt(i)) {
        i++
        continue
      }
      val child = view.getChildAt(i)
      view.getDecoratedBoundsWithMargins(child, tempRect)
      val bottom = tempRect.bottom + child.translationY.roundToInt()
      val top = bottom - divider!!.intrinsicHeight
      divider?.setBounds(left, top, right, bottom)
      divider?.draw(canvas)
      i++
    }
    canvas.restore()
  }

  // Dividers are only drawn between the header and footer positions.
  private fun shouldDrawAt(pos: Int): Boolean {
    val headerAdapter = listViewFlow?.getHeadersSubject()
    val footerAdapter = listViewFlow?.getFootersSubject()
    // Without listViewFlow or an adapter, every position is drawn.
    listViewFlow?.getAdapter()?.also { adapter ->
      val headerViewCount = headerAdapter?.let { it.adapterItemCount - 1 } ?: 0
      val footerPosition = adapter.getItemCount() - (footerAdapter?.let { it.adapterItemCount - 1 } ?: 0)
      if (headerViewCount > pos || pos > footerPosition) {
        return false
      }
    }
    return true
  }

  /**
   * Sets the orientation for this divider: 1 draws a divider below each child,
   * 0 draws one to the right of each child.
   */
  private fun setOrientation(orientation: Int) {
    // Any other value throws IllegalArgumentException from the constructor.
    require(orientation == 0 || orientation == 1) {
      "Invalid orientation. It should be either HORIZONTAL or VERTICAL".toString()
    }
    this.orientation = orientation
  }

  companion object {
    /**
     * Index 0 in init refers to this single attribute.
     */
    private val attributes = intArrayOf(android.R.attr.listDivider)
  }
}
