package app.channel

import app.post.Channel
import app.profile3.Profile
import io.socket.client.Socket

/**
 * What a channel screen needs once prepared: the channel loaded from the server, the signed-in
 * user (null when signed out) and the live socket (null when not connected).
 */
data class ChannelPreparedData(
    val channel: Channel,
    val me: Profile?,
    val socket: Socket?
)
