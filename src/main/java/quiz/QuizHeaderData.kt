/*
 * Holds the content shown in a quiz header: the source entity, title, description and related
 * entities. The Factory reads name and info only from entities of type "quiz" and uses blank
 * strings for any other type. Related entities are gathered by type.
 */
package quiz

import app.entity5.Entity

data class QuizHeaderData (
    val entity: Entity,
    val title: String,
    val description: String,
    val related: List<Entity>
) {
    /**
     * True only when the title and description are both blank and there are no related entities.
     */
    fun hasNoContent(): Boolean {
        return title.isBlank()
                && description.isBlank()
                && related.isEmpty()
    }

    companion object Factory {
        private fun infoOf(e: Entity): String {
            return if (e.type == "quiz") {
                e.getString("info")
            } else ""
        }

        private fun nameOf(e: Entity): String {
            return if (e.type == "quiz") {
                e.getString("name")
            } else ""
        }

        private fun relatedOf(e: Entity): List<Entity> {
            // Results are concatenated in this type order, so all users come before events, then
            // places, then documents.
            val entityTypes = arrayOf("user", "event", "place", "document");
            val related: List<Entity> =
                entityTypes
                    .asSequence()
                    .map(e::getRelatedByType)
                    .map(List<Entity>::asSequence)
                    .flatten()
                    .toList()
            return related
        }

        fun create(e: Entity): QuizHeaderData {
           return QuizHeaderData(e, nameOf(e), infoOf(e), relatedOf(e))
        }
    }
}
