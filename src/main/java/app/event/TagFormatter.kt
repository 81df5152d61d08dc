/*
 * Turns a tag's name into a lowercase hashtag: a blank name gives null, and " Jazz " becomes
 * "#jazz".
 */
package app.event

import app.entity.EntityObject
import java.util.Locale

object TagFormatter {
    fun formatTagName(tag: EntityObject): String? = tag.getString("name").trim()
            .ifEmpty { null }
            ?.let { name: String -> if (name.contains("#")) name else "#$name" }
            ?.lowercase(Locale.getDefault())
}
