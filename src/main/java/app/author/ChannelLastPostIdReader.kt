/*
 * Reads a channel's last post id from the channel tag store, keyed by the id widened to Long;
 * invoking the object as a function does the same.
 */
package app.author

import app.session.TagManager

object ChannelLastPostIdReader : (Int) -> Int {
    fun readLastPostId(channelId: Int): Int {
        return TagManager.getInstance().getTagInt(
            "channel",
            channelId.toLong(),
            "TAG_CHANNEL_LAST_POST_ID"
        )
    }

    override operator fun invoke(channelId: Int): Int {
        return readLastPostId(channelId)
    }
}
