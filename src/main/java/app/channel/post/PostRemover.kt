/*
 * Hides or deletes a single post through the chat API, then applies the server's returned copy to
 * the adapter. Both paths share the same parsing and update steps and differ only in the API call.
 */
package app.channel.post

import app.chat.posts.PostMessageAdapter
import app.entity5.EntityObject
import app.network2.ApiManager
import app.parse.RealmEntityRepository
import app.post.Post
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import postactions.PostDeleter
import postactions.PostSelector

class PostRemover(private val channelPostSelector: PostSelector,
                  private val adapter: PostMessageAdapter<*>) : PostDeleter {

    private fun onPostUpdate(it: Post) {
        adapter.containsPost(it)
        // If the returned post is currently selected, the whole selection is cleared.
        if (channelPostSelector.isSelected(it)) channelPostSelector.clear()
    }

    override fun hidePost(post: Post): Single<Post> {
        val parser = RealmEntityRepository.appInstance
        return ApiManager.current().chatApi.hidePost(post.id)
            .observeOn(AndroidSchedulers.mainThread())
            .map { parser.parseEntityOutside("post", it.data!!) }
            .map { EntityObject(it) }
            .map { Post(it) }
            .doOnSuccess { onPostUpdate(it) }
    }

    override fun deletePost2(post: Post): Single<Post> {
        val parser = RealmEntityRepository.appInstance
        return ApiManager.current().chatApi.deletePost(post.id)
            .observeOn(AndroidSchedulers.mainThread())
            .map { parser.parseEntityOutside("post", it.data!!) }
            .map { EntityObject(it) }
            .map { Post(it) }
            .doOnSuccess { onPostUpdate(it) }
    }

}
