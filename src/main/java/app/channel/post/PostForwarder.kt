/*
 * Forwards a post to another channel through the chat API. After error checking, the response body
 * is discarded and the stream emits the same post object it was given, on the main thread.
 */
package app.channel.post

import app.entity5.EntityObject
import app.network2.ApiManager
import app.post.Post
import app.request.ChannelRequest
import app.util2.throwErrorsIfExists
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import postactions.PostForwarding

class PostForwarder : PostForwarding {
    override fun forward(channel: EntityObject, post: Post): Single<Post> {
        val forward = ApiManager.current().chatApi.forwardPost(post.id, ChannelRequest(channel.id))
        return forward.throwErrorsIfExists()
                .observeOn(AndroidSchedulers.mainThread())
                .map { post }
    }
}
