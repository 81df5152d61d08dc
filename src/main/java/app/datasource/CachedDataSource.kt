package app.datasource

import cache.Cache
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import app.disposable.addTo
import io.reactivex.disposables.Disposable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Источник данных, кеширующий их после выполнения [updateFactory]. Все полученные данные
 * передаются взаимодействующему с ними.
 */
class CachedDataSource<DATA : Any>(
    /**
     * Кеш данных.
     */
    private val cache: Cache<DATA>,
    /**
     * Функция для получения новых данных, в случае если произошла ошибка - возвращается кеш.
     */
    private val updateFactory: () -> Maybe<DATA>
) : DataSource<DATA>, Trackable by DefaultTrackable() {

    private val dataSubject = BehaviorSubject.create<DATA>()
    private var subscription: Disposable? = null

    init {
        // Any cached value is published at construction, before an update is requested.
        cache.data?.also(dataSubject::onNext)
    }

    /**
     * An update failure is replaced by the cached value; success writes the cache before
     * publishing.
     */
    private fun subscribeToUpdates() {
        this.subscription = this.updateFactory
            .invoke()
            .onErrorResumeNext { throwable: Throwable ->
                fallbackToCache(throwable)?.let { Maybe.just(it) } ?: Maybe.empty<DATA>()
            }
            .doOnSuccess(this::updateCache)
            .doOnSuccess(dataSubject::onNext)
            .subscribe()
            .addTo(this)
    }

    private fun fallbackToCache(throwable: Throwable): DATA? {
        return cache.data
    }

    override fun observe(): Observable<DATA> {
        // A new update starts only when no live subscription exists, so repeated observe calls
        // share one request.
        if (subscription == null || subscription?.isDisposed() == true) {
            subscribeToUpdates()
        }
        return dataSubject
    }

    /**
     * Обновляет кеш данных новыми данными, принимаемыми этой функцией.
     */
    fun updateCache(data: DATA) {
        cache.data = data
    }

}
