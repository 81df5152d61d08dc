package app.json

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio

/**
 * Passes a response body through unchanged, telling the listener how many bytes have been read
 * so far, the total length, and whether the body is read to its end.
 */
class ProgressResponseBody(
    private val body: ResponseBody,
    private val listener: SelectionListener
) : ResponseBody() {

    private val source: BufferedSource by lazy {
        Okio.buffer(object : ForwardingSource(body.source()) {
            private var totalRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                // -1 marks the end of the body.
                if (read != -1L) totalRead += read
                listener.onSelectionChanged(totalRead, body.contentLength(), read == -1L)
                return read
            }
        })
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun source(): BufferedSource = source
}
