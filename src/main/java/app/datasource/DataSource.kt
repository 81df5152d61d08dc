package app.datasource

import rx.Observable2

/**
 * Контракт, описывающий работу с каким-то источником данных любого типа.
 */
interface DataSource<DATA : Any> {

    /**
     * Используется для доступа к данным, которые просматривает источник.
     */
    fun observe(): Observable2<DATA>

}
