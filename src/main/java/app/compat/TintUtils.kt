package app.compat

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat

/** Background tints that also work before API 21. */
object TintUtils {
    fun setBackgroundTintList(view: View, tint: ColorStateList?) = ViewCompat.setBackgroundTintList(view, tint)
}
