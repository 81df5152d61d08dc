/*
 * Holds a playback duration, which is zero unless given.
 */
package app.player

data class PlayerData(
    val duration:Long = 0
)
