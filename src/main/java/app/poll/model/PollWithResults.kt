/*
 * Turns a PollInfo into display-ready content: the title, description, view mode and relationships
 * are copied across, and the view mode decides the results. Star and slider polls collapse into
 * one summary entry. Every other mode gets one entry per choice, scaled against the total votes
 * and the largest share.
 */
package app.poll.model

import poll.PollInfo
import poll.PollInfo.ChoiceType
import app.poll2.ChoicesSummary
import app.poll2.PollChoice
import app.user2.Relationship

class PollWithResults(
    title: String,
    description: String,
    viewMode: ChoiceType,
    relationships: List<Relationship>,
    val results: List<PollChoice>,
) : PollContent(title, description, viewMode, relationships) {

    companion object {

        fun fromPoll(poll: PollInfo): PollWithResults {
            val choices = poll.sortedChoices

            return PollWithResults(
                title = poll.question,
                description = poll.info,
                viewMode = poll.viewMode,
                relationships = poll.relationships,
                results = when (poll.viewMode) {
                    // Rated modes yield a one-element list that summarises all choices together.
                    ChoiceType.STARS, ChoiceType.SLIDER -> listOf(ChoicesSummary.fromChoices(choices))
                    else -> {
                        // This is the denominator for every choice's share, and it is zero when
                        // there are no votes.
                        val totalAmount = choices.asSequence().map { it.amount }.sum()
                        // Largest share of the total: amounts 3 and 1 give 0.75. With no choices
                        // or no votes this is 1.
                        val maxPercentage = choices
                            .asSequence()
                            .map { it.amount.toFloat() / totalAmount }
                            .filterNot { it.isNaN() }
                            .maxOrNull()
                            ?: 1f

                        // Keeps the order of sortedChoices, and every entry gets the same total
                        // and maximum share.
                        choices.mapTo(ArrayList(choices.size)) {
                            PollChoice.create(it, poll, totalAmount, maxPercentage)
                        }
                    }
                },
            )
        }
    }
}
