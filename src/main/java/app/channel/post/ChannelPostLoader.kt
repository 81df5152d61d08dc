/*
 * Fetches pages of channel posts from the chat API and turns each JSON response into Post objects.
 * Paging is offset-based, and the offset is how many posts the adapter already holds, so the
 * adapter's list must reflect everything loaded so far.
 */
package app.channel.post

import api.response.ListResponse
import app.chat.posts.PostMessageAdapter
import app.entity5.EntityObject
import app.network2.ApiManager
import app.parse.RealmEntityRepository
import app.post.Channel
import app.post.Post
import app.util2.throwErrorsIfExists
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import postactions.PostLoader

open class ChannelPostLoader(private val channel: Channel,
                        private val adapter: PostMessageAdapter<*>) : PostLoader {

    companion object {
        /**
         * Page size for every request. With 40 posts in the adapter, the next page asks for limit
         * 20 at offset 40.
         */
        const val POST_LIMIT = 20
    }

    override fun loadNextPage(): Single<List<Post>> {
        return requestPage(POST_LIMIT, adapter.getPosts().size)
    }

    override fun loadFirstPage(): Single<List<Post>> {
        return requestPage(POST_LIMIT, 0)
    }

    override fun loadBeforeId(postId: Int): Single<List<Post>> {
        return requestPageBeforeId(POST_LIMIT, adapter.getPosts().size, postId)
    }

    private fun requestPage(limit: Int, offset: Int): Single<List<Post>> {
        // Results move to the main thread before mapping, so the JSON parsing below also runs
        // there.
        return ApiManager.current().chatApi.getPosts(channel.id, limit, offset)
                .throwErrorsIfExists()
                .observeOn(AndroidSchedulers.mainThread())
                .map { mapAnswerToPosts(it) }
    }

    private fun requestPageBeforeId(limit: Int, offset: Int, id: Int): Single<List<Post>> {
        return ApiManager.current().chatApi.getPostsBeforeId(channel.id, limit, id)
                .throwErrorsIfExists()
                .observeOn(AndroidSchedulers.mainThread())
                .map { mapAnswerToPosts(it) }
    }

    /**
     * Each raw JSON object is parsed by the shared repository as a "post" entity, then wrapped as
     * EntityObject and then Post, keeping the response order.
     */
    private fun mapAnswerToPosts(it: ListResponse<com.google.gson.JsonObject>): List<Post> {
        return RealmEntityRepository.appInstance.parseEntities(it.dataList, "post")
                .map { EntityObject(it) }
                .map { Post(it) }
    } }
