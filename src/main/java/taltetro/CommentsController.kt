/*
 * Connects one act's comments to the UI. It owns a CommentsInteractor that starts with
 * only-my-comments enabled and lazily builds one CommentsViewModel fed by the interactor's stream
 * over the timeline source. bindActComment turns send events into createLabel requests, and
 * successful results pass through onCommentsSent, which stores the comment and asks the view model
 * to toast. All subscriptions are added to the shared Trackable.
 */
package taltetro

import android.content.Context
import app.comment2.CommentComponent
import app.core.AppRoot
import app.disposable.Trackable
import app.disposable.addTo
import app.model3.Timeline
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import emoji.model.UserLabelInfo as UserComment
import session.SharedPrefsUserSession
import go.SocialRepositoryImpl
import timber.log.Timber

class CommentsController constructor(
    private val actId: Int,
    private val fireGraphSource: Observable<Timeline>,
    private val rxTrackable: Trackable
) {

    /**
     * The true argument is the initial only-my-comments flag, so the list starts filtered to the
     * user's own comments.
     */
    private val interactor = CommentsInteractor(
        actId,
        SharedPrefsUserSession(),
        SocialRepositoryImpl(),
        true,
        rxTrackable
    )

    var viewModel: CommentsViewModel? = null


    /**
     * Call method when need attach act comments to some view
     * param actComment view and actions what will be performed while attaching view
     *
     */
    fun bindActComment(actComment: CommentComponent) {
        // Each event starts its own createLabel request, with a null message sent as empty text.
        // Results are observed on the main thread because onCommentsSent can show a toast.
        actComment.addCommentListener { event ->
            val comment = actComment.interactor.createLabel(
                event.commentTimeMillis,
                event.message?.toString() ?: ""
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onCommentsSent(it) }, Timber::e)

            comment.addTo(rxTrackable)
        }
    }

    /**
     * The first call creates and caches the model; later calls return it and ignore the ctx and
     * commentEditableRule passed in.
     */
    fun getOrCreateViewModel(
        ctx: Context,
        commentEditableRule: Function1<UserComment, Boolean>
    ): CommentsViewModel {
        var model = viewModel
        if (model == null) {
            model = createViewModel(ctx, commentEditableRule, rxTrackable)
            viewModel = model
        }
        return model
    }

    /**
     * Building the view model calls interactor.observeComments, which immediately subscribes to
     * the timeline source, so doing this only once avoids duplicate subscriptions.
     */
    private fun createViewModel(
        context: Context,
        commentEditableRule: Function1<UserComment, Boolean>,
        rxTrackable: Trackable
    ) = CommentsViewModel(
        ctx = context,
        router = AppRoot.factory.get().router,
        onMyCommentsStateChanged = interactor::showOnlyMyComments,
        onCommentEditRequest = interactor::editComment,
        commentsSource = interactor.observeComments(fireGraphSource),
        commentEditableRule = commentEditableRule,
        rxTrackable = rxTrackable
    )

    private fun onCommentsSent(userComment: UserComment) {
        // A result with a null or blank name is dropped: it is not stored and no toast is shown.
        if (userComment.name.isNullOrBlank()) return

        interactor.addComment(userComment)
        // If no view model has been created yet, the comment is still stored but no toast appears.
        viewModel?.showSentToast()
    }


}
