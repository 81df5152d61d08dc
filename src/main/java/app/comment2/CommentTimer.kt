package app.comment2

class CommentTimer(private val actCommentInteractor: CommentInteractor) {
    /**
     * Used as an inner temp storage, because user is allowed to change time while writing the text.
     *
     * Algorithm is :
     * 1. Allow changing of time while user typing.
     * 2. When the input gains focus, saving the time in [pendingTime]
     * 3. Using [getEffectiveTime] on sending comment
     * 4. When the input loses focus, if the text is not empty
     *     - keeping the timer as it is
     *   otherwise
     *     - clearing [pendingTime]
     */
    private var pendingTime: Long? = null

    /** Latest time passed in through [CommentComponent.setCommentTime] */
    var commentTime: Long? = null


    private fun clearPendingTime() {
        pendingTime = null
    }

    private fun savePendingTime() {
        pendingTime = commentTime
    }

    fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // The time is captured on focus, so changes to it while typing don't move the comment.
            savePendingTime()
        } else {
            //if empty text - clearing pending time
            if(actCommentInteractor.commentText.isNullOrBlank()) {
            // Non-blank text keeps the captured time, so sending after blur still uses it.
            clearPendingTime()
        }
        }
    }




    /**
     * This falls back to the latest time when nothing was captured, for example when sending
     * without focusing.
     */
    fun getEffectiveTime() = pendingTime ?: commentTime
}
