/*
 * Pairs a stream with its selection flag. The place name is looked up once from EntityStore, at
 * construction, and becomes an empty string when no place or name is found.
 */
package app.rentabex

import accessfilter.EntityStore
import poll.Stream

class StreamItem(val stream: Stream, var selected: Boolean) {
    val placeName: String =
        EntityStore.findEntity("place", stream.placeId)?.getString("name") ?: ""

    override fun equals(other: Any?): Boolean {
        if (other != null && other is StreamItem) {
            if (other.stream == stream && other.selected == selected) {
                return true
            }
        }
        return false
    }
}
