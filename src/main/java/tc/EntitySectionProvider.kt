/*
 * Turns the entity's users, grouped by relation, into one flat list in which each group is a
 * subtitle row followed by its contact rows. The grouping is done once and shared by both methods.
 */
package tc

import android.app.Activity
import app.contact.ContactItem
import app.contact.ContactItem.Contact
import app.contact.SubtitleItem
import items.ListItem
import app.entity5.Entity
import app.speakers.SectionList

/**
 * Sections built from the entity's users, grouped by relation
 */
class EntitySectionProvider(private val activity: Activity, private val entity: Entity) : SectionProvider {

    /**
     * Grouped once at construction, and both buildSections and hasSections read this same result.
     */
    private val userGroups = entity.groupByRelation("user")

    override fun buildSections(): List<ListItem<*>> {
        // Pairs each user with the sub-entity of the same revision. If two share a revision, the
        // last one wins, and a user with no match gets null.
        val revisions2 = entity.subEntities.associateBy { it.revision }
        val entities = arrayListOf<ListItem<*>>()
        userGroups.forEach {
            val sectionTitle = SectionList.titleFor(it.key, it.value)
            val section = SubtitleItem(sectionTitle)
            val contacts = it.value.map {
                ContactItem(activity, Contact.from(it, revisions2[it.revision]))
            }
            // The subtitle always comes before its contacts, so a group of three users adds four
            // rows.
            entities.addAll(listOf(section) + contacts)
        }
        return entities
    }

    override fun hasSections(): Boolean {
        return userGroups.isNotEmpty()
    }
}
