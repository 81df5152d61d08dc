/*
 * Lets a chat message list adapter work in terms of Post objects. Callers install a factory that
 * wraps each Post in the adapter's message type. The add, update and lookup methods pass every
 * Post through that factory before handing the result to the base adapter. Reading goes the other
 * way: stored items are unwrapped back into posts.
 */
package app.chat.posts

import app.author.PostAuthorSource
import app.model.DetailedPostItem
import app.post.Post
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesListAdapter

abstract class PostMessageAdapter<MESSAGE>(
    senderId: String?,
    holders: MessageHolders?,
    imageLoader: com.stfalcon.chatkit.commons.ImageLoader?
) : MessagesListAdapter<MESSAGE>(senderId, holders, imageLoader) where MESSAGE : PostAuthorSource, MESSAGE : IMessage {

    /**
     * Starts as a factory that always throws, so setPostFactory must run before any add, update or
     * contains call. Its Nothing return type lets it stand in for any MESSAGE.
     */
    private var postFactory: (Post) -> MESSAGE = UninitializedPostFactory

    /**
     * Skips payloads that are not PostAuthorSource, such as non-message rows, and fetches the Post
     * from each remaining one.
     */
    fun getPosts(): List<Post> =
        items.asSequence().map(ItemValueSelector).filterIsInstance<PostAuthorSource>()
            .map(PostFetcher).toList()

    fun setPostFactory(postFactory: (Post) -> MESSAGE) {
        this.postFactory = postFactory
    }

    fun addPosts(posts: List<Post>, scroll: Boolean) {
        addToEnd(posts.map(postFactory), scroll)
    }

    fun addPost(post: Post, scroll: Boolean) {
        addToStart(postFactory(post), scroll)
    }

    fun updatePost(id: String, post: Post) {
        update(id, postFactory(post))
    }

    fun containsPost(post: Post): Boolean = update(postFactory(post))

    /** Replaces the shown item with the same id. */
    fun updatePost(post: Post) {
        update(postFactory(post))
    }

    /**
     * Finds the first DetailedPostItem whose post equals the argument and returns that item's
     * position among all payloads.
     */
    fun indexOfPost(post: Post?): Int = items.asSequence().map(ItemPayloadSelector).toList()
        .let { payloads -> payloads.indexOf(payloads.firstOrNull { it is DetailedPostItem && it.post == post }) }

    private object PostFetcher : (PostAuthorSource) -> Post {
        override fun invoke(source: PostAuthorSource) = source.fetchPost()
    }

    private object UninitializedPostFactory : (Post) -> Nothing {
        override fun invoke(_post: Post): Nothing {
            throw RuntimeException("PostFactory not initialized.")
        }
    }

    private object ItemPayloadSelector : (MessagesListAdapter<*>.Wrapper<*>) -> Any? {
        override fun invoke(item: MessagesListAdapter<*>.Wrapper<*>) = item.item
    }

    private object ItemValueSelector : (MessagesListAdapter<*>.Wrapper<*>) -> Any? {
        override fun invoke(item: MessagesListAdapter<*>.Wrapper<*>) = item.item
    }
}
