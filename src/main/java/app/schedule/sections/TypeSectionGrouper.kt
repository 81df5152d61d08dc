/*
 * Groups entities by their type string into one section per type, each headed with a pluralised
 * count from Android resources. Sorting with SectionFirstComparator before groupBy puts the
 * "section" group first, because groupBy keeps keys in first-seen order. Other types follow in the
 * order they first appear in the input. The companion's quantityText can also be called on its own
 * with any Context.
 */
package app.schedule.sections

import android.content.Context
import app.entity5.Entity
import app.paging.getAppContext
import app.res.PluralResources
import app.res.StringResources
import header.SectionHeader

/**
 * Groups by type, with "section" entities sorted first; each header shows the amount of
 * entities of that type.
 *
 */
class TypeSectionGrouper : EntityGrouper {
    private class SectionFirstComparator : Comparator<Entity> {
        override fun compare(a: Entity, b: Entity): Int {
            // Because false sorts before true, "section" entities compare lowest. sortedWith is
            // stable, so the relative order within each kind is kept.
            val va = a.type != "section"
            val vb = b.type != "section"
            return compareValues(va, vb)
        }
    }

    override fun group(data: List<Entity>): List<EntityGroup> {
        val m = data.sortedWith(SectionFirstComparator())
            .groupBy { e -> e.type }

        return m.mapNotNull { map ->
            val key = map.key
            val values = map.value
            if (values.isNotEmpty()) {
                EntityGroup(headerFor(key, values.size), values)
            } else {
                null
            }
        }
    }

    companion object {
        fun headerFor(type: String, amount: Int): SectionHeader = SectionHeader(quantityText(type = type, amount = amount))

        /**
         * amount both selects the plural form and fills the format argument. For example, "event"
         * with 3 yields the events plural formatted with 3. Any unlisted type gets a fixed string
         * without a count.
         */
        fun quantityText(ctx: Context = getAppContext(), type: String, amount: Int): String {
            return with(ctx.resources) {
                when (type) {
                    "section" -> getQuantityString(PluralResources.sections, amount, amount)
                    "organization" -> getQuantityString(PluralResources.organizations, amount, amount)
                    "contest" -> getQuantityString(PluralResources.contests, amount, amount)
                    "meeting" -> getQuantityString(PluralResources.meetings, amount, amount)
                    "catalog" -> getQuantityString(PluralResources.catalogs, amount, amount)
                    "group" -> getQuantityString(PluralResources.groups, amount, amount)
                    "event" -> getQuantityString(PluralResources.events, amount, amount)
                    "user" -> getQuantityString(PluralResources.users, amount, amount)
                    "news" -> getQuantityString(PluralResources.news, amount, amount)
                    "product" -> getQuantityString(PluralResources.products, amount, amount)
                    "exhibit" -> getQuantityString(PluralResources.exhibits, amount, amount)
                    else -> getString(StringResources.other)
                }
            }
        }
    }
}
