/*
 * Fetches the chat or feedback channel for this component's entity and embeds that channel's
 * controller view in a full-size FrameLayout. createView must run first, because it creates the
 * container that onViewReady and the callbacks use. onViewReady shows a progress indicator,
 * requests the channel and parses the response into an EntityObject. On the main thread it then
 * hides the indicator and mounts the channel controller. newChatModel builds a Query that sets the
 * CHANNEL_TYPE value this component reads.
 */
package app.chatchannel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.booking.Broadcast
import app.channel5.ChannelController
import app.component.BaseComponent
import app.component.EntityComponent
import app.entity5.EntityObject
import app.entity5.EntryObject
import app.entity5.Query
import app.json.BadgeUtils as ViewUtil
import app.network2.ApiManager
import app.parse.NgWrapper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class ChannelChatComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityComponent(obj, parent) {

	private lateinit var chatContainer: FrameLayout

	/**
	 * The endpoint is picked by the CHANNEL_TYPE param, which defaults to "chat"; any value other
	 * than "feedback" also gets the chat channel. The response data is force-unwrapped, so a null
	 * data field fails the Single and the error reaches Timber::e in onViewReady.
	 */
	private fun computeChatComputer(): Single<EntityObject> {
		val api = ApiManager.current()
		val chatType = params.getString("CHANNEL_TYPE", "chat")
		val call = when (chatType) {
			"feedback" -> api.getFeedbackChannel(entity.identifier, entity.id)
			"chat" -> api.getChatChannelFor(entity.identifier, entity.id)
			else -> api.getChatChannelFor(entity.identifier, entity.id)
		}

		return call
				.map { NgWrapper.current().parseEntityOutside("channel", it.data!!) }
				.map(::EntityObject)
	}

	private fun createChatScreen(channel: EntityObject): ChannelController {
		return ChannelController(Query(channel).apply {
			type = "channel"
		}, this)
	}

	/**
	 * The controller view is created with chatContainer as its parent. The container's existing
	 * children are then cleared so only the chat view remains, and the controller's onViewReady
	 * runs after the view is attached.
	 */
	private fun onChannelFetch(channel: EntityObject) {
		val controller = createChatScreen(channel).apply {
			name = null
		}
		val activity = currentActivity2
		val view = controller.getOrCreateView(activity, chatContainer)
		chatContainer.removeAllViews()
		chatContainer.addView(view)
		controller.onViewReady(view)
	}

	/**
	 * Runs through doOnSuccess, so it executes on the main thread before onChannelFetch mounts the
	 * chat.
	 */
	private fun hideProgressBar(entity: EntityObject) {
		ViewUtil.hideProgressBar(chatContainer)
	}

	override fun createView(ctx: Context, parent: ViewGroup?): View {
		return FrameLayout(ctx).apply {
			layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
			// Keeps the container for the other methods; it is lateinit, so using it before
			// createView throws.
			chatContainer = this
		}
	}

	override fun onViewReady(v: View) {
		super.onViewReady(v)
		ViewUtil.showProgressBar(chatContainer)
		computeChatComputer()
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess(this::hideProgressBar)
				.subscribe({onChannelFetch(it)}, Timber::e)
				.let(this::addToComposite)

	}

	companion object {

		/**
		 * generateViewId gives each Query a fresh id.
		 */
		fun newChatModel(t: Broadcast, channelType: String = "chat") = Query(t).apply { id = View.generateViewId(); type = "TRANSLATION_CHAT"; setParam("CHANNEL_TYPE", channelType) }
	}
}
