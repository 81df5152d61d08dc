package app.channel4

import com.google.gson.JsonObject
import io.reactivex.Single

/** The channels of the server, as the push handlers load them. */
object ChannelSource {
    /** The raw channel list (GET channel/list), not mapped, filtered or sorted. */
    fun requestChannelsRaw(): Single<List<JsonObject>> = ChannelRepository.loadChannelData()
}
