/*
 * Defines what a synopsis list screen works with: the items and ListState as observables, the
 * paging and refresh triggers, and the create, edit and delete calls from SynopsisRemoteApi. The
 * companion builds SynopsisListViewModel instances from the repository singleton. The two builders
 * differ only in their page source.
 */
package app.synopsis3

import app.network2.ProtobrainRepository as ApiManager
import app.synopsis.Synopsis
import io.reactivex.Observable

interface SynopsisListContract: SynopsisRemoteApi {

    fun getItemsSubject(): Observable<List<Synopsis>>
    val state: Observable<ListState>

    fun loadMore()
    fun refresh()

    // The calls under the names the list screens use
    fun loadNextPage() = loadMore()
    fun reload() = refresh()

    companion object Factory {
        // Returns the companion itself, so callers can write factory.createMain().
        val factory get() = this
        // The editorial list (main screen) and the user's own list
        fun createMain(): SynopsisListContract = createForSynopses()
        fun createMyFragments(): SynopsisListContract = createForMySynopses()

        // Both builders pass the same InMemorySynopsisIdContainer object, so ids loaded by either
        // list can be used by edit and delete in the other.
        fun createForMySynopses(): SynopsisListContract =
            ApiManager.getInstance().let { remoteApi ->
                SynopsisListViewModel(
                    RemoteSynopsisManager(remoteApi),
                    MySynopsesPageSource(remoteApi),
                    InMemorySynopsisIdContainer
                )
            }

        fun createForSynopses(): SynopsisListContract =
            ApiManager.getInstance().let { remoteApi ->
                SynopsisListViewModel(
                    RemoteSynopsisManager(remoteApi),
                    EditorialPageSource(remoteApi),
                    InMemorySynopsisIdContainer
                )
            }
    }
}
