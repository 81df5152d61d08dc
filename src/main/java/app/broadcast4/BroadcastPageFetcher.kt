package app.broadcast4

import app.entity.ZalveroRemoteGenerator
import app.entity5.Entity
import app.paging2.LimitOffset
import b40.y_2

/**
 * Loads one page for each limit/offset pair, using the URL built by the view model.
 */
class BroadcastPageFetcher(
    private val viewModel: BroadcastListViewModel
) : Function1<LimitOffset, y_2<List<Entity>>> {

    override fun invoke(limitOffset: LimitOffset): y_2<List<Entity>> {
        // Returned rows are typed as "broadcast_item".
        val request = ZalveroRemoteGenerator(
            url = viewModel.generateRemoteUrl(limitOffset.limit, limitOffset.offset),
            overrideType = "broadcast_item"
        ).generate().c1(1L).X()
        return request
    }
}
