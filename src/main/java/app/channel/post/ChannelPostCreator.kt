/*
 * Posts a message to one channel optimistically. A local placeholder post is built from the text
 * and the current user's profile, and it is added to the adapter at once. The server request then
 * runs, and its parsed result replaces the placeholder, matched by the placeholder's id as a
 * string. The placeholder is added when createPost2 is called, before the returned Single is
 * subscribed.
 */
package app.channel.post

import app.chat.posts.PostMessageAdapter
import app.entity5.Entity
import app.events2.AppUtils
import app.media4.ImageAttachment
import app.network2.ApiManager
import app.parse.RealmEntityRepository
import app.post.Channel
import app.post.Post
import app.profile3.Profile
import app.session.NetworkTime
import app.session.UserManager
import app.access.EntityResponse
import app.util2.handleNetworkErrors
import io.reactivex.Single
import channelpost.CreateChannelPostRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import app.channel.contract.PostCreator

class ChannelPostCreator(private val channel: Channel, private val adapter: PostMessageAdapter<*>): PostCreator {
    private fun buildPost(text: String?): Entity {
        val sender = UserManager.current().user
        val profile = sender?.let { Profile(it) }
        return Entity().apply {
            // Random local id until the server returns the stored post
            id = (Math.random()*1e9).toInt()
            // name holds the MD5 of the text and info holds the text itself; for null or blank
            // text both fields stay unset.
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
        // data!! throws when the response has no data, and the caller receives that as an error of
        // the Single.
        return RealmEntityRepository.current().parseEntity("post", it.data!!)
    }

    private fun onPostSent(temporalPost: Post, actualPost: Post){
        updateSentPost(actualPost, temporalPost.id.toString())
    }

    private fun updateSentPost(post: Post, oldId: String){
        adapter.updatePost(oldId, post)
    }

    override fun createPost2(text: String?, attachments: List<ImageAttachment>?): Single<Post>{
        val entity = buildPost(text)
        val temporalPost = Post(entity)
        // Shown right away, replaced once the server confirms the post
        adapter.addPost(temporalPost, true)
        val request = CreateChannelPostRequest.create(text, attachments?.map{ it.id})
        // The server copy is parsed as a post and wrapped into Entity and then Post. It is then
        // delivered on the main thread, so the adapter swap in doOnSuccess runs there.
        return ApiManager.current().chatApi
                .createPost(channel.id, request)
                .handleNetworkErrors()
                .map(::parsePost)
                .map(::Entity)
                .map(::Post)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { entity -> onPostSent(temporalPost, entity) }
    }
}
