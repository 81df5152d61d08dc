/*
 * A form component that creates a discussion channel. createView inflates a data-bound layout that
 * uses this object as its view model. It keeps the typed topic, the description and the chosen
 * participants in a PendingChannel. submit sends that channel to the server, shows progress until
 * the call ends, and closes the component on success.
 */
package app.channel4

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.ComponentChannelCreateBinding
import app.disposable.addToWithTag
import app.entity5.EntityObject
import app.entity5.EntryObject
import app.json.BadgeUtils as AppViewUtil
import app.json.ThemeColors
import app.meeting.UserListFragment
import app.meeting2.ParticipantListBuilder
import app.network2.ApiManager
import app.parse.NgWrapper
import app.paging.inflater
import app.profile5.GenericObservable
import app.profile5.StringObservable
import app.res.LayoutIds
import app.ui.extensions.ViewUtil
import app.util2.throwErrorsIfExists

class ChannelCreateComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(obj, parent) {


    /**
     * Assigned only in createView. createChannel uses it, so it must not run before the view
     * exists.
     */
    private lateinit var binding: ComponentChannelCreateBinding

    val stateVm by lazy { GenericObservable(ChannelMode.CREATE) }

    val nameVm by lazy { StringObservable() }
    val contentVm by lazy { StringObservable() }
    val channel by lazy { PendingChannel() }
    val channelParticipantsDelegate = ParticipantListBuilder(false)

    fun selectCreateState() {
        dispatchAction(UserListFragment.createChannelAction())
    }

    fun submit() {
        createChannel()
    }

    /**
     * The response data is parsed as a "channel" entity on the main thread. If the data field is
     * null, the call throws there. Like server errors raised by throwErrorsIfExists, that failure
     * reaches the error callback. doFinally hides the progress bar on both outcomes.
     */
    fun createChannel() {
        AppViewUtil.showProgressBar(binding.root)
        ApiManager.current().createDiscussionChannel(channel)
            .throwErrorsIfExists()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map { NgWrapper.current().parseEntityOutside("channel", it.data!!) }
            .map { EntityObject(it) }
            .doFinally { AppViewUtil.hideProgressBar(binding.root) }
            .subscribe({
                success("Successfully created channel ${it.id}")
                ViewUtil.hideSoftKeyboard(binding.root)
                finish()
            }, {
                timber.log.Timber.e(it)
                error(it)
            })
            .addToWithTag("createDiscussion", this)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            ctx.inflater,
            LayoutIds.component_channel_create,
            parent,
            false
        )
        ThemeColors.applyTheme(
           binding.btnCreate
        )
        binding.viewModel = this
        // Each emission replaces the participant list instead of adding to it, so repeated results
        // do not duplicate entries. The participant views are then rebuilt.
        fetchOutputContext().resultEntitiesObs
            .subscribe { entities ->
                channel.participants.clear()
                channel.participants.addAll(entities)
                channelParticipantsDelegate.populateParticipants(channel.participants, binding.participants.participants)
            }
            .addToComposite()
        // Keeps the pending channel in step with every edit of the name and description fields.
        nameVm.onChange { channel.topic = it }
        contentVm.onChange { channel.description = it }

        return binding.root
    }

}
