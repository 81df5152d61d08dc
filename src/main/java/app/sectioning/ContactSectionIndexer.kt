/*
 * Builds alphabetic section headers for a list of entities. setEntities turns each entity into a
 * lowercase name and drops empty ones, then buildSections gives each position a section index
 * whose title is the upper-cased first letter. getIdAt and getLabelAt answer per-position lookups
 * from those two maps. Input is not sorted here, so a letter that returns after a different letter
 * opens a new section.
 */
package app.sectioning

import android.util.SparseArray
import android.util.SparseIntArray
import app.api2.ItemProvider
import app.entity5.Entity
import app.user.UserTextFormatter

class ContactSectionIndexer : ItemProvider {
    private val items = java.util.ArrayList<SectionEntry>()

    private val sectionIndexByPosition = SparseIntArray()
    private val sectionTitles = SparseArray<String>()

    // Groups consecutive entries by their upper-cased first letter.
    private fun buildSections(list: List<SectionEntry>) {
        sectionIndexByPosition.clear()
        sectionTitles.clear()

        val count = list.size
        var lastChar = ""

        // For example, "anna", "adam", "bob", "alex" give titles {0:A, 1:B, 2:A} and position
        // indexes 0, 0, 1, 2.
        for (i in (0..(count - 1))) {
            val firstChar = list[i].name.take(1).uppercase()
            if (i == 0) {
                sectionTitles.put(0, firstChar)
            } else if (firstChar != lastChar) {
                sectionTitles.put(sectionTitles.size(), firstChar)
            }
            sectionIndexByPosition.put(i, sectionTitles.size() - 1)
            lastChar = firstChar
        }
    }

    private fun entityName(entity: Entity) : String {
        return if (entity.type == "user") {
            UserTextFormatter.getFullNameWithProfession(entity)
        } else {
            entity.getString("name")
        }
    }

    override fun getIdAt(position: Int): Int {
        // SparseIntArray returns 0 for a position it does not hold.
        return sectionIndexByPosition[position]
    }

    override fun getLabelAt(position: Int): String {
        // The result is "" when no title exists, such as when the list is empty.
        return sectionTitles[getIdAt(position)] ?: ""
    }

    fun setEntities(entities: List<Entity>) {
        items.clear()
        for (entity in entities) {
            val name = entityName(entity)
            // Dropping empty names keeps every section title a real letter.
            if (name.isNotEmpty()) {
                items.add(SectionEntry(name))
            }
        }
        buildSections(items)
    }

    class SectionEntry(name: String) {
        val name : String = name.lowercase()
    }
}
