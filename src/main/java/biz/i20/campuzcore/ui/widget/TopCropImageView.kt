/*
 * Sizes the drawable to cover the view with one uniform scale in the image matrix, recomputed on
 * every frame change and layout.
 */
package biz.i20.campuzcore.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * An [ImageView] that scales its drawable to cover the view, keeping it anchored at the top-left.
 */
class TopCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {
    private fun updateImageMatrix() {
        val drawable = getDrawable() ?: return

        val imageMatrix = getImageMatrix()
        val vWidth = (getWidth() - getPaddingLeft()).toFloat() - getPaddingRight()
        val vHeight = (getHeight() - getPaddingTop()).toFloat() - getPaddingBottom()
        val dWidth = drawable.getIntrinsicWidth().toFloat()
        val dHeight = drawable.getIntrinsicHeight().toFloat()

        val scale: Float

        // Fit the dimension that makes the drawable cover the whole view.
        scale = if (dWidth * vHeight > vWidth * dHeight) {
            // For example, a 200x100 drawable in a 100x100 view gives 20000 > 10000, so the scale
            // is 100 / 100 = 1 and the extra width runs past the right edge.
            vHeight / dHeight
        } else {
            vWidth / dWidth
        }

        // setScale replaces any earlier transform, so each call starts fresh rather than
        // compounding.
        imageMatrix.setScale(scale, scale)
        setImageMatrix(imageMatrix)
    }

    init {
        // MATRIX makes ImageView draw with the matrix set here instead of its own scaling.
        scaleType = ScaleType.MATRIX
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        updateImageMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        updateImageMatrix()
        return super.setFrame(l, t, r, b)
    }
}
