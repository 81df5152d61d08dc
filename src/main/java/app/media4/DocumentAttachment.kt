/*
 * Document wrapper whose resolveUrl prefers the external URL and falls back to the document URL.
 */
package app.media4

import app.entity5.Entity

class DocumentAttachment(entity: Entity) : Attachment<DocumentAttachment>(entity, ::DocumentAttachment) {

    val externalUrl by lazy { entity.getStringOrNull("externalUrl") }
    val documentUrl by lazy { entity.getString("documentUrl") }

    // Relative URLs get the document prefix
    fun resolveUrl(documentPrefix: String) : String {
        val url = externalUrl ?: documentUrl ?: ""
        return if (!url.startsWith("http")) "$documentPrefix$url" else url;
    }
}
