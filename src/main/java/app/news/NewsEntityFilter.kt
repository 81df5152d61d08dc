/*
 * Narrows a mixed entity list to news entities passed through an optional ContentFilter. Without a
 * filter the input list is returned unchanged.
 */
package app.news

import app.entity5.Entity
import app.filter4.ContentFilter

class NewsEntityFilter(
    private val newsFilter: ContentFilter?
) {

    private fun hasFilter() = newsFilter != null

    fun filterNewsEntities(entities: List<Entity>): List<Entity> {
        var result = entities
        if (hasFilter()) {
            val entitiesByType = entities.groupBy { it.type }
            val news = entitiesByType["news"] ?: emptyList()
            val filteredNews = newsFilter?.filterEntities(news)
            // When a filter is set, every non-news entity is dropped. If filterEntities returns
            // null, the result is empty.
            result = listOfNotNull(filteredNews).flatten()
        }
        return result
    }
}
