/*
 * Holds the current users and speaker infos. replace clears both maps before copying, so nothing
 * from earlier calls remains.
 */
package app.speakers

import app.entity5.Entity

class SpeakerStore {

  val speakerInfos = mutableMapOf<Int, Entity>()
  val users = mutableMapOf<String, List<Entity>>()

  fun replace(users: Map<String, List<Entity>>, speakerInfos: Map<Int, Entity>) {
    this.speakerInfos.clear()
    this.speakerInfos.putAll(speakerInfos)
    this.users.clear()
    this.users.putAll(users)
  }
}
