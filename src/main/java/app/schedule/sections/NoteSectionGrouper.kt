/*
 * Splits entities into sections by the type of the note returned by findNoteWithId, with a
 * pluralised header per listed type and a final section for everything left over.
 */
package app.schedule.sections

import androidx.annotation.PluralsRes
import app.entity5.Entity
import app.res.PluralResources
import header.SectionHeader

class NoteSectionGrouper : EntityGrouper {
    private fun headerFor(@PluralsRes pluralRes: Int) = SectionHeader(
        headerType = 2,
        subtitleRes = pluralRes
    )

    private fun noteSectionResources(): Map<String, Int> = mapOf(
        "event" to PluralResources.note_section_events,
        "user" to PluralResources.note_section_exhibits
    )

    override fun group(data: List<Entity>): List<EntityGroup> {

        val restData = data.toMutableList()
        // Items are filtered from the full data, not from restData, so an entity matching two keys
        // joins both groups; removeAll only shrinks the leftover list. Section order follows the
        // mapOf entry order, and entities whose note is null stay in the rest.
        val typedGroups = noteSectionResources().mapNotNull { (key, value) ->
            data.filter { it.findNoteWithId()?.isType(key) == true }.let { items ->
                items.takeIf { it.isNotEmpty() }?.run { restData.removeAll(items); EntityGroup(headerFor(value), items) }
            }
        }
        val restGroup = restData.takeIf { it.isNotEmpty() }?.let { items ->
            EntityGroup(headerFor(PluralResources.note_section_others), items)
        }

        return typedGroups + listOfNotNull(restGroup)
    }
}
