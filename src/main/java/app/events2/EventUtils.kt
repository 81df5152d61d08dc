package app.events2

import app.booking.TextFormat
import app.entity5.Entity
import app.media4.DocumentAttachment
import java.io.File

/**
 * Truncates a string to the given [maxLength] characters, appending "..." if truncated.
 * Returns the original string unchanged if it fits within [maxLength].
 */
fun String.truncateWithEllipsis(maxLength: Int): String {
    // The result can reach maxLength + 3 characters, e.g. "abcdef" with 3 gives "abc...". A
    // negative maxLength makes take throw IllegalArgumentException.
    return if (length > maxLength) take(maxLength) + "..." else this
}

/**
 * Groups the entity's "document" relations, wrapping each related entity in a [DocumentAttachment].
 *
 * The "document" key is renamed to "Документ".
 *
 * @return map of group name to list of [DocumentAttachment] in that group
 */
fun Entity.groupDocumentsByName(): Map<String, List<DocumentAttachment>> =
    groupByRelation("document")
        .mapValues { (_, entities) -> entities.map(::DocumentAttachment) }
        .mapKeys { (key, _) -> if (key == "document") "Документ" else key }

/**
 * Checks whether this [TextFormat] represents a plain text format
 * (either [TextFormat.FILTERED_FORMAT] or [TextFormat.PLAIN_TEXT]).
 */
fun TextFormat.isTextFormat(): Boolean {
    return this == TextFormat.FILTERED_FORMAT || this == TextFormat.PLAIN_TEXT
}

internal fun File.listFilesOrEmpty(): List<File> {
    // listFiles returns null for a non-directory or on an I/O error. Both cases become an empty
    // list.
    return listFiles()?.toList().orEmpty()
}
