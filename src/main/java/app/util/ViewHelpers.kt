package app.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import app.events2.AppUtils as ResourceLookup
import app.util3.ChartDataUtils

/** The layout inflater of a context. */
fun layoutInflaterOf(context: Context): LayoutInflater = LayoutInflater.from(context)

/** A size in pixels that can be shown: at least one pixel. */
fun Int.toVisibleSize(): Int = coerceAtLeast(1)

/** Bitmaps of drawable resources. */
object ZalveroUtil {

    fun getBitmapFromDrawable(context: Context, drawableId: Int): Bitmap = AppUtils.loadBitmap(context, drawableId)
}

/** A chooser that shares the intent with other apps. */
object ShareChooser {

    fun create(context: Context, intent: Intent, title: String?): Intent =
        ChartDataUtils.createShareChooser(context, intent, title)
}

/** Drawable resources looked up by name. */
object ResourceUtils {

    fun getResourceId(context: Context, drawableName: String): Int = ResourceLookup.getDrawableId(context, drawableName)
}
