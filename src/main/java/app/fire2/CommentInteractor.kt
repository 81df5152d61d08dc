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
	}
}
