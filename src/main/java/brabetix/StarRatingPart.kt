/*
 * Shows the poll's choices as a star bar with one star per choice, where star n stands for choice
 * n-1. A rating change is rounded up to a whole star and the bar is set to that value. The
 * matching choice is stored and the parent is notified. getAnswers returns that one choice, or an
 * empty list. createView must run before any rating update, because binding is lateinit.
 */
package brabetix

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.RatingBarBinding
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import paging.inflater
import poll.PollInfo
import poll.PollInfo.ChoiceInfo
import poll.PollVoteBody.Choice
import poll.ui.PollComponent
import app.json.BadgeUtils as ViewUtil

class StarRatingPart(parent: PollComponent, poll: PollInfo) : PollChoicesPart(parent, poll) {

    lateinit var binding: RatingBarBinding
    private var selectedChoice: ChoiceInfo? = null

    private val choices: List<ChoiceInfo> get() = poll.choices

    private fun getRatingOf(choice: ChoiceInfo?): Float {
        // indexOf gives -1 for null or an unknown choice, which makes the rating 0. The third
        // choice gives a rating of 3.
        return choices.indexOf(choice) + 1f
    }

    private fun selectChoice(choice: ChoiceInfo?) {
        selectedChoice = choice
        parent.onPollChanged()
    }

    private fun updateRating(choice: ChoiceInfo?) {
        val rating = getRatingOf(choice)

        binding.mrb.setRating(rating)
    }

    private fun onRatingChanged(bar: MaterialRatingBar, rating: Float) {
        // A rating of 2.5 rounds up to 3, giving index 2, the third choice. A rating of 0 gives
        // index -1, so getOrNull returns null and the selection is cleared.
        val index = Math.ceil(rating.toDouble()).toFloat().toInt() - 1
        val choice = choices.getOrNull(index)
        updateRating(choice)
        selectChoice(choice)
    }

    override fun getAnswers(): List<Choice> = selectedChoice?.let { listOf(Choice(choiceId = it.key)) } ?: emptyList()

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            ctx.inflater,
            R.layout.partial_poll_stars,
            parent, false
        )
        ViewUtil.fixRatingBarOffset(binding.mrb)
        // Stars and max both equal the number of choices, so each whole step on the bar is exactly
        // one choice.
        binding.mrb.setNumStars(choices.size)
        binding.mrb.setMax(choices.size)

        // The bar starts empty, with no choice selected.
        updateRating(null)

        binding.mrb.setOnRatingChangeListener { bar, rating -> onRatingChanged(bar, rating) }
        return binding.root
    }
}
