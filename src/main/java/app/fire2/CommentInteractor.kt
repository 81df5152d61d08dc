package app.fire2

import b40.r_2

interface CommentInteractor {
	fun observeCommentEnabled(): r_2<Boolean>
	fun setComment(comment: CharSequence)
	fun observeCommentSent(): r_2<Unit>
	fun clearComment()

	companion object Constants {
		// In milliseconds. EmojiPanelController closes the keyboard after this value divided by
		// 1.5.
		val commentSendDelay = 400L
		val panelWidth = 320
	}
}
