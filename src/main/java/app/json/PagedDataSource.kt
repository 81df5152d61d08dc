/*
 * Loads pages of a list through the subclass's fetchPage and sends each result, success or
 * failure, to subscribers of getDataStream. The first page is requested from init. The offset
 * passed is the number of items already gathered, and each successful page is appended to that
 * list after it is emitted.
 */
package app.json

import api.response.ListResponse
import app.component.BaseComponent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import app.paging.PageResult

abstract class PagedDataSource<Model>(private val component: BaseComponent, private val pageSize: Int = 10) {

    /**
     * A BehaviorSubject replays the latest page result to subscribers that arrive after loading.
     */
    private val onDataLoaded = BehaviorSubject.create<PageResult<ListResponse<Model>>>()
    private var offset = -1
    private val items = ArrayList<Model>()

    init {
        loadPage()
    }

    private fun loadPage() {
        fetchPage(pageSize, items.size)
                .map {
                    if (it.error == null) {
                        offset = it.count
                        PageResult(it)
                    } else {
                        // An error response still carries the raw response alongside the
                        // exception.
                        PageResult(RuntimeException(it.error?.message), it)
                    }
                }
                .subscribe({
                    onDataLoaded.onNext(it)
                    if (it.isSuccess) {
                        items.addAll(it.data!!.dataList)
                    }
                }, { ErrorReporter.report(it) })
    }

    fun getDataStream(): Observable<PageResult<ListResponse<Model>>> {
        return onDataLoaded.hide()
    }


    abstract fun fetchPage(limit: Int, offset: Int): Single<ListResponse<Model>>

    companion object
}
