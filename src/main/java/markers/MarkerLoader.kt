/*
 * Contract for loading a marker icon bitmap by its image id.
 */
package markers

import android.content.Context
import android.graphics.Bitmap
import io.reactivex.Single

interface MarkerLoader {

    fun loadMarkerById(ctx: Context, id: Int): Single<Bitmap>
}
