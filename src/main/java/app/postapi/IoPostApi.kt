/*
 * Wraps another PostApi so that each request is subscribed on the io scheduler, which keeps
 * network work off the caller's thread. Arguments, results and errors pass through untouched; the
 * only change is where the upstream subscription runs.
 */
package app.postapi

import api.response.ListResponse
import app.access.EntityResponse
import app.request.ChannelRequest
import io.reactivex.Single
import channelpost.CreateChannelPostRequest
import com.google.gson.JsonObject

/**
 * Forwards every call unchanged to the wrapped api and applies J(io.reactivex.schedulers.Schedulers.io()) to each result. Any
 * member added to PostApi needs a forwarding override here too.
 */
class IoPostApi(private val api: PostApi): PostApi{
    override fun replyPost(postId: Int, channelPost: CreateChannelPostRequest): Single<EntityResponse<JsonObject>> {
            // subscribeOn only moves where the request starts. Callers still pick their own
            // observeOn for handling the result.
            return api.replyPost(postId, channelPost).subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    override fun editPost(
        postId: Int,
        channelPost: CreateChannelPostRequest
    ): Single<EntityResponse<JsonObject>> {
        return api.editPost(postId, channelPost).subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }


    override fun getPosts(
        channelId: Int,
        limit: Int,
        offset: Int
    ): Single<ListResponse<JsonObject>> {
        return api.getPosts(channelId, limit, offset).subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    override fun deletePost(postId: Int): Single<EntityResponse<JsonObject>> {
        // As in every method here, the Single from api is returned unsubscribed. Its work runs on
        // io only when the caller subscribes.
        return api.deletePost(postId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    override fun getPostsBeforeId(
        channelId: Int,
        limit: Int,
        beforeId: Int
    ): Single<ListResponse<JsonObject>> {
        return api.getPostsBeforeId(channelId, limit, beforeId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    override fun forwardPost(
        postId: Int,
        channelRequest: ChannelRequest
    ): Single<EntityResponse<JsonObject>> {
        return api.forwardPost(postId, channelRequest).subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    override fun createPost(
        channelId: Int,
        channelPost: CreateChannelPostRequest
    ): Single<EntityResponse<JsonObject>> {
        return api.createPost(channelId, channelPost).subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    override fun addLike(postId: Int): Single<EntityResponse<JsonObject>> {
        return api.addLike(postId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * An override takes the interface's default arguments, so callers of this class may also leave
     * out channelPost. In that case a new Any() is passed on.
     */
    override fun hidePost(postId: Int, channelPost: Any): Single<EntityResponse<JsonObject>> {
        return api.hidePost(postId, channelPost).subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    override fun removeLike(postId: Int): Single<EntityResponse<JsonObject>> {
        return api.removeLike(postId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

}
