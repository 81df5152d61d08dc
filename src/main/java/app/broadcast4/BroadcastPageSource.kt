/*
 * Limit/offset paging source whose pages come from the broadcast fetcher.
 */
package app.broadcast4

import app.paging2.LimitOffsetPageSource

class BroadcastPageSource(fetcher: BroadcastPageFetcher) :
    LimitOffsetPageSource(pageCreator = fetcher)
