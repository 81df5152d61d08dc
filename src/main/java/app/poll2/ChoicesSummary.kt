/*
 * Reduces a choice list to its size and the vote-weighted mean of the 1-based choice positions.
 */
package app.poll2

import poll.PollInfo

class ChoicesSummary(val choicesAmount: Int, val result: Float) : PollChoice() {

    companion object {
        fun fromChoices(choices: List<PollInfo.ChoiceInfo>): ChoicesSummary {
            val choicesAmount = choices.size
            val votesAmountSum = choices.asSequence().map(PollInfo.ChoiceInfo::amount).sum()
            val result = choices.asSequence().mapIndexed { index, choiceInfo -> (index + 1) * choiceInfo.amount }.sum()
            // Amounts [2, 0, 2] give (1*2 + 3*2) / 4 = 2.0; with zero votes the result is 0
            // instead of a division by zero.
            val finalResult = if (votesAmountSum == 0) 0.0f else result / votesAmountSum.toFloat()

            return ChoicesSummary(choicesAmount, finalResult)
        }
    }
}
