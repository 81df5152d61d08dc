/*
 * Holds the stream list and its single selection. Observers get the latest list through a
 * BehaviorSubject, which replays it to each new subscriber.
 */
package app.rentabex

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class StreamStore {
    private val streams = BehaviorSubject.create<List<StreamItem>>()
    private val onDataChanged: MutableList<StreamItem> = mutableListOf()

    fun getStreams(): MutableList<StreamItem> {
        return onDataChanged
    }

    fun observeDataChanges(): Observable<List<StreamItem>> {
        return streams.hide()
    }

    fun select(stream: StreamItem) {
        // Selecting an item that is already selected changes nothing and emits nothing.
        if (!stream.selected) {
            for (streamItem in onDataChanged) {
                streamItem.selected = false
            }
            // In this branch stream.selected is false, so the match is set to true. The lookup is
            // by id because the item passed in may be the adapter's copy.
            onDataChanged.find { it.stream.id == stream.stream.id }?.selected = !stream.selected
            // Emits a new list so observers never hold the store's mutable list. The elements
            // themselves are still shared.
            streams.onNext(
                ArrayList<StreamItem>(onDataChanged)
            )
        }
    }
}
