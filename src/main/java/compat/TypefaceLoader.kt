package compat

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

/**
 * Resources read the same way on every API level, as the avatar loader uses them.
 */
object TypefaceLoader {

    fun getDrawable(res: Resources, id: Int, theme: Resources.Theme?): Drawable? =
        ResourcesCompat.getDrawable(res, id, theme)

    /** The font the letter avatars are drawn in. */
    fun getFontColor(ctx: Context, fontRes: Int): Typeface? = font.TypefaceLoader.getFont(ctx, fontRes)
}
