/*
 * Holds one value, the playback duration counted in milliseconds.
 */
package app.act.player

data class PlayerData(
  val durationMillis: Long
)
