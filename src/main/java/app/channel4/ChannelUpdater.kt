/*
 * Supplies the channel list to subscribed components through ComponentDataUpdater. It loads the
 * list from ChannelRepository and uses an empty list as its empty value.
 */
package app.channel4

import app.post.Channel
import io.reactivex.Single

/**
 * Подготавливает данные для заполнения списка каналов.
 */
object ChannelUpdater : ComponentDataUpdater<List<Channel>>(30) {

    override fun createDataSource(): Single<List<Channel>> {
        return ChannelRepository.loadChannels()
    }

    override fun emptyData() = listOf<Channel>()

    override fun toString(): String {
        return "ChannelUpdater"
    }

}
