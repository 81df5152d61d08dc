/*
 * Sends several poll votes together in one list under "polls".
 */
package app.request

import poll.PollVoteBody
import com.google.gson.annotations.SerializedName

data class MultiplePollVoteRequest(
  @SerializedName("polls")
  private val polls: List<PollVoteBody>
)
