package app.editorial

import api.response.ListResponse
import app.disposable.Trackable
import app.network2.ProtobrainRepository
import app.result.PageResult
import app.synopsis.SynopsisFragment
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Loads the users' synopsis fragments recorded at the current moment of an editorial synopsis.
 * The list starts at position 0; while the video plays, moving on by [REFRESH_STEP_SECONDS] or
 * more clears the list and loads the fragments of the new position.
 */
class EditorialSynopsisInteractor(
    private val trackable: Trackable,
    private val editorialSynopsisId: Int
) {
    private val resetSubject = PublishSubject.create<Unit>()
    private val loadedSubject = BehaviorSubject.create<PageResult<ListResponse<SynopsisFragment>>>()

    private var loadedPosition = 0L
    private var isPlaying = false
    private var isFullscreen = false
    private var loadedOnce = false

    fun onFragmentsReset(): Observable<Unit> = resetSubject.hide()

    /** The results of each load; the first subscription starts the first load. */
    fun onFragmentsLoaded(): Observable<PageResult<ListResponse<SynopsisFragment>>> =
        loadedSubject.hide().doOnSubscribe {
            if (!loadedOnce) {
                loadedOnce = true
                load()
            }
        }

    fun setPlaying(playing: Boolean) {
        isPlaying = playing
    }

    fun setFullscreen(fullscreen: Boolean) {
        isFullscreen = fullscreen
    }

    /** [seconds] is the playback position. */
    fun updatePosition(seconds: Long) {
        if (!isPlaying || isFullscreen) return
        if (Math.abs(seconds - loadedPosition) < REFRESH_STEP_SECONDS) return
        loadedPosition = seconds
        resetSubject.onNext(Unit)
        load()
    }

    fun loadMore() = load()

    private fun load() {
        val disposable = ProtobrainRepository.getCurrent()
            .getUserSynopsesByTimeOfEditorialSynopsis(editorialSynopsisId, loadedPosition, PAGE_SIZE)
            .subscribe(
                { loadedSubject.onNext(PageResult(it)) },
                {
                    Timber.e(it)
                    loadedSubject.onNext(PageResult(it, null))
                }
            )
        trackable.addToCompositeDisposable(disposable)
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val REFRESH_STEP_SECONDS = 30L
    }
}
