/*
 * Keeps at most one selected post and toggles it. Selecting the selected post clears it, selecting
 * another replaces it, and adapter.containsPost is called on each post whose state changed.
 */
package app.channel.post

import app.chat.posts.PostMessageAdapter
import app.post.Post
import app.channel.contract.PostSelectable

class PostSelection(private val adapter: PostMessageAdapter<*>): PostSelectable {
    private val selectedPosts = ArrayList<Post>()

    override fun clear() {
        selectedPosts.clear()
    }

    override fun select(post: Post){
        if(selectedPosts.contains(post))
            deselect()
        else {
            val prevPost = selectedPosts.lastOrNull()
            selectedPosts.clear()
            selectedPosts.add(post)

            prevPost?.let { adapter.containsPost(it)}
        }
        adapter.containsPost(post)
    }

    override fun isSelected(post: Post): Boolean{
        // Matches by id, while select looks posts up with the list's contains.
        return selectedPosts.any { post.id == it.id }
    }

    override fun deselect(){
        selectedPosts.lastOrNull()?.let {
            clear()
            adapter.containsPost(it)
        }
    }
}
