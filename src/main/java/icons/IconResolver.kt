package icons

import android.content.Context
import app.events2.AppUtils

/** The drawable of an icon given by image entity id or by name; 0 when there is none. */
object IconResolver {
    fun getImageResourceId(imageId: Int, context: Context): Int = AppUtils.getImageResourceId(imageId, context)

    fun getNamedImageId(imageName: String?, context: Context): Int = AppUtils.getNamedImageId(imageName, context)
}
