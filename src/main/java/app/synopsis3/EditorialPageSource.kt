/*
 * Supplies pages of editorial synopses for the main screen by passing limit and offset to the
 * repository, sending the response through throwErrorsIfExists and keeping only its data list.
 */
package app.synopsis3

import api.response.ListResponse
import app.network2.ProtobrainRepository as ApiManager
import app.synopsis.Synopsis
import app.util2.throwErrorsIfExists
import io.reactivex.Single

class EditorialPageSource(private val apiManager: ApiManager) :
    SynopsisPageSource {

    override fun getPage(limit: Int, offset: Int): Single<List<Synopsis>> =
        apiManager.getMainScreenEditorialFragments(limit, offset)
            .throwErrorsIfExists()
            .map(ListResponse<Synopsis>::data)
}
