/*
 * Shows whether the current user has voted on an entity's poll and submits a single vote.
 * showVoteConfirmation asks for confirmation, and on yes submitVote sends one choice and shows a
 * full-screen progress bar until the request ends. The result goes to onVoteRequestSuccess or
 * onVoteError on the main thread. An accepted vote is added to inputContext.votes, and the cached
 * entity gets its POLL_VOTED and voted flags set. Then the title is updated, the options part is
 * refreshed and pollCorePart is redrawn. onEvent reacts only to delete and update events for this
 * same entity.
 */
package app.poll.vote

import app.network2.ApiManager
import app.R
import biz.i20.campuzcore.network.NetworkException
import biz.i20.campuzcore.ng.engine.component.parts.options.OptionsPart
import biz.i20.campuzcore.ng.engine.component.vote.exception.SomeVoteIsCorruptedException
import biz.i20.campuzcore.ng.engine.component.vote.exception.SomeVoteMissedException
import app.component.BaseComponent
import app.component.EntityComponent
import app.model2.EntityModel as RealmEntity
import app.dialog.Dialogs
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.getBoolean
import app.raltaren.OptionsAdapter
import app.attach.Event
import io.realm.Realm
import model.EntityEventDelete
import model.EntityEventUpdate
import paging.createDefaultComponent
import poll.PollVoteBody
import app.database.repository.EntityCache
import api.response.PollsResponse
import richtext.TextPart
import app.util2.throwErrorsIfExists
import app.textfield.TextItem
import ui.text.RedCenteredTextStyle
import app.json.BadgeUtils as ViewUtil
import java.net.UnknownHostException

