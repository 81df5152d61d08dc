package util

import android.content.res.Resources

object CampuzViewUtil {

    /** The screen density, sent with the images request so the server picks images of that size. */
    fun densityForImagesRequest(): Float = Resources.getSystem().displayMetrics.density
}
