package poll

import com.google.gson.annotations.SerializedName

data class PollVoteBody(
    @SerializedName("id")
    val id: Int,
    @SerializedName("choices") val choices: List<Choice>
) {
    /**
     * writeInText is mutable so that write-in text can be added after creation.
     */
    data class Choice(
        @SerializedName("choice_id") val choiceId: String,
        @SerializedName("write_in_text") var writeInText: String? = null
    ) {
        // True when no write-in text is set or the text is not blank
        fun isWriteInEmpty() = writeInText?.isNotBlank() ?: true
    }

    companion object {
        /**
         * This builds a vote for a single choice with no write-in text.
         */
        fun forChoice(pollId: Int, choiceId: String): PollVoteBody =
            PollVoteBody(pollId, listOf(Choice(choiceId)))
    }
}
