/*
 * Builds a comment input row with a send button and hands each send to registered listeners as a
 * CommentModel holding the text and an optional time. createView inflates a CommentViewHolder and
 * binds focus, text and click handlers to it. Typed text is mirrored into the CommentInteractor,
 * which CommentTimer reads on focus loss to decide whether to keep its pending time. Listeners
 * must be added before a send to receive it, and clearInput and disableSendButton do nothing until
 * createView has run.
 */
package app.comment2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.disposable.Trackable
import go.SocialRepositoryImpl
import app.util3.TextWatcherAdapter
import orientation2.ScreenSettings
import session.SharedPrefsUserSession

/**
 * Reusable Component that has comment input and sending button.
 *
 * Usage of this component is simple:
 *  - create
 *  - subscribe using addCommentListener(...)
 *  - add the view returned by [createView] to a ViewGroup
 *  - pass [onCommentTextChangeListener] and [onOuterFocusChangeListener] when creating it
 */
class CommentComponent(
        private val actId:Int,
        private val considerTime: Boolean = true,
        private val rxTrackable: Trackable,
        val onCommentTextChangeListener:(text:CharSequence)->Unit = {},
        val onOuterFocusChangeListener:(isFocused:Boolean)->Unit = {},
        private val config: Config
) {
    companion object

    val interactor:CommentInteractor = CommentInteractor(actId,SocialRepositoryImpl(), SharedPrefsUserSession())
    // Null when considerTime is false, so every sent CommentModel then has a null time and
    // setCommentTime has no effect.
    val commentTimer:  CommentTimer? = if (considerTime) CommentTimer(interactor) else null

    private val listeners = mutableListOf<(CommentModel) -> Unit>()
    var viewHolder: CommentViewHolder? = null

    fun addCommentListener(listener: (CommentModel) -> Unit) = listeners.add(listener)

    // Without focus, the send icon stays shown only when the config asks for it and the
    // ScreenSettings feature flag is off.
    private fun shouldShowSendButton() = config.alwaysSendButton &&
            !ScreenSettings.isFeatureEnabled


    private fun bindListeners(viewHolder: CommentViewHolder, interactor: CommentInteractor) {
        viewHolder.commentInput.setOnFocusChangeListener {v,hasFocus-> onFocusChanged(viewHolder, v, hasFocus) }
        viewHolder.commentInput.addTextChangedListener(TextWatcherAdapter {text->
            interactor.commentText = text
            onCommentTextChangeListener(text)
        })
        viewHolder.sendBtn.setOnClickListener {v->  this.onSendClicked(interactor,v) }
    }



    private fun onFocusChanged(viewHolder: CommentViewHolder, v: View, hasFocus: Boolean) {
        commentTimer?.onFocusChanged(hasFocus)
        viewHolder.updateSendIcon(hasFocus || shouldShowSendButton())
        onOuterFocusChangeListener(hasFocus)
    }

    private fun onSendClicked(interactor: CommentInteractor,v: View) {
        val comment = interactor.commentText
        val commentTimeMillis = commentTimer?.getEffectiveTime()
        val model = CommentModel(comment,commentTimeMillis)
        listeners.forEach{
            it(model)
        }

        // Send is disabled for 3 seconds even for a blank comment, but the input is cleared only
        // for non-blank text, so whitespace-only text stays in the field.
        disableSendButton()

        if(!comment.isNullOrBlank()) clearInput()

    }

    private fun disableSendButton() {
        viewHolder?.disableSendFor(3)
    }

    fun clearInput() {
        viewHolder?.run {
            commentInput?.setText(null)

            commentInput?.clearFocus()

        }
    }

    fun setCommentTime(passedMillis: Long) {
        commentTimer?.run {commentTime = passedMillis }
    }

    fun createView(ctx: Context, parent: ViewGroup?): View {
        // Reuses an existing holder, so repeated calls return the same root and never bind
        // listeners twice; the parent is then ignored.
        val viewHolder = viewHolder ?: CommentViewHolder.create(ctx,parent).also { bindListeners(it,interactor) }
        this.viewHolder = viewHolder

        return viewHolder.root
    }

 }
