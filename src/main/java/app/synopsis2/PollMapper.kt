package app.synopsis2

import poll.Poll
import poll.Stream
import poll.StreamList

/** Turns the server's stream list into the polls the synopsis-creation screen works with. */
object PollMapper {

    fun toPolls(list: StreamList): List<Poll> = list.streams.map { toPoll(it) }

    fun toPoll(stream: Stream): Poll =
        Poll(stream.id, stream.title, toStatus(stream.status), stream.getDateStart(), stream.streamId)

    /** A stream without a status counts as finished (nothing to record). */
    private fun toStatus(status: Stream.StreamStatus?): Poll.Status = when (status) {
        Stream.StreamStatus.NOT_STARTED -> Poll.Status.NOT_STARTED
        Stream.StreamStatus.IN_PROGRESS -> Poll.Status.IN_PROGRESS
        Stream.StreamStatus.FINISHED, null -> Poll.Status.FINISHED
    }
}
