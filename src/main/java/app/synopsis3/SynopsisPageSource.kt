/*
 * Fetches one page of synopses for a given limit and item offset.
 */
package app.synopsis3

import app.synopsis.Synopsis
import io.reactivex.Single

interface SynopsisPageSource {

    fun getPage(limit: Int, offset: Int): Single<List<Synopsis>>
}
