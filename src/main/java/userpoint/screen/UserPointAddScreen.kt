/*
 * Lets the user rate another user by picking one of several radio options and sending a vote with
 * a comment. createView inflates the binding, wires the option clicks and reads the rated user's
 * id, number and name from the entity. The selected option lives in a BehaviorSubject, and whether
 * it holds a value drives the submit button. submitVote sends the chosen points and shows a
 * full-screen progress bar until the request ends, then goes back on success or shows an error
 * dialog.
 */
package userpoint.screen

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableInt
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.ChoiceBinding
import app.dialog.Dialogs
import app.disposable.addTo
import app.disposable.addToWithTag
import app.entity5.EntryObject
import app.json.BadgeUtils as ZalveroViewUtil
import app.model.MaybeModel
import app.network2.ZalveroApiManager
import androidx.databinding.ObservableField
import app.paging.actionBack
import app.paging.getRootContext
import app.paging.inflater
import app.paging.mapErrorsToNetworkException
import app.paging.str
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringResources
import app.user2.BaseResponse
import biz.i20.campuzcore.network.NetworkException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

class UserPointAddScreen(screen5: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(screen5, parent) {

    companion object {}

    enum class VoteButton(private val id: Int, val resourceId: Int) {
        DISLIKE(0, ResourceIds.component_user_point_add_button_dislike),
        NEUTRAL(1, ResourceIds.component_user_point_add_button_neutral),
        LIKE(2, ResourceIds.component_user_point_add_button_like),
        ;

        /**
         * The string form is the numeric id; for example, LIKE prints "2".
         */
        override fun toString(): String {
            return id.toString()
        }

        companion object {
            /**
             * Returns null when no value has the given resource id.
             */
            fun byResourceId(resourceId: Int) = values().find { it.resourceId == resourceId }
        }
    }

    lateinit var binding: ChoiceBinding
    val userId = ObservableInt()
    val userNumber = ObservableInt()
    val userName = ObservableField<String>()
    val extraState = ObservableField<String>()
    var currentCheckedButton: BehaviorSubject<MaybeModel<RadioButton>> = BehaviorSubject.createDefault(MaybeModel())
        private set
    /**
     * Lazy because binding is set only in createView; touching this earlier throws.
     */
    val radioButtons by lazy {
        listOf(
            binding.optionTwo,
            binding.optionOne,
            binding.optionFour,
            binding.optionThree
        )
    }


    // Clicking the already checked button clears the selection
    private fun onVoteButtonClicked(button: View) {
        // Checking the dummy button clears the visible selection, and the empty MaybeModel
        // disables submit through the subscription made in createView.
        if (button == currentCheckedButton.value?.getOrDefault(null)) {
            binding.optionGroup.check(ResourceIds.component_user_point_add_button_dummy)
            currentCheckedButton.onNext(MaybeModel())
        } else {
            binding.optionGroup.check(button.id)
            currentCheckedButton.onNext(MaybeModel(button as RadioButton))
        }
    }

    private fun updateSubmitEnabled(enabled: Boolean) {
        binding.componentUserPointAddVoteBtn.isEnabled = enabled
    }

    private fun onAddPointsError(error: Throwable) {
        if (error !is NetworkException) return
        val context = binding.getRootContext()
        // Only error code 40013 selects the already-voted text; a missing response or any other
        // code falls back to the generic server error. Errors that are not a NetworkException are
        // dropped without a dialog.
        val errorText = error.response?.error?.takeIf { it.code == 40013 }?.let {
            StringResources.component_user_point_add_you_already_voted
        } ?: StringResources.server_error
        Dialogs.titleAndMessage(context, StringResources.error, errorText).show()
    }

    private fun hideProgress() {
        ZalveroViewUtil.hideProgressBarAboveWholeScreen()
    }

    private fun onVoteSuccess(response: BaseResponse) {
        alert.AlertManager.success(StringResources.component_user_point_add_successfully_voted_for_user)
        actionBack().execute()
    }

    private fun VoteButton.toPoints() = when (this) {
        VoteButton.DISLIKE -> 0
        VoteButton.NEUTRAL -> 1
        VoteButton.LIKE -> 2
    }

    fun submitVote() {
        ZalveroViewUtil.showProgressBarAboveWholeScreen()
        // Expects a checked button, which the enabled submit button implies. The checked button's
        // id maps to a VoteButton and then to points; for example, the like button gives 2.
        // doFinally hides the progress after either success or error.
        val disposable = ZalveroApiManager.current()
            .addUserPoints(userId.get(),
                binding.componentUserPointAddEnterCommentTv.str(),
                currentCheckedButton.value!!.getOrDefault(null)!!.let { VoteButton.byResourceId(it.id) }!!.toPoints())
            .mapErrorsToNetworkException()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(::hideProgress)
            .subscribe(::onVoteSuccess, ::onAddPointsError)
        disposable.addToWithTag("REQUEST_VOTE", this)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(ctx.inflater,
            LayoutIds.component_user_point_add,
            parent,
            false)
        radioButtons.forEach { radioButton ->
            radioButton.setOnClickListener {
                onVoteButtonClicked(it)
            }
        }
        binding.item = this
        // The subject replays its current value at once, so the submit button starts disabled
        // until an option is picked.
        currentCheckedButton.map { it.isPresent() }
            .subscribe(::updateSubmitEnabled)
            .addTo(this)
        // The entity keys USER_ID, USER_NUMBER and USER_NAME fill the bound fields, and userId is
        // the value that submitVote sends.
        componentObject.entity.apply {
            userId.set(getInt("USER_ID"))
            userNumber.set(getInt("USER_NUMBER"))
            userName.set(getString("USER_NAME"))
        }
        return binding.root
    }
}
