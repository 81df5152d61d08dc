package app.synopsis3

import app.network.errors.Response
import app.synopsis.Synopsis
import b40.y_2

interface SynopsisRemoteApi {

    /**
     * The result is the synopsis uuid. Edit and delete are keyed by uuid, not numeric id.
     */
    fun createSynopsis(streamId: Int, synopsisStartTime: Long, synopsisLength: Long, description: String): y_2<String>
    fun editSynopsis(synopsisUuid: String, description: String): y_2<Synopsis>
    fun deleteSynopsis(synopsisUuid: String): y_2<Response<Unit>>
}
