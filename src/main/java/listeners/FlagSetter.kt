package listeners

import app.post.Post

/** Sets a post's like flag: at once on screen, then on the server. */
interface FlagSetter {
    fun setLiked(post: Post, flag: Boolean)
}
