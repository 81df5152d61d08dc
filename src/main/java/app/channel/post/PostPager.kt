/*
 * Feeds extra pages of channel posts into the adapter, either each time the page trigger fires or
 * once around a given post id.
 */
package app.channel.post

import app.chat.posts.PostMessageAdapter
import app.post.Post
import io.reactivex.Observable
import io.reactivex.Single
import postactions.PostLoader
import postactions.PostPaginator

class PostPager(
        private val adapter: PostMessageAdapter<*>,
        private val postLoader: PostLoader,
        private val newPageRequest: Observable<Unit>) : PostPaginator {

    private fun onPostsObtained(posts: List<Post>) {
        // Before appending, the adapter's current first post, if there is one, is handed to
        // containsPost. An empty adapter skips this step.
        adapter.getPosts().firstOrNull()?.apply { adapter.containsPost(this) }
        return adapter.addPosts(posts, false)
    }

    private fun onPostsObtainedBeforeId(posts: List<Post>) {
        val items = adapter.getPosts()
        val filteredPosts = posts.toMutableList()
        // Posts already in the adapter, as judged by Post equality, are dropped, so the before-id
        // page adds no duplicates.
        posts.forEach { if (items.contains(it)) filteredPosts.remove(it) }
        return adapter.addPosts(filteredPosts, false)
    }

    override fun loadPageBefore(postId: Int): Single<Pair<Int, Post?>> {
        return postLoader.loadBeforeId(postId)
                .doOnSuccess { onPostsObtainedBeforeId(it) }
                .map {
                    // The lookup runs after the new posts were added, so the index is the post's
                    // position in the grown list. If no post has that id, the pair holds the index
                    // lookup for null and a null post.
                    val post = adapter.getPosts().find { it.id == postId }
                    adapter.indexOfPost(post) to post
                }
    }

    override fun observeNextPages(): Observable<List<Post>> {
        return newPageRequest.flatMapSingle {
            postLoader.loadNextPage()
        }.doOnNext {
            onPostsObtained(it)
        }
    }
}
