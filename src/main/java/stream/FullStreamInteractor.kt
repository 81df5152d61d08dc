package stream

import app.disposable.Trackable
import app.network2.ProtobrainRepository
import app.synopsis.SynopsisFragment
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import observable.ObservableModel
import timber.log.Timber

/**
 * Pages through the fragments of a full stream. Each load brings the next page; the first
 * subscription to [newFragments] starts the first load.
 */
class FullStreamInteractor(
    private val trackable: Trackable,
    private val streamId: Int
) {
    private val pagesSubject = BehaviorSubject.create<ObservableModel<List<SynopsisFragment>>>()
    private var offset = 0
    private var loadedOnce = false

    /** Each loaded page (only its new fragments), or the error of a failed load. */
    val newFragments: Observable<ObservableModel<List<SynopsisFragment>>>
        get() = pagesSubject.hide().doOnSubscribe {
            if (!loadedOnce) {
                loadedOnce = true
                loadMore()
            }
        }

    fun loadMore() {
        val disposable = ProtobrainRepository.getCurrent()
            .getChildren(streamId, PAGE_SIZE, offset)
            .subscribe(
                {
                    offset += it.data.size
                    pagesSubject.onNext(ObservableModel(it.data))
                },
                {
                    Timber.e(it)
                    pagesSubject.onNext(ObservableModel(it, null))
                }
            )
        trackable.addToCompositeDisposable(disposable)
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
