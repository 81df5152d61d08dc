/*
 * Wraps the repository calls that create, delete and edit a single synopsis.
 */
package app.synopsis3

import app.network.errors.Response
import app.network2.ProtobrainRepository as ApiManager
import app.synopsis.Synopsis
import app.util2.throwErrorsIfExists
import io.reactivex.Single
import java.util.UUID

class RemoteSynopsisManager(private val apiManager: ApiManager) {

    /**
     * The uuid is made on the client before the request is sent, and it is what the Single emits
     * on success. The response body is only checked for errors.
     */
    fun createSynopsis(streamId: Int, synopsisStartTime: Long, synopsisLength: Long, description: String): Single<String> =
        UUID.randomUUID().toString().let { uuid ->
            apiManager.createSynopsis(
                uuid,
                streamId,
                synopsisStartTime,
                synopsisLength,
                null,
                description
            )
                .throwErrorsIfExists()
                .map { uuid }
        }

    /**
     * Errors, including those raised by throwErrorsIfExists, become Response.error, so this Single
     * emits a Response instead of failing.
     */
    fun deleteSynopsis(synopsisId: Int): Single<Response<Unit>> =
        apiManager.deleteFragment(synopsisId)
            .throwErrorsIfExists()
            .map { Response.success(Unit) }
            .onErrorReturn { Response.error(it) }

    /**
     * Unlike the other two calls, this result is not passed through throwErrorsIfExists.
     */
    fun editSynopsis(synopsisId: Int, description: String): Single<Synopsis> =
        apiManager.editFragment(synopsisId, null, description)
}
