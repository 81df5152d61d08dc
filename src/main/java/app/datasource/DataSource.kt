package app.datasource

import io.reactivex.Observable

/**
 * Контракт, описывающий работу с каким-то источником данных любого типа.
 */
interface DataSource<DATA : Any> {

    /**
     * Используется для доступа к данным, которые просматривает источник.
     */
    fun observe(): Observable<DATA>

}