abstract class EntityVotePart(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityComponent(obj, parent) {

    /**
     * getText runs on every render, so calling render() after a vote rebuilds the status text from
     * the current flags.
     */
    val pollCorePart: TextPart by lazy {
        object : TextPart(this@EntityVotePart, RedCenteredTextStyle()) {
            override fun getText() = assembleVoteStatusText()?.toString()
        }
    }

    /**
     * The status string is read once, on first access, and passed to TextItem, so later votes do
     * not change this item.
     */
    val realmPart: TextItem by lazy {
        TextItem(assembleVoteStatusText()?.toString())
    }

    val entityOptionsPart by lazy { OptionsPart(this) }

    val votePart by lazy { OptionsAdapter(this) }

    /**
     * Returns null unless this component or an ancestor has VOTING_ENABLED. With POLL_VOTED true
     * and voted false it gives entity_vote_status_voted_another, with both true it gives
     * entity_vote_status_voted_this, and with POLL_VOTED false it gives null, whatever voted
     * holds.
     */
    protected fun assembleVoteStatusText(entity: Entity = this.entity): CharSequence? {
        var resID: Int? = null
        if (hasVotingEnabled()) {
            // The voted-here check must come first, because an entity voted here also has
            // POLL_VOTED set and would otherwise match the voted-another case.
            resID = if (isEntityVotedHere(entity) == true) {
                R.string.entity_vote_status_voted_this
            } else if (isPollVoted(entity) == true) {
                R.string.entity_vote_status_voted_another
            } else {
                null
            }
        }
        return if (resID != null) {
            getString(resID)
        } else null
    }

    /** The vote status text under the name the entity screens call it. */
    protected fun buildVoteStatusText(entity: Entity = this.entity): CharSequence? = assembleVoteStatusText(entity)

    private fun isPollVoted(entity: Entity): Boolean? {
        return hasPollVotedFlag(entity)
    }

    private fun isEntityVotedHere(entity: Entity): Boolean? {
        // The voted flag only counts together with POLL_VOTED.
        return hasPollVotedFlag(entity) && entity.getBoolean("voted")
    }

    private fun hasVotingEnabled(): Boolean {
        // The first component in the chain that has the flag decides the result, so a flag on any
        // ancestor turns voting on for this part.
        for (component in selfAndAncestors) {
            if (component.componentObject.getBoolean("VOTING_ENABLED")) {
                return true
            }
        }
        return false
    }

    private fun showUnknownError() {
        showError(R.string.unknown_error)
    }

    private fun onVoteError(e: Throwable) {
        timber.log.Timber.e(e)
        when (e) {
            is NetworkException -> {
                // A network error with no response gives no_connection for an unknown host and
                // server_error for anything else. With a response, error codes 1 and 2 give
                // voting_closed and every other code gives server_error.
                setDescriptionResId(when (val err = e.response) {
                    null -> if (e.throwable is UnknownHostException) R.string.no_connection else R.string.server_error
                    else -> when (err.error!!.code) {
                        1, 2 -> R.string.voting_closed
                        else -> R.string.server_error
                    }
                })
            }
            is SomeVoteMissedException -> {
                // Missing and corrupted votes both show the same must-vote-for-all-polls subtitle.
                setSubtitleResId(R.string.component_vote_you_must_vote_for_all_polls)
            }
            is SomeVoteIsCorruptedException -> {
                setSubtitleResId(R.string.component_vote_you_must_vote_for_all_polls)
            }
            else -> {
                showException(e)
            }
        }
    }

    private fun onVoteRequestSuccess(response: PollsResponse, choiceId: String) {
        // Only an empty errors list counts as success. Any error gives the generic message, and
        // the choice is not recorded.
        val error = response.errors.firstOrNull()
        if (error == null) {
            onVoteAccepted(choiceId)
        } else {
            showUnknownError()
        }
    }

    private fun onVoteAccepted(choiceId: String) {
        // The choice is recorded in memory first, then both flags are written through the cache,
        // and only after that is the UI refreshed.
        inputContext.votes.add(choiceId)

        EntityCache().updateObject(entity, MarkVotedAction)

        setTitleResId(R.string.your_voice_is_allowed)
        entityOptionsPart.refreshOptions()
        pollCorePart.render()
    }

    private fun hasPollVotedFlag(entity: Entity): Boolean {
        return entity.getBoolean("POLL_VOTED")
    }

    override fun onEvent(eventObject: Event) {
        super.onEvent(eventObject)
        // The payload is cast to EntityEventDelete, and only a delete matching this entity
        // replaces it with the default component.
        if (eventObject.eventType == "SPECIAL_ENTITY_DELETED") {
            eventObject.eventData
                .let { it as EntityEventDelete }
                .takeIf { i -> (i matchesEntity entity) }
                ?.let {
                dispatchAction(createDefaultComponent())
            }

        } else if (eventObject.eventType == "SPECIAL_ENTITY_UPDATED") {
            (eventObject.eventData as EntityEventUpdate)
                .takeIf { i -> (i matchesEntity entity) }
                ?.let {
                // An update to this entity saves it and then passes it to updateEntity.
                entity.save()
                updateEntity(entity)
            }
        }
    }

    fun showVoteConfirmation(index: Int, choiceId: String) {
        // Yes submits the vote. No dismisses the dialog and does nothing else.
        Dialogs.message(currentActivity, R.string.entity_vote_confirmation)
            .setPositiveButton(R.string.yes) {_, _ ->  submitVote(index, choiceId) }
            .setNegativeButton(android.R.string.no, null)
            .show()
    }

    fun submitVote(index: Int, choiceId: String) {
        ViewUtil.showProgressBarAboveWholeScreen()

        // The request always carries exactly one answer built from the given index and choiceId.
        val answers = listOf(PollVoteBody.forChoice(index, choiceId))
        // The result is observed on the main thread so the callbacks can change views. doFinally
        // hides the progress bar after both success and error.
        val disposable = ApiManager.current().sendPollVotes(answers)
            .throwErrorsIfExists()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally { ViewUtil.hideProgressBarAboveWholeScreen() }
            .subscribe(
                { info -> onVoteRequestSuccess(info, choiceId) },
                this::onVoteError
            )

        addToComposite(disposable)
    }

    /**
     * A stateless action applied to the stored entity inside a Realm. It sets both flags so that
     * assembleVoteStatusText later gives voted_this.
     */
    private object MarkVotedAction : (Realm, RealmEntity) -> Unit {
        override fun invoke(r: Realm, e: RealmEntity) {
            e.put(r, "POLL_VOTED", true)
            e.put(r, "voted", true)
        }
    }

}
