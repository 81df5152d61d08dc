/*
 * Splits poll and quiz entities into an active group and an inactive group, each under its own
 * header, with the active group first.
 */
package app.polls

import app.booking.Quiz
import app.entity5.Entity
import header.SectionHeader
import app.res.StringResources
import app.schedule.sections.EntityGroup
import app.schedule.sections.EntityGrouper

class PollGrouper : EntityGrouper {

    override fun group(data: List<Entity>): List<EntityGroup> {
        val (active, inactive) = data.groupBy(::isActive).run {
            (get(true)?.toMutableList() ?: mutableListOf()) to (get(false)?.toMutableList() ?: mutableListOf())
        }

        // Empty groups are left out. Input that is all inactive yields one results group, and
        // empty input yields an empty list.
        return listOfNotNull(active.takeIf(MutableList<Entity>::isNotEmpty)?.let {
            EntityGroup(headerFor(true), it)
        }, inactive.takeIf(MutableList<Entity>::isNotEmpty)?.let {
            EntityGroup(headerFor(false), it)
        })
    }

    private fun headerFor(isActiveVote: Boolean): SectionHeader {
        val titleRes = if (isActiveVote) StringResources.active_polls else StringResources.polls_result

        return SectionHeader(titleResId = titleRes)
    }

    companion object {

        /**
         * Quizzes are judged by Quiz.isOpen. Every other type is judged by its "active" flag.
         */
        fun isActive(e: Entity) = when (e.type) {
            "quiz" -> Quiz(e).isOpen()
            "poll" -> e.getBoolean("active")
            else -> e.getBoolean("active")
        }

    }

}
