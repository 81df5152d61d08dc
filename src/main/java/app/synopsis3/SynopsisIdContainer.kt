package app.synopsis3

import b40.y_2

/**
 * Maps a synopsis uuid to the numeric id that edit and delete need.
 */
interface SynopsisIdContainer {
    fun put(id: Int, uuid: String)
    fun getSynopsisId(action: String, synopsisUuid: String): y_2<Int>
}
