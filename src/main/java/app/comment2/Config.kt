package app.comment2

/**
 * Flags that configure the comment component
 */

data class Config(
        var animationWithHiding:Boolean = false,
        var alwaysSendButton:Boolean = false,
        var audioCommentButtonVisible:Boolean = false
)
