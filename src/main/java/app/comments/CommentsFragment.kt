/*
 * Shows and posts comments for one entity. A comments source is picked by the factory when the
 * fragment is built. createView inflates the layout, binds this fragment as the view model, wires
 * the list adapter, starts loading comments from the source, adds the source's header and attaches
 * the source. Submitting disables input, posts the trimmed text and reloads the list from the
 * Single the source returns; the input is re-enabled when that finishes. Focus and the keyboard
 * are gated by SignInGuard with canComment, which branches on the source's concrete class.
 */
package app.comments

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.channel4.ChannelLinkViews
import app.comment.CommentItem
import app.comment.CommentVm
import app.comments.source.CommentsSource
import app.comments.source.TitleViewModel
import app.component.BaseComponent
import app.component.EntityComponent
import app.databinding.SearchListBinding
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.json.SignInGuard
import logging.Logger
import app.news.NewsPermissions
import app.news.comment.NewsCommentItem
import app.state.ComposeState
import app.text.ItemModel
import app.paging.inflater
import app.post.Channel
import app.post.Post
import app.profile4.UserProfileLauncher
import app.ui.extensions.KeyboardUtils
import app.profile3.Profile as User
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import form.submission.FormSubmissionPermissions
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import message.MessageItem
import ui.comments.PostCommentViewHolder

class CommentsFragment(
    obj: EntryObject<*, *>,
    componentParent: BaseComponent?
) : EntityComponent(obj, componentParent) {

    /**
     * Created during construction from the inherited entity; the concrete class chosen here
     * decides which permission check canComment uses.
     */
    private val presenter: CommentsSource = CommentsComponentFactory.create(this, entity)

    private val commentItems = ItemAdapter<CommentItem>()

    private val avatarHandler = UserProfileLauncher(this)

    /**
     * Holds the typed comment and is bound through setViewModel; submitComment reads it and
     * setCommentText writes it.
     */
    val oComment = ItemModel()
    lateinit var binding: SearchListBinding
    /**
     * Set to false while a post is in flight and back to true in loadComments' doFinally, whether
     * the load succeeds or fails.
     */
    val oInputEnabled = ComposeState()

    companion object Factory {

        // Produces a "comments" query with no "channelType" value, unlike buildPostRequest.
        fun buildEntityRequest(e: Entity): Query {
            val query = Query()
            query.setType("comments")
            query.entity = e
            return query
        }

        fun buildPostRequest(
            post: Post,
            channel: Channel
        ): Query {
            val query = Query()
            query.setType("comments")
            query.entity = post.entity
            // Stored as the machine name, the form the factory later passes to fromMachineName.
            query.putValue("channelType", channel.channelType.machineName)
            return query
        }
    }

    override fun onBackPressed(): Boolean {
        // Removes the source's entity from the input registry before the inherited back handling
        // decides the result.
        inputContext.getRegistry().remove(listOf(presenter.entity))
        return super.onBackPressed()
    }

    /**
     * Post sources check feed or channel rights depending on their channel type, and any source
     * not matched by the three branches may always comment.
     */
    private fun canComment(): Boolean {
        val source = presenter
        return if (source is PostCommentViewHolder) {
            if (source.channelType == Channel.ChannelType.FEED) {
                ChannelLinkViews.canCommentOnFeed(source.entity)
            } else {
                ChannelLinkViews.canCommentOnChannel(source.entity)
            }
        } else if (source is NewsCommentItem) {
            NewsPermissions.canCommentOnNews(source.entity)
        } else if (source is TitleViewModel) {
            FormSubmissionPermissions.canEditComment(source.entity)
        } else true
    }

    private fun onAvatarClick(user: User?) {
        if (user != null) {
            avatarHandler.onUserClicked(user)
        }
    }

    private fun onCommentLoadFailure(e: Throwable) {
        val e1 = e
        Logger.error(e1)
        logError(e1)
    }

    /**
     * Runs after both the first fetch and each post, so it also empties the input and hides the
     * keyboard once the new list is in place.
     */
    private fun onCommentsLoad(comments: List<CommentItem>) {

        FastAdapterDiffUtil.set(commentItems, comments)
        commentItems.set(comments)
        binding.input.clearFocus()
        KeyboardUtils.hideKeyboard(currentActivity)
        binding.input.setText("")
    }

    /**
     * When the input gains focus and SignInGuard refuses access, focus is dropped so nothing can
     * be typed.
     */
    private fun updateFocus(hasFocus: Boolean) {
        if (hasFocus && !SignInGuard.checkAccessFor(
                { canComment() },
                this@CommentsFragment
            )) {
            binding.input.clearFocus()
        }
    }

    /**
     * Messages become CommentVm objects carrying the avatar click callback, then CommentItems, and
     * are delivered on the main thread; the subscription is registered through addToComposite.
     */
    private fun loadComments(source: Single<List<MessageItem>>) {
        val commentsDisposable = source
            .map { comments -> comments.map { CommentVm(ctx(), it, ::onAvatarClick) } }
            .map { commentsVms -> commentsVms.map { CommentItem(it) } }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { oInputEnabled.set(true) }
            .subscribe({ comments -> onCommentsLoad(comments) }, { e -> onCommentLoadFailure(e) })
        addToComposite(commentsDisposable)
    }

    fun showKeyboard() {
        if (SignInGuard.checkAccessFor(
                { canComment() },
                this)) {
            KeyboardUtils.showKeyboard(binding.input)
        }
    }

    fun submitComment() {
        oInputEnabled.set(false)
        // A null value becomes "", and surrounding spaces are removed, so "  hi " is posted as
        // "hi"; empty text is still sent to postComment.
        val text: String = oComment.get() ?: ""
        val commentMessage = text.trim()
        loadComments(
            presenter.postComment(commentMessage)
        )
    }

    override fun createView(
        ctx: Context,
        parent: ViewGroup?
    ): View {

        val inflater = ctx.inflater
        binding = DataBindingUtil.inflate<SearchListBinding>(
            inflater,
            R.layout.component_comments,
            parent,
            false
        )
        // This local copy shadows the lateinit property for the rest of createView.
        val binding = binding
        binding.setViewModel(this)
        // With no item animator, replacing the whole list does not play change animations.
        binding.resultsList.setItemAnimator(null)
        binding.resultsList.setAdapter(FastAdapter.with(commentItems))
        // Results arrive later on the main thread, after binding has been assigned above, so
        // onCommentsLoad can use it.
        loadComments(presenter.fetchComments())
        binding.headerContainer.addView(presenter.headerView)
        binding.input.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus -> updateFocus(hasFocus) }
        presenter.attach(this)
        return binding.root
    }

    fun setCommentText(text: CharSequence) {
        this.oComment.set(text.toString().trim())
    }
}
