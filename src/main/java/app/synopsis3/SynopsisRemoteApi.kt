/*
 * Create, edit and delete calls for synopses. Creation emits a String, and edit and delete take a
 * uuid that is resolved to the numeric id.
 */
package app.synopsis3

import app.network.errors.Response
import app.synopsis.Synopsis
import io.reactivex.Single

interface SynopsisRemoteApi {

    fun createSynopsis(streamId: Int, synopsisStartTime: Long, synopsisLength: Long, description: String): Single<String>
    fun editSynopsis(synopsisUuid: String, description: String): Single<Synopsis>
    fun deleteSynopsis(synopsisUuid: String): Single<Response<Unit>>
}
