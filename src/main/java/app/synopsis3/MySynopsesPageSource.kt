/*
 * Supplies pages of the user's own synopses: the result of getMySynopses passes through
 * throwErrorsIfExists and is reduced to its data list.
 */
package app.synopsis3

import app.network2.ProtobrainRepository as ApiManager
import app.synopsis.Synopsis
import app.util2.throwErrorsIfExists
import io.reactivex.Single

class MySynopsesPageSource(private val apiManager: ApiManager) :
    SynopsisPageSource {

    override fun getPage(limit: Int, offset: Int): Single<List<Synopsis>> =
        apiManager.getMySynopses(limit, offset)
            .throwErrorsIfExists()
            .map { it.data }
}
