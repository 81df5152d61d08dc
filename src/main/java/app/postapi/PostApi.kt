package app.postapi

import ab0.a_2
import ab0.b_2
import ab0.f_2
import ab0.o_2
import ab0.p_2
import ab0.s_2
import ab0.t_2
import api.response.ListResponse
import app.access.EntityResponse
import app.request.ChannelRequest
import b40.y_2
import channelpost.CreateChannelPostRequest
import com.google.gson.l_2

interface PostApi{
    @o_2("post/{postId}/like")
    fun addLike(@s_2("postId")postId: Int):y_2<EntityResponse<l_2>>

    @b_2("post/{postId}/like")
    fun removeLike(@s_2("postId")postId: Int):y_2<EntityResponse<l_2>>



    /**
     * Offset paging: limit sets the page size and offset counts items to skip.
     */
    @f_2("channel/{channelId}/post/list")
    fun getPosts(
        @s_2("channelId")channelId: Int,
        @t_2("limit") limit: Int,
        @t_2("offset") offset: Int):y_2<ListResponse<l_2>>

    /**
     * Same list endpoint as getPosts, but beforeId is sent as the "afterId" query parameter
     * instead of an offset.
     */
    @f_2("channel/{channelId}/post/list")
    fun getPostsBeforeId(
        @s_2("channelId")channelId: Int,
        @t_2("limit") limit: Int,
        @t_2("afterId") beforeId: Int
    ):y_2<ListResponse<l_2>>


    @o_2("post/{postId}/reply")
    fun replyPost(@s_2("postId") postId: Int, @a_2 channelPost: CreateChannelPostRequest):y_2<EntityResponse<l_2>>

    @p_2("post/{postId}")
    fun editPost(@s_2("postId") postId: Int, @a_2 channelPost: CreateChannelPostRequest):y_2<EntityResponse<l_2>>

    @o_2("post/{postId}/forward")
    fun forwardPost(@s_2("postId") postId: Int, @a_2 channelRequest: ChannelRequest):y_2<EntityResponse<l_2>>

    @b_2("post/{postId}")
    fun deletePost(@s_2("postId") postId: Int):y_2<EntityResponse<l_2>>

    @o_2("channel/{channelId}/post")
    fun createPost(@s_2("channelId") channelId: Int, @a_2 channelPost: CreateChannelPostRequest):y_2<EntityResponse<l_2>>

    /**
     * When no body is given, a new empty Any() object is sent.
     */
    @o_2("post/{postId}/hide ")
    fun hidePost(@s_2("postId") postId: Int, @a_2 channelPost: Any = Any()):y_2<EntityResponse<l_2>>



}
