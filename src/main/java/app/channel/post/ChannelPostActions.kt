/*
 * Builds the set of channel post actions behind the PostActions interface. One factory call wires
 * every collaborator for a single channel and adapter, and the private constructor forces callers
 * through that factory. The instance only holds the wired objects, and all behavior lives in those
 * collaborators.
 */
package app.channel.post

import app.chat.posts.PostMessageAdapter
import app.disposable.Trackable
import app.likes.PostLikeDelegate
import app.post.Channel
import io.reactivex.Observable
import postactions.PostActions
import postactions.PostDeleter
import postactions.PostForwarding
import postactions.PostLiker
import postactions.PostPaginator
import postactions.PostSelector
import postactions.PostSender
import postactions.PostUpdates

class ChannelPostActions private constructor(
        override val deleter: PostDeleter,
        override val sender: PostSender,
        override val liker: PostLiker,
        override val paginator: PostPaginator,
        override val updater: PostUpdates,
        override val forward: PostForwarding
) : PostActions {

    companion object {
        fun create(channel: Channel, rxTrackable: Trackable,
                   adapter: PostMessageAdapter<*>,
                   postSelector: PostSelector,
                   updateTrigger: Observable<Unit>,
                   pageTrigger: Observable<Unit>): ChannelPostActions {

            val deleter = PostRemover(postSelector, adapter)
            val sender = ChannelPostCreator(channel, adapter)
            val liker = PostLikeDelegate(rxTrackable)
            // One loader is shared by the updater and the pager, so refresh and paging both read
            // offsets from the same adapter. updateTrigger drives the updater and pageTrigger
            // drives the pager.
            val loader = ChannelPostLoader(channel, adapter)
            val updater = PostUpdater(channel, adapter, loader, updateTrigger)
            val paginator = PostPager(adapter, loader, pageTrigger)
            val forward = PostForwarder()
            return ChannelPostActions(deleter, sender, liker, paginator, updater, forward)
        }

    }


}
