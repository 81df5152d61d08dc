/*
 * Finds the posts before and after a given post in the adapter's list, matching by id. It also
 * sets up the adapter with the viewer's id, or "anonymous" when there is no profile.
 */
package app.channel.view

import app.channel5.DefaultAvatarLoader
import app.channel5.Neighborhood
import app.chat.posts.PostMessageAdapter
import app.model.DetailedPostItem
import app.post.Post
import app.profile3.Profile

class PostNavigator(me: Profile?) : PostMessageAdapter<DetailedPostItem>(
        me?.id?.toString() ?: "anonymous",
        PostMessageHolders(),
        DefaultAvatarLoader
) {

    fun buildNavigation(post: Post, items: List<Post> = getPosts()): Neighborhood {
        return Neighborhood(post, previousItem(post, items), nextItem(post, items))
    }

    /**
     * A missing post gives index -1, and getOrNull(-2) returns null. The first post gives
     * getOrNull(-1), also null.
     */
    private fun previousItem(post: Post, items: List<Post>): Post? {
        val index = items.indexOfFirst { it.id == post.id }
        return items.getOrNull(index - 1)
    }

    private fun nextItem(post: Post, items: List<Post>): Post? {
        val index = items.indexOfFirst { it.id == post.id }
        // The guard matters: without it, -1 + 1 = 0 would return the first post for a post not in
        // the list.
        return if (index < 0) null else items.getOrNull(index + 1)
    }
}
