package poll

/**
 * A poll as the synopsis-creation screen shows it: the stream being (or about to be) recorded,
 * its state and its start. Built from a [Stream] by app.synopsis2.PollMapper.
 */
class Poll(
    val id: Int,
    val title: String,
    val status: Status,
    /** Start in epoch milliseconds. */
    val startTime: Long,
    /** The channel whose live broadcast the poll belongs to. */
    val channelId: Int
) {

    enum class Status {
        FINISHED, NOT_STARTED, IN_PROGRESS
    }

    companion object {
        /** No current poll: a finished one, so nothing can be recorded. */
        fun empty(): Poll = Poll(0, "", Status.FINISHED, 0L, 0)
    }
}
