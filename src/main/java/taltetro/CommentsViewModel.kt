/*
 * Converts a stream of comments into FastAdapter items. In init, each emitted list is mapped to
 * CommentUiModel objects using each comment's neighbours, moved to the main thread, and pushed
 * into the item adapter plus a one-item count header. Click hooks are exposed as well: the
 * more-actions popup opens an edit dialog whose text goes to onCommentEditRequest, the question
 * item navigates to the guide, and the my-comments check item forwards its state.
 */
package taltetro

import app.comment3.CommentItem
import app.comment3.CommentMoreClickHook
import app.comment3.CommentUiModel
import android.content.Context
import android.view.View
import android.widget.Toast
import app.R
import app.disposable.Trackable
import app.disposable.addTo
import comments.CommentsCountHeaderAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.listeners.EventHook
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import itemadapter.IdentityItemAdapter
import emoji.model.UserLabelInfo as UserComment
import navigation.Router
import timber.log.Timber
import ui.items.MyCommentsCheckItem
import ui.items.QuestionItem

/**
 * At initialization subscribe to comments source, transform comments into vms and update UI
 */
class CommentsViewModel constructor(
    ctx: Context,
    private val router: Router,
    onMyCommentsStateChanged: Function1<Boolean, Unit>,
    private val onCommentEditRequest: Function2<UserComment, String, Unit>,
    commentsSource: Observable<List<UserComment>>,
    private val commentEditableRule: Function1<UserComment, Boolean>,
    rxTrackable: Trackable
) {
    private val context: Context
    private val colorMapper = CommentColorMapper(ctx)

    // Items
    val itemsSubject: IdentityItemAdapter<CommentItem> = IdentityItemAdapter()

    val summarySubject: IdentityItemAdapter<CommentsCountHeaderAdapter> = IdentityItemAdapter()

    //Hooks, engage clicks from items
    val items: List<EventHook<*>>

    private fun toVm(
        c: UserComment,
        prevComment: UserComment?,
        nextComment: UserComment?
    ): CommentUiModel {
        // A missing neighbour counts as different. For scores [5, 5, 5] this yields true, false,
        // true, so within a run the avatar shows on the first and last comment only.
        val isTopParent = c.score != prevComment?.score || c.score != nextComment?.score
        return CommentUiModel(
            userComment = c,
            showEditMenuItem = commentEditableRule.invoke(c),
            bubbleColor = colorMapper.colorFor(c),
            readMoreVisible = (c.name?.length ?: 0) > 50,
            showAvatar = isTopParent
        )
    }

    private fun showGuide() {
        router.navigateTo("ZALVERO_FIRE_GUIDE")
    }

    private fun onCommentMoreActionsClick(s: CommentItem, view: View) {
        CommentPopupMenu(context, view) {
            // The cast relies on every CommentItem model being a CommentUiModel, as setComments
            // builds them.
            showEditDialog((s.model as CommentUiModel).userComment)
        }.show()
    }

    private fun showEditDialog(s: UserComment) {
        EditCommentDialogs.show2(context, s.name) { editedText ->
            onCommentEditRequest.invoke(s, editedText)
        }
    }

    fun showSentToast() {
        Toast.makeText(context, R.string.broadcast_live_comment_sended, Toast.LENGTH_SHORT).show()
    }

    fun setComments(commentsVms: List<CommentUiModel>) {
        // The header count is the size of the list already filtered by the only-mine flag.
        FastAdapterDiffUtil.set(summarySubject, listOf(CommentsCountHeaderAdapter(commentsVms.size)))
        // FastAdapterDiffUtil diffs against the current items, so only changed rows are updated.
        FastAdapterDiffUtil.set(itemsSubject, commentsVms.map { CommentItem(it) })
    }

    init {
        this.context = ctx
        // The hooks are built in init because they capture this view model's member functions.
        items = listOf(
            CommentMoreClickHook(this::onCommentMoreActionsClick),
            QuestionItem(this::showGuide),
            MyCommentsCheckItem(onMyCommentsStateChanged)
        )
        // Neighbours are taken from the same emitted list, and getOrNull gives null at both ends.
        // observeOn is placed before subscribe because setComments changes adapters.
        commentsSource
            .map { comments ->
                comments.mapIndexed { index, comment -> toVm(comment,
                    comments.getOrNull(index - 1),
                    comments.getOrNull(index + 1)
                ) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setComments, Timber::e)
            .addTo(rxTrackable)
    }
}
