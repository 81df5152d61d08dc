/*
 * Keeps a channel's newest posts in the adapter by reloading the first page whenever something
 * asks for it. There are four triggers: an immediate one-off load, the external update observable,
 * matching pushes, and a three-second poll that fires only once the last load is older than the
 * threshold. Every load records its start time, which the poll checks, and each result is merged
 * into the adapter.
 */
package app.channel.post

import app.chat.posts.PostMessageAdapter
import app.post.Channel
import app.post.Post
import app.push2.ChannelMessagePush
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import postactions.PostLoader
import postactions.PostUpdates
import java.util.concurrent.TimeUnit

class PostUpdater(private val channel: Channel,
                  private val adapter: PostMessageAdapter<*>,
                  private val postLoader: PostLoader,
                  private val oUpdate: Observable<Unit>) : PostUpdates {

    companion object {
        const val UPDATE_INTERVAL = 3L
        /**
         * Milliseconds. With a load at t=0, the ticks at 3 s through 30 s see at most 30000 and
         * are skipped, and the tick at 33 s is the first to reload.
         */
        const val HARD_UPDATE_THRESHOLD = 30000
    }

    private var lastFetchTime = 0L
    private val updateSubject = BehaviorSubject.create<Unit>()

    private fun onPostsObtained(posts: List<Post>) {
        val oldPosts = adapter.getPosts()
        posts.takeIf { it.isNotEmpty() }?.apply {
            // Walks the page from its last element to its first, adding only posts the adapter
            // doesn't already report and that have text or media.
            reversed().forEach {
                if (!adapter.containsPost(it)) {
                    if (hasContent(it)) adapter.addPost(it, scroll = true)
                }
            }
            val oldLast = oldPosts.lastOrNull()
            // The adapter's previous last post is passed to containsPost as its copy from the new
            // page when the ids match, otherwise as the old object.
            val newLast = firstOrNull { it.id == oldLast?.id } ?: oldLast
            if (newLast != null) adapter.containsPost(newLast)
        }
    }

    private fun hasContent(post: Post): Boolean {
        val hasText = !post.info.isBlank()
        val hasImage = !post.imageUrl.isEmpty() || !post.assets.isEmpty()
        return hasText || hasImage
    }

    override fun onPush(pushController: ChannelMessagePush): Boolean {
        val matches = pushController.channelId == channel.id
        // BehaviorSubject keeps the latest signal, so a push that arrived before observePosts was
        // subscribed still causes one extra load at subscription.
        if (matches) updateSubject.onNext(Unit)
        return matches
    }

    override fun observePosts(): Observable<List<Post>> {
        val intervalTrigger = Observable.interval(UPDATE_INTERVAL, TimeUnit.SECONDS)
                .filter { isStale() }
        val updateTriggers = Observable.merge(
                Observable.just(1L), oUpdate, updateSubject
        )
        return Observable.merge(intervalTrigger, updateTriggers)
                .flatMapSingle { update() }
                .doOnNext { onPostsObtained(it) }
    }

    private fun isStale(): Boolean {
        val lastFetch = lastFetchTime
        return (System.currentTimeMillis() - lastFetch) > HARD_UPDATE_THRESHOLD
    }

    private fun update(): Single<List<Post>> {
        // Stamped when the request starts, not when it finishes, so a slow load still holds off
        // the poll.
        lastFetchTime = System.currentTimeMillis()
        return postLoader.loadFirstPage()
    }
}
