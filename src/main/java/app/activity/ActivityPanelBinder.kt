/*
 * Builds up to four optional panes from a VideoActPresenter, creating each only when its matching
 * argument is non-null. It then links the list pane to the comment pane and merges all pane item
 * sources into one FastAdapter on the given RecyclerView. The created components stay in the
 * fields, and only bind assigns them. For reviewListeners and listListeners, only whether they are
 * null is read.
 */
package app.activity

import androidx.recyclerview.widget.RecyclerView
import app.act.player.VideoActPresenter
import taltetro.CommentsController
import app.actinfo.ActInfoProvider
import app.comment2.CommentComponent
import app.comment2.CommentConfig
import app.comment3.CommentItem
import com.mikepenz.fastadapter.FastAdapter
import syrolia.detail.FireGraphDetailProvider
import syrolia.detail.presenter
import session.SharedPrefsUserSession

class ActivityPanelBinder {

    var labelSection: FireGraphDetailProvider? = null
        private set

    var reviewSection: ActInfoProvider? = null
        private set

    var commentController: CommentComponent? = null
        private set

    var listController: CommentsController? = null
        private set

    /**
     * Read by the predicate given to the list view model, which is true only when this session
     * reports a login and the item's isMine is true.
     */
    val stateHolder = SharedPrefsUserSession()

    fun bind(
        actVm: VideoActPresenter,
        labelListeners: LabelListeners? = null,
        reviewListeners: ReviewListeners? = null,
        listListeners: ListListeners? = null,
        commentContainer: CommentContainer? = null,
        recyclerView: RecyclerView? = null
    ) {
        val activity = actVm.requireActivity()
        // Captured by the adapter click listener below, so clicks scroll this binding's content
        // list.
        val binding = actVm.binding

        // Init label pane
        if (labelListeners != null) {
            FireGraphDetailProvider().also { labelSection = it }.createPresenter(activity,
                labelListeners.onClusterClickListener,
                labelListeners.onLabelClickListener,
                onFireGraphTouchDownListener = actVm.videoPresenter::onTouchStart,
                onFireGraphTouchUpListener = actVm.videoPresenter::onReadyToPlay,
                onFireGraphProgressChangeListener = actVm.videoPresenter::onTouchEnd
            )
        }

        // Init card pane
        if (reviewListeners != null) {
            ActInfoProvider().also { reviewSection = it }.createPresenter(activity)
        }

        // Init list pane
        if (listListeners != null) {
            CommentsController(
                actVm.actInfo?.actId ?: -1,
                actVm.fireGraphSubject, actVm
            ).also { listController = it }.getOrCreateViewModel(activity) { stateHolder.isLoggedIn() && it.isMine }
        }

        // Init comment
        if (commentContainer != null) {
            val component = CommentComponent(
                actVm.actInfo?.actId ?: -1,
                !actVm.isPlaying, actVm, onOuterFocusChangeListener = {
                    if (it) {
                        actVm.videoPresenter.releaseResources()
                    }
                }, config = CommentConfig()
            )
            component.addCommentListener(actVm::onCommentPosted)
            commentController = component
            commentContainer.commentContainer.addView(
                component.createView(activity, commentContainer.commentContainer)
            )
        }

        // Bind sections
        val commentVc = commentController
        val listVc = listController
        // Both fields are checked, so the two panes are linked only when both exist, including
        // ones created by an earlier bind call.
        if (listVc != null && commentVc != null) {
            listVc.bindActComment(commentVc)
        }

        // listOfNotNull drops the sources of absent panes. The list order sets section order:
        // labels, review state, summary, then comment items.
        val items = listOfNotNull(
            labelSection?.presenter?.items,
            reviewSection?.presenter?.state,
            listController?.viewModel?.summarySubject,
            listController?.viewModel?.itemsSubject
        )

        recyclerView?.run {
            val fast = FastAdapter.with<com.mikepenz.fastadapter.GenericItem>(items).apply {
                // A CommentItem click scrolls the content list to the top and seeks the video to
                // the item's rank in seconds. Every click returns true, so it counts as handled.
                onClickListener = { _, _, item, _ ->
                    if (item is CommentItem) {
                        binding.contentList.scrollToPosition(0)
                        actVm.videoPresenter.seekToSeconds(item.model.userComment.rank)
                    }
                    true
                }
            }

            // orEmpty adds no hooks for a pane that was not created.
            adapter = fast.addEventHooks(listController?.viewModel?.items.orEmpty())
                .addEventHooks(reviewSection?.presenter?.items.orEmpty())
        }
    }

}
