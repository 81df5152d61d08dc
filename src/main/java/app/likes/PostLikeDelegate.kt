/*
 * Implements the post-like flag both as an AbstractFlagSetter hook set and as the FlagSetter
 * listener, whose setLiked forwards to the base setFlag. Locally it writes the liked state and a
 * like count shifted by one; remotely it calls the chat API's add or remove like by post id and
 * emits the same Post object once the response arrives.
 */
package app.likes

import app.access.EntityResponse
import app.disposable.Trackable
import app.network2.ApiManager
import app.post.Post
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import flags.AbstractFlagSetter
import listeners.FlagSetter

class PostLikeDelegate(
    rxTrackable: Trackable
) : AbstractFlagSetter<Post>(rxTrackable), FlagSetter {

    private val api = ApiManager.getInstance()

    override fun setLiked(post: Post, flag: Boolean) {
        setFlag(post, flag)
    }

    override fun getTag(model: Post): String {
        // Only the post id forms the tag, unlike the entity delegates that also add a type.
        return "post_like_process_${model.id}"
    }

    override fun applyFlagLocally(model: Post, flagState: Boolean): Post {
        return applyLike(model, flagState)
    }

    override fun setFlagRemote(model: Post, flagState: Boolean): Single<Post> {
        return toggleLike(model, flagState)
    }

    private fun applyLike(post: Post, liked: Boolean): Post {
        post.setState(liked)
        // The new state index is the post's likes plus or minus one, e.g. 5 likes with true stores
        // 6.
        post.setStateIndex(post.likes + if (liked) 1 else -1)
        return post
    }

    private fun toggleLike(post: Post, liked: Boolean): Single<Post> {
        return if (liked) addLike(post) else removeLike(post)
    }

    private fun addLike(post: Post): Single<Post> {
        // observeOn comes before map, so the mapping and anything downstream run on the Android
        // main thread; the response is ignored and the given post is emitted.
        return api.chatApi.addLike(post.id).observeOn(AndroidSchedulers.mainThread()).map { keepPostAfterAdd(post, it) }
    }

    private fun removeLike(updateLocalPost: Post): Single<Post> {
        return api.chatApi.removeLike(updateLocalPost.id).observeOn(AndroidSchedulers.mainThread()).map { keepPostAfterRemove(updateLocalPost, it) }
    }

    private fun keepPostAfterRemove(updateLocalPost: Post, it: EntityResponse<*>): Post {
        return updateLocalPost
    }

    private fun keepPostAfterAdd(post: Post, it: EntityResponse<*>): Post {
        return post
    }

}
