package app.comments.source

import android.view.View
import app.comments.CommentsFragment
import app.entity5.Entity
import app.network2.ApiManager
import app.parse.RealmEntityRepository
import app.profile3.Profile
import app.session.UserManager
import comment.CommentBody
import com.google.gson.JsonObject
import io.reactivex.Single
import message.MessageItem

/**
 * The comments of one target entity shown by CommentsFragment: the header above them, loading them
 * and adding one (GET / POST content/{type}/{id}/comments).
 */
abstract class CommentsSource(val parentComponent: CommentsFragment, val entity: Entity) {

    /** The view shown above the comments. */
    abstract val headerView: View

    fun fetchComments(): Single<List<MessageItem>> =
        ApiManager.current()
            .getComments(entity.id, entity.type)
            .map { parseComments(it) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess { onCommentsLoaded(it) }

    /** Sends the comment, then loads the comments again so the new one is among them. */
    fun postComment(text: String): Single<List<MessageItem>> {
        val author = UserManager.getCurrent().getUser()?.let { Profile(it).name } ?: ""
        val body = CommentBody(author, text, System.currentTimeMillis() / 1000)
        return ApiManager.current()
            .addComment(entity.type, entity.id, body)
            .flatMap { fetchComments() }
    }

    /** Called once the fragment has its view. */
    open fun attach(fragment: CommentsFragment) {}

    protected open fun onCommentsLoaded(comments: List<MessageItem>) {}

    private fun parseComments(response: JsonObject): List<MessageItem> {
        val raw = response.getAsJsonArray("data")?.map { it.asJsonObject } ?: emptyList()
        return RealmEntityRepository.appInstance
            .fetchEntitiesOfType(raw, "comment", false)
            .map { MessageItem(Entity(it)) }
    }
}
