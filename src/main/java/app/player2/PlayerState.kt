/*
 * Names the player page's integer state codes; fromCode returns null for any code without an
 * entry, such as 4.
 */
package app.player2

enum class PlayerState ( val stateCode: Int ) {

    NOT_STARTED(-1),
    ENDED(0),
    PLAYING(1),
    PAUSED(2),
    BUFFERING(3),
    CUED(5);

    companion object {
        fun fromCode( stateCode: Int ): PlayerState? = entries.find { it.stateCode == stateCode }
    }
}
