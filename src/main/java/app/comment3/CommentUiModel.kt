/*
 * Holds the display state for one comment: the label data, the flags and the bubble color. It also
 * holds an expanded flag that starts false and that the view holder toggles and observes.
 */
package app.comment3

import androidx.annotation.ColorInt
import emoji.model.UserLabelInfo
import app.state.ComposeState

class CommentUiModel(
    val userComment : UserLabelInfo,
    val showEditMenuItem: Boolean,
    @ColorInt val bubbleColor: Int,
    val readMoreVisible: Boolean,
    val showAvatar: Boolean,

) {
    val expandedState = ComposeState(false)
}
