package app.ui.tint

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

/** Tints the images of image views. */
object TintHelper {

    fun applyTint(view: ImageView, color: Int) =
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
}
