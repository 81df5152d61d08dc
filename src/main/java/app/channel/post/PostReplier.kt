/*
 * Replies to an existing post with the same optimistic flow. A placeholder reply is built and
 * shown in the adapter, and the reply request is sent for the given post's id. The stored reply
 * parsed from the response then replaces the placeholder, matched by the placeholder id turned
 * into a string.
 */
package app.channel.post

import app.entity5.Entity
import app.events2.AppUtils
import app.chat.posts.PostMessageAdapter
import app.parse.RealmEntityRepository
import app.profile3.Profile
import app.session.NetworkTime
import app.session.UserManager
import app.util2.handleNetworkErrors
import app.network2.ApiManager
import app.post.Post
import app.access.EntityResponse
import app.media4.ImageAttachment
import channelpost.CreateChannelPostRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single

class PostReplier(private val adapter: PostMessageAdapter<*>) {
    /**
     * Builds the placeholder. Its random id lies in 0..999,999,999 because Math.random() stays
     * below 1, and the author fields are null when no user is signed in.
     */
    private fun buildPost(text: String?): Entity {
        val sender = UserManager.current().user
        val profile = sender?.let { Profile(it) }
        return Entity().apply {
            // Random local id until the server returns the stored post
            id = (Math.random()*1e9).toInt()
            if(!text.isNullOrBlank()) {
                set("name", AppUtils.md5(text))
                set("info", text)
            }
            set("created", NetworkTime.instance.currentTrueTimeSeconds())
            set("authorName", profile?.getName())
            set("authorSurName", profile?.getSurName())
            set("authorImageUrl", profile?.getImageUrl())
            set("author", profile?.id)
        }
    }

    private fun parsePost(it: EntityResponse<com.google.gson.JsonObject>): app.model2.Entity {
        return RealmEntityRepository.current().parseEntity("post", it.data!!)
    }

    private fun onPostSent(temporalPost: Post, actualPost: Post){
        // The old id is the placeholder's, so the adapter finds the shown placeholder and swaps in
        // the server post.
        updateSentPost(actualPost, temporalPost.id.toString())
    }

    private fun updateSentPost(post: Post, oldId: String){
        adapter.updatePost(oldId, post)
    }

    fun replyPost2(post: Post, text: String?, attachments: List<ImageAttachment>?): Single<Post> {
        val entity = buildPost(text)
        val temporalPost = Post(entity)
        // Shown right away, replaced once the server confirms the post
        adapter.addPost(temporalPost, true)
        val request = CreateChannelPostRequest.create(text, attachments?.map{ it.id})
        // The request body carries the text and only the attachment ids; null attachments give a
        // null id list.
        return ApiManager.current().chatApi
                .replyPost(post.id, request)
                .handleNetworkErrors()
                .map(::parsePost)
                .map(::Entity)
                .map(::Post)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { entity -> onPostSent(temporalPost, entity) }
    }
}
