package app.events2

import android.webkit.MimeTypeMap
import io.reactivex.Observable
import java.io.File
import java.io.InputStream

object FileUtil {
    /**
     * Copies the stream into the file, emitting the share written so far (0..1) after each chunk
     * and 1 at the end. An unknown length (0 or less) emits only the final 1. The stream is closed
     * afterwards.
     */
    fun saveFile(file: File, input: InputStream, length: Long): Observable<Float> = Observable.create { emitter ->
        try {
            input.use { source ->
                file.outputStream().use { out ->
                    val buffer = ByteArray(8192)
                    var written = 0L
                    while (!emitter.isDisposed) {
                        val read = source.read(buffer)
                        if (read < 0) break
                        out.write(buffer, 0, read)
                        written += read
                        if (length > 0 && written < length) emitter.onNext(written.toFloat() / length)
                    }
                }
            }
            emitter.onNext(1.0f)
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }

    /** The MIME type from the file's extension; "application/octet-stream" when unknown. */
    fun getMimeType(file: File): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
            ?: "application/octet-stream"
}
