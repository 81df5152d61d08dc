/*
 * Holds one image poll choice: its image source, a view mode and the TextPollResult with its label
 * and bar value; create takes the image from the choice info.
 */
package app.poll2

import poll.PollInfo

class ImagePollResult(
    val image: String,
    private val viewMode: PollInfo.ChoiceType,
    val result: TextPollResult
) : PollChoice() {

    companion object ImagePollResultFactory {
        val FACTORY get() = this

        fun create(
            choice: PollInfo.ChoiceInfo,
            pollVm: PollInfo.ChoiceType,
            multiple: TextPollResult
        ): ImagePollResult {
            return ImagePollResult(choice.image, pollVm, multiple)
        }
    }

}
