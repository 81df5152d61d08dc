/*
 * Builds the collection by running the generator on every reload event. Each generated list passes
 * through the static filters, the content trigger, the sorter and the dynamic filters, in that
 * order. The result then replaces the current list and is written to the cache. The Factory fills
 * in defaults from the component. Load state is set to LOADING on subscribe and to DataReady after
 * each list.
 */
package app.collection

import app.entity.CombinedEntityGenerator
import app.entity5.Entity
import app.filter4.AccessFilter
import app.filter4.ProgramFilter
import app.filter6.FilterChain
import app.filter6.FilterSource
import app.filter7.FilterInterceptor
import app.sorting.EntitySorter
import app.sorting.SortHandler
import entitylist.EntityListComponent
import app.generator.Generator
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import sort.Sorter
import app.state.ComponentState
import timber.log.Timber

class GeneratedCollection private constructor(
    collectionComponent: EntityListComponent,
    outerRefreshTrigger: Observable<Unit>?,
    private val contentTrigger: PublishSubject<List<Entity>>,
    private val generator: Generator<Unit>,
    val filters: FilterSource?,
    val dynamicFilters: FilterInterceptor?,
    val sorter: SortHandler?
    ) : AbstractCollection(collectionComponent, outerRefreshTrigger) {

    companion object Factory {
        fun create(
            collectionComponent: EntityListComponent,
            outerRefreshTrigger: Observable<Unit>? = collectionComponent.createRefreshSignal(),
            generator: Generator<Unit> = CombinedEntityGenerator.create(collectionComponent),
            maybeFiltersFlow: FilterSource? = FilterChain(listOf(
                ProgramFilter(), AccessFilter()
            )),
            dynamicFiltersFlow: FilterInterceptor? = FilterChain.FACTORY.createFilterSet(collectionComponent),
            sorterFlow: SortHandler? = EntitySorter.create(collectionComponent)
        ) = GeneratedCollection(
            collectionComponent,
            outerRefreshTrigger,
            collectionComponent.contentTrigger,
            generator,
            maybeFiltersFlow,
            dynamicFiltersFlow,
            ensureSorterForNews(generator, sorterFlow)
        )

        /**
         * When the content type matches "news", sorting is reversed. If no sorter is given, a
         * reversed EntitySorter is made. If one is given, setReversed(true) is called on that
         * instance, which changes the caller's sorter. Other content types pass through unchanged.
         */
        private fun ensureSorterForNews(generator: Generator<Unit>, sorterFlow: SortHandler?): SortHandler? {
            var sorterWithNews = sorterFlow

            generator.getContentType()?.let {
                // we add default reverse sorter for news only
                if (it.matches("news")) {
                    if (sorterWithNews == null) {
                        sorterWithNews = EntitySorter(null, true)
                    } else {
                        sorterWithNews.setReversed(true)
                    }
                }
            }

            return sorterWithNews
        }
    }

    override fun canLoadMore() = generator.canLoadMore()

    override fun getContentType() = generator.getContentType()

    /**
     * This does nothing when the collection was built without a sorter.
     */
    fun setSorter(sorter: Sorter) {
        this.sorter?.setSorter(sorter)
    }

    /**
     * Rebuilds collection on reload
     * @param reloadType initial reload uses cache if it's available, refresh clears the cache
     * @return new model data flow to replace all the data
     */
    private fun generateOnReload(reloadType: ReloadType) = generator
            .generate(Unit)
            .doOnNext { Timber.d("Generated from generator ${it.size}") }
            .let {initial ->
                when(reloadType) {
                    // The cached copy is dropped before new data arrives, so a later INITIAL load
                    // cannot show the list from before the refresh.
                    ReloadType.REFRESH -> {
                        cache?.removeCollection(collectionComponent)
                        initial
                    }
                    ReloadType.INITIAL -> {
                        // A cached list is merged with the live generator output. Both go through
                        // the full pipeline, so subscribers may get the cached list first and then
                        // the fresh one.
                        cache?.getCollection(collectionComponent)?.let {
                            Observable.merge(Single.just(it).toObservable().doOnNext { Timber.d("Generated from cache ${it.size}") }, initial)
                        } ?: initial
                    }
                }
            }

    /**
     * @return new model data flow
     */
    override fun generate(scheduler: Scheduler): Observable<List<Entity>> {
        // switchMap disposes any generation still running when a new reload event arrives, so only
        // the latest reload produces lists.
        return createReloadStream()
            .doOnSubscribe { setLoadState(ComponentState.LOADING) }
            .observeOn(scheduler)
            .switchMap { generateOnReload(it) }
            .observeOn(scheduler)
            .let {
                // With no filters, or if applyFilters returns null, the stream passes on
                // unfiltered.
                filters?.applyFilters(it)?.doOnNext { Timber.d("Filtered by maybeFilters ${it.size}") }?.observeOn(scheduler) ?: it
            }
            .observeOn(scheduler)
            .doOnNext { contentTrigger.onNext(it) }
            .let {
                // A null sorter leaves the order as the generator and filters produced it.
                sorter?.sortEntities(it)?.doOnNext { Timber.d("Sorted") }?.observeOn(scheduler) ?: it
            }
            .let {
                dynamicFilters?.applyFilters(it)?.doOnNext { Timber.d("Filtered by dynamicFilters ${it.size}") }?.observeOn(scheduler) ?: it
            }
            .map { applyDataPortion(DataPortion(it, DataPortion.Action.REPLACE)) }
            .doOnNext { setLoadState(ComponentState.DataReady(this)) }
            .observeOn(scheduler)
            .doOnError { Timber.e(it, "Error in model flow of ${getContentType()}") }
    }

    /**
     * Apply model to current model state flow depending on data portion action
     * @param dataPortion data portion returned by model
     * @return updated model state flow
     */
    override fun applyDataPortion(dataPortion: DataPortion): List<Entity> {
        Timber.d("Generated new portion $dataPortion")

        // The cache stores the final list, already sorted and dynamically filtered. A cache hit on
        // INITIAL therefore runs an already processed list through the filters and sorter again.
        val resultData = super.applyDataPortion(dataPortion)

        // save current entities in cache if it's needed
        cache?.putCollection(collectionComponent, resultData)

        return resultData
    }
}
