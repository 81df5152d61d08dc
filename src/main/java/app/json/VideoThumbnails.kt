/*
 * Grabs a frame near the start of a video as a Bitmap on the RxJava io scheduler. If extraction
 * fails or returns null, it returns a 100x100 all-white bitmap instead of an error.
 */
package app.json

import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

object VideoThumbnails {

    fun loadVideoThumbnail(videoPath: String): Single<Bitmap> = Single
        .fromCallable { videoPath.loadFrameBitmap() }
        .subscribeOn(Schedulers.io())

    private fun String.loadFrameBitmap(): Bitmap {
        var bitmap: Bitmap? = null
        var retriever: MediaMetadataRetriever? = null
        try {
            retriever = MediaMetadataRetriever()
            retriever.setDataSource(this, HashMap())
            // getFrameAtTime takes microseconds, so 1_000 asks for the frame at about one
            // millisecond.
            bitmap = retriever.getFrameAtTime(1_000)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The retriever is released on success and failure alike. Exceptions are only printed,
            // so the fallback bitmap covers them.
            retriever?.release()
        }
        // One colour per pixel of the 100x100 fallback.
        val colors = List(100 * 100) { Color.WHITE }
        return bitmap
                ?: Bitmap.createBitmap(colors.toIntArray(), 100, 100, Bitmap.Config.RGB_565)
    }
}
