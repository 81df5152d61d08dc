package app.poll2

import poll.PollInfo

/**
 * Base class for poll choice results shown to the user.
 */
sealed class PollChoice {
    /**
     * Creates the result for a choice: an image result for image polls, a text result otherwise.
     */
    companion object {
        /**
         * The text result is always built. For IMAGE and TEXT_WITH_IMAGE view modes it is wrapped
         * in an image result that uses the view mode as chart type.
         */
        fun create(choice: PollInfo.ChoiceInfo, poll: PollInfo, votesAmountSum: Int, maxPercent: Float): PollChoice =
            TextPollResult.FACTORY.create(choice, poll, votesAmountSum, maxPercent).let { localizedChoice ->
                poll.viewMode.takeIf { it == PollInfo.ChoiceType.IMAGE || it == PollInfo.ChoiceType.TEXT_WITH_IMAGE }
                    ?.let { chartType -> ImagePollResult.FACTORY.create(choice, chartType, localizedChoice) }
                    ?: localizedChoice
            }
    }
}
