package app.events

import app.entity5.Entity
import app.search.SearchFilter

/** Keeps the entities whose name contains the query, ignoring case; a blank query keeps all. */
class SearchEvent(private val query: String) : SearchFilter<List<Entity>>("query") {
    override fun apply(data: List<Entity>): List<Entity> {
        if (query.isBlank()) return data
        return data.filter { it.getString("name").contains(query.trim(), ignoreCase = true) }
    }
}
