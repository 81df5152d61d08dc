package app.synopsis3

import api.response.ListResponse
import app.network2.ApiManager
import app.synopsis.Synopsis
import app.util2.throwErrorsIfExists
import b40.y_2

class EditorialPageSource(private val apiManager: ApiManager) :
    SynopsisPageSource {

    /**
     * Passes limit and offset to the editorial endpoint and keeps only the data list.
     */
    override fun getPage(limit: Int, offset: Int): y_2<List<Synopsis>> =
        apiManager.getMainScreenEditorialFragments(limit, offset)
            .throwErrorsIfExists()
            .w(ListResponse<Synopsis>::data)
}
