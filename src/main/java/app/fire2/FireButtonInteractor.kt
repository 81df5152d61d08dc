package app.fire2

/** The fire (emoji) button and its emoji list, as the fire presenter drives them. */
interface FireButtonInteractor : EmojiPanel {
    companion object {
        /** Pause between pushing the button and showing the emoji list, in milliseconds. */
        val SELECT_EMOJI_DELAY: Long = EmojiPanel.animationMillis

        /** Placeholder emojis shown until the real list has loaded. */
        val DEFAULT_EMOJI_COUNT: Int = EmojiPanel.maxRecentEmojis

        /** How long the list stays MARKED before falling back to SHOWING, in milliseconds. */
        val MARKED_EMOJI_ANIMATION_TIME: Long = EmojiPanel.oneSecondMillis
    }
}
