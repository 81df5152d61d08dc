/*
 * Orders entities by where their type appears in a type list, using the given list when it is
 * non-empty and the built-in default otherwise.
 */
package app.favorites

import app.entity5.Entity
import sort.SortObject
import sort.Sorter

class EntityTypeOrderComparator(private val overridenTypesOrder: List<String>?): Sorter {
    private val typesOrder = resolveTypesOrder()

    private fun resolveTypesOrder(): List<String> {
        val blindTypes = overridenTypesOrder.takeUnless { it.isNullOrEmpty() }
        return blindTypes ?: defaultTypeOrder
    }

    override fun compare(o1: Entity, o2: Entity): Int {
        // A type missing from the list gets index -1 and sorts before every listed type; with the
        // default, "user" (0) comes before "event" (1).
        return typesOrder.indexOf(o1.type) - typesOrder.indexOf(o2.type)
    }

    override var next: SortObject? = null
    companion object {
        private val defaultTypeOrder = listOf("user", "event", "meeting", "contest", "news", "organization", "exhibit", "group", "product", "catalog")
    }
}
