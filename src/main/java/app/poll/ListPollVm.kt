/*
 * Flattens a poll entity into the fields a list card needs, using fallbacks so title and
 * description are never null.
 */
package app.poll

import app.entity5.Entity
import app.booking.Quiz
import app.polls.PollGrouper

data class ListPollVm(
    val isVoted: Boolean,
    val title: String,
    val description: String,
    val isActive: Boolean,
    val displayResults:Quiz.DisplayResults?
) {
    companion object {
        fun fromEntity(e: Entity): ListPollVm {
            val isVoted = e.getBoolean("voted")
            val name = e.getStringOrNull("question") ?: e.getStringOrNull("name") ?: ""
            // Only the first related event's name is used. An entity with no related event gets an
            // empty description.
            val description = e.getRelatedByType("event").firstOrNull()?.getString("name") ?: ""
            val isAnswerLocked = PollGrouper.isActive(e)
            val displayResults = Quiz(e).displayResults
            return ListPollVm(isVoted, name, description, isAnswerLocked, displayResults)
        }
    }
}
