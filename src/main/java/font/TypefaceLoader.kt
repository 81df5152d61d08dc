package font

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/**
 * Loads the app's fonts from font resources.
 */
object TypefaceLoader {

    /** The font; null for resource 0 (no font configured). */
    fun getFont(ctx: Context, fontRes: Int): Typeface? =
        if (fontRes == 0) null else ResourcesCompat.getFont(ctx, fontRes)

    fun load(ctx: Context, fontRes: Int): Typeface? = getFont(ctx, fontRes)

    fun loadTypeface(ctx: Context, fontRes: Int): Typeface? = getFont(ctx, fontRes)
}
