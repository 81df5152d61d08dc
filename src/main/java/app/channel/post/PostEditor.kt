/*
 * Sends edited text for a post to the chat API and keeps the adapter in step with the outcome. On
 * success, the server's copy replaces the adapter entry by id. On any failure, including a
 * response without data, the text and image captured before the request are written back.
 */
package app.channel.post

import app.chat.posts.PostMessageAdapter
import app.entity5.EntityObject
import app.network2.ApiManager
import app.parse.RealmEntityRepository
import app.post.Post
import app.util2.throwErrorsIfExists
import io.reactivex.Single
import channelpost.CreateChannelPostRequest
import io.reactivex.android.schedulers.AndroidSchedulers

class PostEditor(private val adapter: PostMessageAdapter<*>) {

    private fun updateEdited(actualPost: Post, postId: String) {
        adapter.updatePost(postId, actualPost)
    }

    /**
     * Both name and info receive the saved text, and a Post built from the entity with the
     * restored fields is passed to the adapter through containsPost.
     */
    private fun restoreStateBeforeEdit(
            oldPost: Post, textBeforeEdit: String,
            imageBeforeEdit: String
    ) {
        val entity = oldPost.entity
        entity.set("name", textBeforeEdit)
        entity.set("info", textBeforeEdit)
        entity.set("imageUrl", imageBeforeEdit)
        val retoredPost = Post(entity)
        adapter.containsPost(retoredPost)
    }

    fun editPost2(post: Post, text: String): Single<Post> {
        val textBeforeEdit = post.info
        val imageBeforeEdit = post.imageUrl
        val parser = RealmEntityRepository.appInstance
        adapter.containsPost(post)
        // The edit request carries only the new text, with null as the second request argument.
        return ApiManager.current().chatApi.editPost(post.id, CreateChannelPostRequest.create(text, null))
                .throwErrorsIfExists()
                .observeOn(AndroidSchedulers.mainThread())
                .map { parser.parseEntityOutside("post", it.data!!) }
                .map { EntityObject(it) }
                .map { Post(it) }
                .doOnSuccess { actualPost -> updateEdited(actualPost, post.id.toString()) }
                .doOnError { restoreStateBeforeEdit(post, textBeforeEdit, imageBeforeEdit) }
    }

}
