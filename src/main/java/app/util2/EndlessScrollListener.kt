/*
 * Calls onLoadMore with increasing page numbers as the user scrolls near the end of a list managed
 * by a LinearLayoutManager. After each call it stays in a loading state until the item count grows
 * past the last recorded total. It then fires again once the first visible position comes within
 * five items of the end.
 */
package app.util2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    private var tag: String? = null

    private var previousTotal = 0
    private var loading = true
    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0
    private var firstVisibleItem: Int = 0
    private val visibleThreshold = 5
    /**
     * The first request is for page 2, because the counter is incremented before onLoadMore is
     * called.
     */
    private var currentPage = 1

    init {
        this.tag = EndlessScrollListener::class.java.simpleName
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        visibleItemCount = recyclerView.childCount
        totalItemCount = layoutManager.itemCount
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        // loading starts true, so the first growth in item count (for example 0 to 20 from the
        // initial load) only records the total and requests nothing.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false
                previousTotal = totalItemCount
            }
        }

        // For example, with 20 items, 8 visible and the first visible at 7, 12 <= 12 holds and
        // page 2 is loaded. If a load adds no items, loading stays true and no further pages are
        // requested.
        val ch  = (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)
        if (loading || !ch) {
            return
        }
        onLoadMore(++currentPage)
        loading = true
    }

    abstract fun onLoadMore(page: Int)

}
