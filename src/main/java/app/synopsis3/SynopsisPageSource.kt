package app.synopsis3

import app.synopsis.Synopsis
import b40.y_2

interface SynopsisPageSource {

    /**
     * offset counts items, not pages. The view model passes pageIndex * limit.
     */
    fun getPage(limit: Int, offset: Int): y_2<List<Synopsis>>
}
