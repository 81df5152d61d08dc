/*
 * Keeps a process-wide, concurrent map from synopsis uuid to numeric id. Lookups come back as a
 * Single that fails with an IllegalArgumentException naming the action when the uuid is unknown.
 */
package app.synopsis3

import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap

object InMemorySynopsisIdContainer : SynopsisIdContainer {

    private val idMap: MutableMap<String, Int> = ConcurrentHashMap()

    override fun put(id: Int, uuid: String) {
        // A repeated uuid replaces its earlier id.
        idMap[uuid] = id
    }

    override fun getSynopsisId(action: String, synopsisUuid: String): Single<Int> =
        idMap[synopsisUuid]?.let { remoteSynopsisId ->
            Single.just(remoteSynopsisId)
        } ?: Single.error(IllegalArgumentException("Cannot $action: Could not find synopsis id for synopsis uuid $synopsisUuid!"))
}
