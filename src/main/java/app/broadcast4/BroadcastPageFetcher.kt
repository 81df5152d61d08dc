/*
 * Turns one limit/offset pair into one page of entities. It builds the URL through the view model,
 * tags results as broadcast_item, and keeps only the first emission, so the Single fails if
 * nothing arrives.
 */
package app.broadcast4

import app.entity.ZalveroRemoteGenerator
import app.entity5.Entity
import app.paging2.LimitOffset
import io.reactivex.Single

class BroadcastPageFetcher(
    private val viewModel: BroadcastListViewModel
) : Function1<LimitOffset, Single<List<Entity>>> {

    override fun invoke(limitOffset: LimitOffset): Single<List<Entity>> {
        return ZalveroRemoteGenerator(
            url = viewModel.generateRemoteUrl(limitOffset.limit, limitOffset.offset),
            overrideType = "broadcast_item"
        ).generate().take(1L).firstOrError()
    }
}
