package markers

import android.content.Context
import android.graphics.Bitmap
import b40.y_2

interface MarkerLoader {

    /**
     * Only called with a nonzero imageId; 0 is handled without loading.
     */
    fun loadMarkerById(ctx: Context, id: Int): y_2<Bitmap>
}
