/*
 * Maps synopsis uuids to the numeric ids that remote edit and delete calls take.
 */
package app.synopsis3

import io.reactivex.Single

interface SynopsisIdContainer {
    fun put(id: Int, uuid: String)
    fun getSynopsisId(action: String, synopsisUuid: String): Single<Int>
}
