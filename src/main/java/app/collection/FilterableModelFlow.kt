package app.collection

import app.entity5.Entity
import app.filter6.FilterChain
import app.filter7.FilterInterceptor
import app.agenda.ListComponent
import app.generator.Generator
import app.paging2.LimitOffset
import app.state.ComponentState
import entitylist.EntityListComponent
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * A collection loaded page by page from a limit/offset page source. A reload (first load, swipe
 * or refresh) replaces the entities with the first page; each nextPage signal appends the next
 * page while the source can load more. The list's dynamic filters apply to the result.
 */
class FilterableModelFlow(
    viewModel: EntityListComponent,
    swipe: Observable<Unit>? = viewModel.createRefreshSignal(),
    private val nextPage: Observable<*>? = null,
    private val fallbackPageSource: Generator<LimitOffset>
) : AbstractCollection(viewModel, swipe) {

    private val filterInterceptor: FilterInterceptor = FilterChain.FACTORY.createFilterSet(viewModel)

    fun getFilterInterceptor(): FilterInterceptor = filterInterceptor

    override fun canLoadMore() = fallbackPageSource.canLoadMore()

    override fun getContentType() = fallbackPageSource.getContentType()

    override fun generate(scheduler: Scheduler): Observable<List<Entity>> {
        val reloads = createReloadStream()
            .doOnSubscribe { setLoadState(ComponentState.LOADING) }
            .map { DataPortion.Action.REPLACE }
        val pages = nextPage
            ?.filter { canLoadMore() }
            ?.map { DataPortion.Action.ADD }
            ?: Observable.empty()
        return Observable.merge(reloads, pages)
            .observeOn(scheduler)
            .concatMap { action ->
                // A reload starts again from the first page, a next page follows the loaded ones.
                val offset = if (action == DataPortion.Action.REPLACE) 0 else entities.size
                fallbackPageSource.generate(LimitOffset(PAGE_LIMIT, offset))
                    .take(1)
                    .map { applyDataPortion(DataPortion(it, action)) }
            }
            .let { filterInterceptor.applyFilters(it) }
            .doOnNext { setLoadState(ComponentState.DataReady(this)) }
            .observeOn(scheduler)
    }

    companion object Factory {
        private const val PAGE_LIMIT = 20

        fun create(
            component: EntityListComponent,
            outerRefreshTrigger: Observable<Unit>? = component.createRefreshSignal(),
            pageSource: Generator<LimitOffset>
        ) = FilterableModelFlow(component, outerRefreshTrigger, (component as? ListComponent)?.scrollPositionSubject, pageSource)

        fun create(component: EntityListComponent, source: Generator<LimitOffset>) =
            create(component, pageSource = source)
    }
}
