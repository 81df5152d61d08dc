package app.graphics

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

object TintUtils {
    /**
     * Tints the drawable in place with the given colour.
     */
    fun applyTint(drawable: Drawable, color: Int) {
        DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), color)
    }
}
