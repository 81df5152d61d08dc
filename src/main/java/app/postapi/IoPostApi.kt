package app.postapi

import api.response.ListResponse
import app.access.EntityResponse
import app.request.ChannelRequest
import b40.y_2
import channelpost.CreateChannelPostRequest
import com.google.gson.l_2

/**
 * Forwards every call unchanged to the wrapped api and applies J(c50.a_2.b()) to each result. Any
 * member added to PostApi needs a forwarding override here too.
 */
class IoPostApi(private val api: PostApi): PostApi{
    override fun replyPost(postId: Int, channelPost: CreateChannelPostRequest): y_2<EntityResponse<l_2>> {
            return api.replyPost(postId, channelPost).J(c50.a_2.b())
    }

    override fun editPost(
        postId: Int,
        channelPost: CreateChannelPostRequest
    ): y_2<EntityResponse<l_2>> {
        return api.editPost(postId, channelPost).J(c50.a_2.b())
    }


    override fun getPosts(
        channelId: Int,
        limit: Int,
        offset: Int
    ): y_2<ListResponse<l_2>> {
        return api.getPosts(channelId, limit, offset).J(c50.a_2.b())
    }

    override fun deletePost(postId: Int): y_2<EntityResponse<l_2>> {
        return api.deletePost(postId).J(c50.a_2.b())
    }

    override fun getPostsBeforeId(
        channelId: Int,
        limit: Int,
        beforeId: Int
    ): y_2<ListResponse<l_2>> {
        // beforeId goes through as is and becomes the "afterId" parameter.
        return api.getPostsBeforeId(channelId, limit, beforeId).J(c50.a_2.b())
    }

    override fun forwardPost(
        postId: Int,
        channelRequest: ChannelRequest
    ): y_2<EntityResponse<l_2>> {
        return api.forwardPost(postId, channelRequest).J(c50.a_2.b())
    }

    override fun createPost(
        channelId: Int,
        channelPost: CreateChannelPostRequest
    ): y_2<EntityResponse<l_2>> {
        return api.createPost(channelId, channelPost).J(c50.a_2.b())
    }

    override fun addLike(postId: Int): y_2<EntityResponse<l_2>> {
        return api.addLike(postId).J(c50.a_2.b())
    }

    /**
     * The override cannot declare a default, so callers omitting channelPost get the PostApi
     * default of a new Any().
     */
    override fun hidePost(postId: Int, channelPost: Any): y_2<EntityResponse<l_2>> {
        return api.hidePost(postId, channelPost).J(c50.a_2.b())
    }

    override fun removeLike(postId: Int): y_2<EntityResponse<l_2>> {
        return api.removeLike(postId).J(c50.a_2.b())
    }

}
