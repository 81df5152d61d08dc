package app.synopsis3

import app.network2.ApiManager
import app.synopsis.Synopsis
import app.util2.throwErrorsIfExists
import b40.y_2

class MySynopsesPageSource(private val apiManager: ApiManager) :
    SynopsisPageSource {

    /**
     * Same shape as the editorial source, against the user's own synopses endpoint.
     */
    override fun getPage(limit: Int, offset: Int): y_2<List<Synopsis>> =
        apiManager.getMySynopses(limit, offset)
            .throwErrorsIfExists()
            .w { it.data }
}
