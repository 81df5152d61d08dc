/*
 * Keeps the entities whose text contains the search text, ignoring case. filterEntities reads the
 * search text and a minimum length through getString and getInt, then checks each entity in turn:
 * its unique number, then its name or its program's name, then the fields for its type, then its
 * related place names. Only the type dispatch in matchesByType decides which related users, terms,
 * catalogs or places are searched. The program list is loaded once per instance and shared by
 * every later name check.
 */
package app.filter4

import accessfilter.EntityStore
import entitydetails.EntityDetails
import app.entity5.Entity
import app.model2.Setting

class SearchFilter(model: Setting?) : EntityFilter(model, "substring") {
    /**
     * Loaded on the first name check, then reused for all later entities of this instance and
     * never reloaded.
     */
    private val programs: List<EntityDetails> by lazy {
        EntityStore.createWrapper().findByType("program").map { EntityDetails(it) }
    }

    /**
     * An entity also matches through the name of the program whose id equals its programId. If no
     * program has that id, only the entity's own name counts.
     */
    private fun matchesEntityName(entity: Entity, searchQuery: String): Boolean {
        val name = entity.getString("name")
        return name.contains(searchQuery, ignoreCase = true) ||
                programs.firstOrNull { it.id == entity.programId }?.name?.contains(searchQuery, ignoreCase = true) ?: false
    }

    /**
     * An event matches on its own info or description, on the user fields of any related user, or
     * on a related place name.
     */
    private fun matchesEvent(event: Entity, searchQuery: String): Boolean {
        val info = event.getString("info")
        val description = event.getString("description")
        return info.contains(searchQuery, ignoreCase = true) ||
                description.contains(searchQuery, ignoreCase = true) ||
                event.getRelatedByType("user").any { matchesUser(it, searchQuery) } ||
                matchesPlace(event, searchQuery)
    }

    /**
     * An exhibit matches on its info, on the names of related terms and catalogs and of their
     * ancestors, or on a related place name.
     */
    private fun matchesExhibit(entity: Entity, searchQuery: String): Boolean {
        val info = entity.getString("info")
        return info.contains(searchQuery, ignoreCase = true) ||
                matchesAnyTerm(entity, "term", searchQuery) ||
                matchesAnyTerm(entity, "catalog", searchQuery) ||
                matchesPlace(entity, searchQuery)
    }

    private fun matchesSection(entity: Entity, searchQuery: String): Boolean {
        val info = entity.getString("info")
        return info.contains(searchQuery, ignoreCase = true)
    }

    private fun matchesUser(entity: Entity, searchQuery: String): Boolean {
        return SEARCHABLE_USER_FIELDS.any {
            entity.getString(it).contains(searchQuery, ignoreCase = true)
        }
    }

    private fun matchesByType(entity: Entity, searchQuery: String): Boolean {
        // Any type not listed here yields false, so such entities can only match through their
        // unique number, name, program or places. An organization is checked only by its places.
        return when (entity.type) {
            "exhibit" -> matchesExhibit(entity, searchQuery)
            "user" -> matchesUser(entity, searchQuery)
            "event" -> matchesEvent(entity, searchQuery)
            "organization" -> matchesPlace(entity, searchQuery)
            "section" -> matchesSection(entity, searchQuery)
            else -> false
        }
    }

    /**
     * distinctBy on generatedId checks a shared ancestor only once. For example, two terms with
     * the same parent check the parent's name a single time. Because the chain is a lazy sequence,
     * it stops at the first name that matches.
     */
    private fun matchesAnyTerm(entity: Entity, type: String, searchQuery: String): Boolean {
        // names of the related entities and of all their ancestors
        return entity.getRelatedByType(type).asSequence()
                .flatMap { it.ancestors.asSequence() + it }
                .distinctBy { it.generatedId }
                .map { it.getString("name") }
                .any {
                    it.contains(searchQuery, ignoreCase = true)
                }
    }

    private fun matchesEntity(entity: Entity, searchQuery: String): Boolean {
        return matchesEntityName(entity, searchQuery) || matchesByType(entity, searchQuery)
    }

    private fun matchesPlace(entity: Entity, searchQuery: String): Boolean {
        return entity.getRelatedByType("place").map { it.getString("name") }.any {
            it.contains(searchQuery, ignoreCase = true)
        }
    }

    private fun matchesUniqueNumber(entity: Entity, searchQuery: String): Boolean {
        // The number may be stored as an int or as a string, and the int form wins. For example,
        // 1234 with the query "23" matches. If neither form is present, the entity does not match
        // here.
        val uniqueNumber = entity.getIntOrNull("uniqueNumber")?.toString() ?: entity.getStringOrNull("uniqueNumber")
        return uniqueNumber?.contains(searchQuery, ignoreCase = true) ?: false
    }

    override fun filterEntities(entities: List<Entity>): List<Entity> {
        val searchQuery = getString("SEARCH_TEXT")
        val minLength = getInt("minTextLength")
        // A query that is too short or only whitespace leaves the list unchanged. For example,
        // with minTextLength 3, "ab" filters nothing.
        if (searchQuery.length < minLength || searchQuery.isBlank()) return entities
        return entities.filter {
            // The checks short-circuit in this order, so a unique-number hit skips the name and
            // type checks.
            matchesUniqueNumber(it, searchQuery) || matchesEntity(it, searchQuery) || matchesPlace(it, searchQuery)
        }
    }

    companion object {
        private val SEARCHABLE_USER_FIELDS = listOf("surName", "oldSurName", "patronymic", "profession")
    }
}
