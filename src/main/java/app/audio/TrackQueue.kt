/*
 * Steps through a fixed track list, starting at the track with the start id, and keeps the current
 * track between calls.
 */
package app.audio

class TrackQueue(
  private val startId: Int,
  private val tracks: List<AudioPlayerTrack>
) {

  private var currentTrack: AudioPlayerTrack? = null

  // Returns the track to play next and remembers it as the current one
  fun nextTrack(): AudioPlayerTrack? {
    var track = currentTrack
    if (track == null) {
      // An unknown startId falls back to the first track, and with an empty list first() throws
      // NoSuchElementException.
      track = tracks.find { it.id == startId }
      if (track == null) {
        track = tracks.first()
      }
    } else {
      val index = tracks.indexOf(track)
      // With a single track, or at the last track, the same track comes back again, so ids [5, 7,
      // 9] with startId 7 give 7, then 9, then 9.
      if (tracks.lastIndex != 0) {
        track = if (index == tracks.lastIndex) {
          tracks.last()
        } else {
          tracks[index + 1]
        }
      }
    }
    currentTrack = track
    return track
  }


}
