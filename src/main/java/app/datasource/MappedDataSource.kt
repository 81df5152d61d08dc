package app.datasource

import cache.Cache
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Обработчик данных, преобразующий данные из [toWrap] с помощью [mapper] для
 * отправки в [cache]. Также предоставляет доступ наблюдателю за
 * изменением данных.
 */
class MappedDataSource<DATA : Any, DATA2 : Any>(
    private val toWrap: DataSource<DATA>,
    private val cache: Cache<DATA2>,
    private val mapper: (DATA) -> DATA2
) : DataSource<DATA2>, Trackable by DefaultTrackable() {

    private val dataSubject = BehaviorSubject.create<DATA2>()

    /**
     * Each mapped value is written to the cache before it is passed downstream.
     */
    private fun mapAndCache(data: DATA): DATA2 {
        return this.mapper.invoke(data).also { this.cache.data = it }
    }

    /**
     * Each call subscribes to the wrapped source again and merges its mapped values with
     * dataSubject.
     */
    override fun observe(): Observable<DATA2> {
        return toWrap.observe()
            .map(::mapAndCache)
            .mergeWith(dataSubject)
    }

}
