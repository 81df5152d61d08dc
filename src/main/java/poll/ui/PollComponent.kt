/*
 * Builds the view for one poll inside a QuizComponent. It inflates a container layout, fills the
 * question and description, picks a choices part by the poll's view mode, and attaches a document
 * group. createView must run before bindPoll or buildPollState, because both use lateinit fields
 * that createView sets. buildPollState packs the choices part's answers with the poll id into a
 * PollVoteBody.
 */
package poll.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.InfoPanelBinding as PartialPollContainerBinding
import app.bravalia.DocGroupItemProvider
import app.poll2.QuizComponent
import app.res.LayoutIds
import app.view.setDescriptionText
import app.view.setTextOrHide
import poll.PollInfo
import poll.PollVoteBody
import brabetix.ChoiceListPart
import brabetix.PollChoicesPart
import brabetix.StarRatingPart

class PollComponent(
    val parent: QuizComponent,
    private val poll: PollInfo,
    val onPollChanged: () -> Unit
){
    /**
     * Set in createView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PartialPollContainerBinding

    private lateinit var choicesPart: PollChoicesPart

    /**
     * choicesPart is lateinit, so this throws UninitializedPropertyAccessException if the poll had no
     * choices or createView has not run.
     */
    fun buildPollState() = PollVoteBody(poll.id, choicesPart.getAnswers())

    fun createView(context: Context, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, LayoutIds.partial_poll_container, parent, false)
        // The layout binds to this component itself as its view model.
        binding.viewModel = this

        bindPoll(poll)

        return binding.root
    }

    fun bindPoll(poll: PollInfo) {
        binding.componentVoteTitle.setTextOrHide(poll.question)
        binding.description.setDescriptionText(poll.info)

        // A poll without choices never assigns choicesPart.
        if (poll.choices.isNotEmpty()) {
            addChoicesPart(poll)
        }

        // A new DocGroupItemProvider is made on each bindPoll call from the parent QuizComponent,
        // not from the poll passed in.
        val docs = DocGroupItemProvider(parent)
        docs.reattachTo(binding.documents)
    }

    private fun addChoicesPart(poll: PollInfo) {
        val container: LinearLayout = binding.componentVoteItemsContainer

        @Suppress("ComplexCondition")
        if (!hasRenderedItems()) {
            container.removeAllViews()
            choicesPart = when (poll.viewMode) {
                PollInfo.ChoiceType.STARS,
                PollInfo.ChoiceType.SLIDER -> {
                    // STARS and SLIDER both use StarRatingPart and center the title; every other
                    // mode uses ChoiceListPart.
                    binding.componentVoteTitle.gravity = Gravity.CENTER_HORIZONTAL
                    StarRatingPart(this, poll)
                }
                else -> ChoiceListPart(this, poll)
            }

            // The part's view is created with the parent's current activity as its context, not
            // the context given to createView.
            container.addView(choicesPart.createView(parent.currentActivity, container))
        }
    }

    private fun hasRenderedItems() = binding.componentVoteItemsContainer.childCount != 0
}
