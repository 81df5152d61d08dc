/*
 * Document callback that ignores its argument; DocumentMediaItem uses it as the default click
 * handler.
 */
package app.media3

import app.media4.DocumentAttachment

object NoOpDocumentHandler {

    fun accept(attachment: DocumentAttachment) {
    }
}
