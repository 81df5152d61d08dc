package app.cache

import api.model.UserProfileResponse
import api.response.ListResponse
import app.network2.ApiManager
import app.network2.ProtobrainRepository
import app.synopsis.SynopsisFragment
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import poll.Poll
import poll.StreamList
import timber.log.Timber

/**
 * Keeps the synopsis-creation screen's data between visits: the current poll, the last stream list
 * and the last loaded user. Subscribers get the last value at once and every reload after it,
 * on the main thread.
 */
class CacheManager private constructor() {

    /** The poll shown last; null once it finished. */
    var currentPoll: Poll? = null

    private val streams = BehaviorSubject.create<StreamList>()
    private val userUpdates = BehaviorSubject.create<CachedUser>()
    private val requests = CompositeDisposable()

    fun observeStreams(): Observable<StreamList> = streams

    fun observeUserUpdates(): Observable<CachedUser> = userUpdates

    /** Reloads the stream list and the user; a failed load keeps the last values. */
    fun refresh() {
        requests.clear()
        requests.add(
            ApiManager.getInstance().getEventsInfo()
                .filter { it.isSuccessful && it.body() != null }
                .map { it.body()!! }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ streams.onNext(it) }, Timber::e)
        )
        val repository = ProtobrainRepository.getInstance()
        requests.add(
            Single.zip(
                repository.getInfoAboutMe(),
                repository.getMySynopses(SYNOPSES_LIMIT, 0),
                BiFunction { me: UserProfileResponse, mine: ListResponse<SynopsisFragment> ->
                    CachedUser(me.profile != null, mine.data)
                }
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userUpdates.onNext(it) }, Timber::e)
        )
    }

    companion object {
        private const val SYNOPSES_LIMIT = 20

        private val shared by lazy { CacheManager() }

        @JvmStatic
        fun getInstance(): CacheManager = shared
    }
}
