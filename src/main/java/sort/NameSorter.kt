/*
 * Sorts entities by a display name. Users use their profile display name; others use name, then
 * title, then an empty string. The comparison is case-sensitive.
 */
package sort

import app.entity5.Entity
import profile.Profile

class NameSorter : Sorter {
    override var next: SortObject? = null

    private fun userDisplayName(o: Entity): String {
        return if (o.type == "user") {
            Profile(o).displayName
        } else {
            nameOrTitle(o)
        }
    }

    private fun nameOrTitle(o: Entity): String = o.getStringOrNull("name")
            ?: o.getStringOrNull("title")
            ?: ""

    override fun compare(o1: Entity, o2: Entity)
            = userDisplayName(o1).compareTo(userDisplayName(o2))
}
