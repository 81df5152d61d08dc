package app.synopsis3

import b40.y_2

object InMemorySynopsisIdContainer : SynopsisIdContainer {

    private val idMap: MutableMap<String, Int> = mutableMapOf()

    override fun put(id: Int, uuid: String) {
        // A later put for the same uuid overwrites the earlier id.
        idMap[uuid] = id
    }

    /**
     * An unknown uuid is not thrown here. It yields an IllegalArgumentException naming the action
     * and uuid.
     */
    override fun getSynopsisId(action: String, synopsisUuid: String): y_2<Int> =
        idMap[synopsisUuid]?.let { remoteSynopsisId ->
            y_2.v(remoteSynopsisId)
        } ?: y_2.k(IllegalArgumentException("Cannot $action: Could not find synopsis id for synopsis uuid $synopsisUuid!"))
}
