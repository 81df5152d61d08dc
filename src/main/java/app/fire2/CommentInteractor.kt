package app.fire2

import io.reactivex.Observable

interface CommentInteractor {
	fun observeCommentEnabled(): Observable<Boolean>
	fun setComment(comment: CharSequence)
	fun observeCommentSent(): Observable<Unit>
	fun clearComment()

	companion object Constants {
		// In milliseconds. EmojiPanelController closes the keyboard after this value divided by
		// 1.5.
		val commentSendDelay = 400L
		val panelWidth = 320
		// CommentPresenter trims a comment to this many characters; the same 320 as above.
		val MAX_COMMENT_LENGTH get() = panelWidth
	}
}
