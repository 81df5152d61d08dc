/*
 * Loads the channel list from the server and prepares it for display. loadChannels runs the
 * request with network error handling and maps the JSON list into Channel objects through the
 * Realm entity repository. It then drops channels hidden by global permissions and sorts the rest
 * with ChannelOrderComparator. loadChannelData offers the same request as raw JSON instead.
 */
package app.channel4

import api.response.ListResponse
import app.entity5.Entity
import app.network2.ApiManager
import app.parse.RealmEntityRepository
import app.permissions.PermissionChecker
import app.post.Channel
import app.util2.handleNetworkErrors
import com.google.gson.JsonObject
import io.reactivex.Single

/**
 * Репозиторий, инкапсулирующий логику загрузки каналов
 */
object ChannelRepository {

    fun loadChannels(): Single<List<Channel>> {
        return loadChannelsFromServer()
                .map(this::mapResponse)
                .map(this::filterHidden)
                .map(this::sortChannels)
    }

    // * Фильтрация *

    /**
     * Отфильтровывает скрытые каналы
     */
    private fun filterHidden(channels: List<Channel>): List<Channel> {
        // The three flags are read once per load and reused for every channel in it.
        val feedBackChannelOnChannelList = PermissionChecker.allowsGlobalFunction("feedbackChannelOnChannelList")
        val showFeedOnChannelList = PermissionChecker.allowsGlobalFunction("showFeedOnChannelList")
        val hideTechSupportChannels = PermissionChecker.allowsGlobalFunction("techSupportTeam")
        return channels.filter {
            !isHiddenChannel(it, feedBackChannelOnChannelList, showFeedOnChannelList, hideTechSupportChannels)
        }
    }

    /**
     * Определяет, нужно ли скрывать канал
     */
    private fun isHiddenChannel(channel: Channel,
                                feedBackChannelOnChannelList: Boolean,
                                showFeedOnChannelList: Boolean,
                                hideTechSupportChannels: Boolean): Boolean {
        // FEEDBACK is hidden only when it has posts and the feedback flag is off; an empty
        // FEEDBACK channel is kept even with the flag off. PERSONAL is hidden exactly when it is
        // empty, and TECH_SUPPORT follows the techSupportTeam flag directly. FEED is hidden when
        // the feed flag is off. Any other type is kept.
        when (channel.channelType) {
            Channel.ChannelType.FEEDBACK -> {
                if (!channel.posts.isEmpty() &&
                        !feedBackChannelOnChannelList) {
                    return true
                }
            }
            Channel.ChannelType.PERSONAL -> {
                // Скрываем каналы личных сообщений без сообщений
                return channel.posts.isEmpty()
            }
            Channel.ChannelType.TECH_SUPPORT -> {
                return hideTechSupportChannels
            }
            Channel.ChannelType.FEED -> {
                if (!showFeedOnChannelList) {
                    return true
                }
            }
            else -> {}
        }
        return false
    }

    private fun sortChannels(channels: List<Channel>): List<Channel> {
        // sortedWith leaves the input list untouched and returns a new sorted list.
        return channels
                .sortedWith(ChannelOrderComparator())
                .toList()
    }

    // * Преобразование объектов *

    fun loadChannelsFromServer(): Single<ListResponse<JsonObject>> {
        return ApiManager.instance
                .getChannels()
                .handleNetworkErrors()
    }

    fun mapResponse(response: ListResponse<JsonObject>): List<Channel> {
        val rawEntities = response.data
        return mapEntities(rawEntities)
    }

    /**
     * Маппит json-описания сущностей каналов в сущности
     */
    fun mapEntities(rawEntities: List<JsonObject>): List<Channel> {
        // fetchEntities gets the "channel" type, and each item it returns is wrapped first in an
        // Entity and then in a Channel.
        val map1 = RealmEntityRepository.appInstance.fetchEntities(rawEntities, "channel")
        return map1.map { Channel(Entity(it)) }
    }

    fun loadChannelData(): Single<List<JsonObject>> {
        // This returns the raw JSON data with no Realm mapping, filtering or sorting.
        return loadChannelsFromServer()
                .map(ListResponse<JsonObject>::data)
    }
}
