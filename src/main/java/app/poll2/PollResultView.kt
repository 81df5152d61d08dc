/*
 * Builds the result panel for a PollWithResults: createView inflates the container, bindChoices
 * fills it with one row per result, and then the title and description are set from the view
 * model. Each row layout is picked by the runtime type of the result and bound to it as its
 * viewModel. binding is assigned in createView before bindChoices reads it, so bindChoices cannot
 * run earlier.
 */
package app.poll2

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.CardBinding4
import databinding.PartialPollResultImageBinding as ImageBinding
import app.databinding.InfoPanelBinding
import app.databinding.RatingBinding
import app.bravalia.DocGroupItemProvider
import app.json.StandardImage
import app.json.loadStandardImage
import app.paging.layoutInflater
import app.paging.rootContext
import app.poll.model.PollWithResults
import app.view.setTextOrGone as text
import com.bumptech.glide.Glide

class PollResultView(
    val parent: QuizComponent,
    private val vm: PollWithResults
) {
    lateinit var binding: InfoPanelBinding

    private fun bindChoices() {
        val container = binding.componentVoteItemsContainer
        // Clearing first keeps a repeated bind from stacking old rows. Each inflate below passes
        // attachToRoot true, so rows are added to the container in result order, and a result that
        // matches no branch adds nothing.
        container.removeAllViews()
        val inflater = binding.layoutInflater
        vm.results.forEach { poll ->
            when (poll) {
                is ChoicesSummary -> DataBindingUtil
                    .inflate<RatingBinding>(
                        inflater,
                        R.layout.partial_poll_result_stars,
                        container,
                        true
                    )
                    .apply {
                        this.viewModel = poll
                    }
                    .also {

                        // This is set on the panel title, not the row, so a single ChoicesSummary
                        // anywhere in the results centers the whole title.
                        binding.componentVoteTitle.gravity = Gravity.CENTER_HORIZONTAL
                    }
                is ImagePollResult -> DataBindingUtil
                    .inflate<ImageBinding>(
                        inflater,
                        R.layout.partial_poll_result_image,
                        container,
                        true
                    )
                    .apply {
                        this.viewModel = poll
                        val builder = Glide.with(this@apply.rootContext)
                            .load(poll.image)
                        builder.loadStandardImage(parent.currentActivity, StandardImage.COMPANY_LOGO).into(imageView)
                    }
                is TextPollResult -> DataBindingUtil
                    .inflate<CardBinding4>(
                        inflater,
                        R.layout.partial_poll_result_text,
                        container,
                        true
                    )
                    .apply {
                        this.viewModel = poll
                    }
            }
        }

        // The documents area is filled after the rows, by a provider built from the parent
        // QuizComponent.
        val docGroupItemProvider = DocGroupItemProvider(parent)

        docGroupItemProvider.reattachTo(binding.documents)
    }


    fun createView(context: Context, parentView: ViewGroup?): View {
        // attachToRoot is false, so the caller must add the returned root to its own parent.
        this.binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.partial_poll_container, parentView, false
        )

        bindChoices()

        this.binding.componentVoteTitle.text(vm.title)
        this.binding.description.text(vm.description)
        return this.binding.root
    }
}
