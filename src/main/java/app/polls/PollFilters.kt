/*
 * Runs the poll filter over poll entities and the quiz filter over quiz entities, then joins the
 * results with polls first.
 */
package app.polls

import app.entity5.Entity
import app.filter4.ContentFilter

class PollFilters(private val quizFilter: ContentFilter?,
                  private val pollFilter: ContentFilter?) {

    fun hasFilters(): Boolean = quizFilter != null || pollFilter != null

    fun filter(entities: List<Entity>): List<Entity> {
        val (polls, quizzes) = entities.groupBy { it.type }
                .run {
                    (get("poll") ?: listOf()) to
                            (get("quiz") ?: listOf())
                }

        // A type with no filter is dropped, not passed through. With only a poll filter, every
        // quiz vanishes, and entities of other types never reach the result.
        return listOf(
                pollFilter?.filterEntities(polls),
                quizFilter?.filterEntities(quizzes))
                .filterNotNull()
                .flatten()
    }

}
