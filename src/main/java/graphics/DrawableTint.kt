package graphics

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

object DrawableTint {

    /** Tints the drawable (on every API level) with the colours for its states. */
    fun setTint(drawable: Drawable, tint: ColorStateList?) = DrawableCompat.setTintList(drawable, tint)
}
