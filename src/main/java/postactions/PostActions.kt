package postactions

import app.entity5.Entity
import app.media4.ImageAttachment
import app.post.Post
import io.reactivex.Observable
import io.reactivex.Single
import app.push2.ChannelMessagePush
import listeners.FlagSetter

/** Everything a channel screen does with its posts, each part behind its own interface. */
interface PostActions {
    val deleter: PostDeleter
    val sender: PostSender
    val liker: PostLiker
    val paginator: PostPaginator
    val updater: PostUpdates
    val forward: PostForwarding
}

/** Hides a post from the channel or deletes it; both give back the post as the server now has it. */
interface PostDeleter {
    fun hidePost(post: Post): Single<Post>

    fun deletePost2(post: Post): Single<Post>
}

/** Sends a new post with its text and attached images. */
interface PostSender {
    fun createPost2(text: String?, attachments: List<ImageAttachment>?): Single<Post>
}

/** Likes or unlikes a post. */
typealias PostLiker = FlagSetter

/** Loads pages of a channel's posts. */
interface PostLoader {
    fun loadFirstPage(): Single<List<Post>>

    fun loadNextPage(): Single<List<Post>>

    fun loadBeforeId(postId: Int): Single<List<Post>>
}

/** Adds older posts to the channel: the next page on request, or the page before a post. */
interface PostPaginator {
    fun observeNextPages(): Observable<List<Post>>

    /** The page before the post; gives the post's position in the list and the post (null when not shown). */
    fun loadPageBefore(postId: Int): Single<Pair<Int, Post?>>
}

/** Keeps the channel's newest posts up to date, from polling and from pushes. */
interface PostUpdates {
    fun observePosts(): Observable<List<Post>>

    /** True when the push was for this channel (and an update was started). */
    fun onPush(pushController: ChannelMessagePush): Boolean
}

/** Forwards a post to another channel. */
interface PostForwarding {
    fun forward(channel: Entity, post: Post): Single<Post>
}

/** The post selected in a channel (one at most). */
interface PostSelector {
    fun select(post: Post)

    fun isSelected(post: Post): Boolean

    fun deselect()

    fun clear()
}
