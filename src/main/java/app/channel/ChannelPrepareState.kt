package app.channel

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.channel4.ChannelRepository
import app.component.EntityComponent
import app.network2.ApiManager
import app.network2.SocketManager
import app.profile3.Profile
import app.session.UserManager
import app.util2.handleNetworkErrors
import io.reactivex.Single

/**
 * The preparing state of a channel component: shows a progress holder while the channel of the
 * component's entity loads (GET channel/{id}, or a user's personal channel), then hands over the
 * prepared data.
 */
class ChannelPrepareState private constructor(private val component: EntityComponent) {

    /** The view shown while the channel is being prepared. */
    class Holder(val root: View)

    private var holder: Holder? = null

    fun getOrCreateHolder(ctx: Context, parent: ViewGroup?): Holder {
        return holder ?: Holder(FrameLayout(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(ProgressBar(ctx), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }).also { holder = it }
    }

    fun requestChannelData(): Single<ChannelPreparedData> {
        val channelId = component.entity.id
        // A user's chat is the personal channel with that user (GET channel/personal?companion=).
        val api = ApiManager.current()
        return (if (component.entity.type == "user") api.getPersonalChannel(channelId) else api.getChannel(channelId))
            .handleNetworkErrors()
            .map { response ->
                val json = response.data ?: throw NoSuchElementException("No channel $channelId")
                ChannelPreparedData(
                    channel = ChannelRepository.mapEntities(listOf(json)).first(),
                    me = UserManager.getCurrent().getUser()?.let { Profile(it) },
                    socket = SocketManager.getCurrent().socket
                )
            }
    }

    companion object {
        fun create(component: EntityComponent) = ChannelPrepareState(component)
    }
}
