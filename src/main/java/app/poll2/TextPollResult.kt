/*
 * Turns one poll choice's vote count into a styled label and a bar value scaled against the
 * leading choice.
 */
package app.poll2

import android.graphics.Color
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.json.SpanBuilder
import poll.PollInfo

class TextPollResult(
    val title: CharSequence,
    val percent: Float
) : PollChoice() {

    companion object TextPollResultFactory {
        val FACTORY get() = this

        fun create(
            choice: PollInfo.ChoiceInfo,
            poll: PollInfo,
            votesAmountSum: Int,
            maxPercent: Float
        ): TextPollResult {
            // For example, 3 of 12 votes gives 0.25, which is labelled 25% after truncation; with
            // maxPercent 0.5, the bar value is 0.5. A zero share stays 0 and is not divided.
            val percent = choice.amount.toFloat() / votesAmountSum
            val normalalized = if (percent == 0f)
                percent
            else
                percent / maxPercent
            return TextPollResult(
                SpanBuilder().apply {
                    append(
                        "${(percent * 100).toInt()}% ",
                        StyleSpan(Typeface.BOLD),
                        ForegroundColorSpan(Color.parseColor("#595959"))
                    )
                    // Image polls get only the percentage text.
                    if (poll.viewMode != PollInfo.ChoiceType.IMAGE)
                        append(choice.choice)
                }.build(), normalalized
            )
        }
    }

}
