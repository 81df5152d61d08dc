/*
 * Shows one scrolling list made of three sections in a single FastAdapter: a header section, the
 * main content and a trailing section of status rows such as load more, connection error, empty
 * data and progress. Each change edits a backing list and then hands the matching active list to
 * its ItemAdapter with FastAdapterDiffUtil.set, which diffs it against what is shown. The active
 * lists are normally the backing lists themselves, but setBackupEnabled(true) swaps in fresh empty
 * lists so nothing is shown while the backing lists keep their contents. Status rows must be
 * registered through their setters before any show call.
 */
package app.list2

import app.component.BaseComponent
import app.paging.PageResult
import app.recycler.ModelItem
import app.synopsis.SynopsisFragment
import app.ui.adapter.SynopsisDeleteClickHandler
import app.ui.adapter.SynopsisInfoAdapter
import app.ui.adapter.SynopsisItem
import app.ui.adapter.SynopsisWithPreviewAdapter
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import timber.log.Timber

class ItemListManager(private val component: BaseComponent) {

    /**
     * Header section; it comes first because getItemsFlow lists it first.
     */
    private val primarySubject = ItemAdapter<ModelItem<*, *>>()
    private val mainSubject = ItemAdapter<ModelItem<*, *>>()

    /**
     * Status section, placed after the main content.
     */
    private val secondarySubject = ItemAdapter<ModelItem<*, *>>()

    private val primaryItems: MutableList<ModelItem<*, *>> = mutableListOf()
    /**
     * The list actually submitted to primarySubject; it is the same object as primaryItems unless
     * backup mode has swapped it out.
     */
    private var activePrimaryItems = primaryItems

    private val secondaryItems: MutableList<ModelItem<*, *>> = mutableListOf()
    private var activeSecondaryItems = secondaryItems

    private val mainItems: MutableList<ModelItem<*, *>> = mutableListOf()

    private var activeMainItems = mainItems

    /**
     * Status rows registered by their setters; updateStatusItem adds them to or removes them from
     * secondaryItems.
     */
    private var loadMoreItem: ModelItem<*, *>? = null
    private var connectionErrorItem: ModelItem<*, *>? = null
    private var emptyDataItem: ModelItem<*, *>? = null
    private var progressItem: ModelItem<*, *>? = null

    /**
     * Built once, so every caller and the click listener from subscribeItems share one adapter.
     */
    private var cachedItemsFlow: FastAdapter<ModelItem<*, *>>? = null


    /**
     * Items are appended in the given order with no duplicate check, and the whole batch is
     * submitted once.
     */
    fun addItems(items: List<ModelItem<*, *>>) {
        items.forEach {
            mainItems.add(it)
        }
        submitMainList()
    }

    private fun refreshAll() {
        submitPrimaryList()
        submitLoadMoreList()
        submitMainList()
    }

    private fun submitMainList() {
        FastAdapterDiffUtil.set(mainSubject, activeMainItems)
    }

    private fun submitLoadMoreList() {
        FastAdapterDiffUtil.set(secondarySubject, activeSecondaryItems)
    }

    private fun submitPrimaryList() {
        sortItems()
        FastAdapterDiffUtil.set(primarySubject, activePrimaryItems)
    }

    fun setProgress(progress: Boolean) {
        showProgress(progress)
    }

    /**
     * The order of the list passed to FastAdapter.with fixes the section order: header, main
     * content, status rows; the delete hook reports removals back to onItemDeleted.
     */
    fun getItemsFlow(): FastAdapter<ModelItem<*, *>> {
        if (cachedItemsFlow == null) {
            cachedItemsFlow = FastAdapter.with(listOf(primarySubject, mainSubject, secondarySubject))
                .addEventHook(
                    SynopsisDeleteClickHandler(component.currentActivity, this::onItemDeleted)
                )
        }
        return cachedItemsFlow!!
    }

    /**
     * Counts only the main section as last submitted, so header and status rows are excluded, and
     * the count is 0 while backup mode shows empty lists.
     */
    fun getItemCount(): Int {
        return mainSubject.adapterItemCount
    }

    /**
     * No error hides the empty row and shows load more; error code 0 shows the empty row only when
     * there is no content; any other case shows the connection error. For example, an errorResult
     * whose error is null gives null == 0, which is false, so it takes the connection error
     * branch.
     */
    fun updateState(model: PageResult<*>) {
        submitMainList()
        setProgress(false)
        Timber.e(model.debugInfo)
        val errorResult = model.errorResult
        if (errorResult == null) {
            showEmptyData(false)
            showLoadMore(true)
        } else {
            if (errorResult.error?.code == 0) {
                if (getItemCount() == 0) {
                    showEmptyData(true)
                    showConnectionError(false)
                }
            } else {
                showEmptyData(false)
                showLoadMore(false)
                showConnectionError(true)
            }
        }
    }

    /**
     * Only the first item with a matching uuid is removed; an unknown id leaves the list unchanged
     * but still resubmits it.
     */
    fun onItemDeleted(id: String) {
        val item = mainItems.filterIsInstance<SynopsisItem>().firstOrNull {
            it.synopsis.uuid == id
        }
        if (item is ModelItem<*, *>) {
            mainItems.remove(item)
        }
        submitMainList()
    }

    fun clearItems() {
        mainItems.clear()
        submitMainList()
    }

    fun setConnectionErrorItem(item: ModelItem<*, *>?) {
        this.connectionErrorItem = item
    }

    fun setEmptyItem(item: ModelItem<*, *>?) {
        this.emptyDataItem = item
    }

    /**
     * Enabling submits empty lists so the view clears; disabling points the active lists back at
     * the retained backing lists.
     */
    fun setBackupEnabled(value: Boolean) {
        if (value) {
            activePrimaryItems = mutableListOf()
            activeSecondaryItems = mutableListOf()
            activeMainItems = mutableListOf()
            refreshAll()
        } else {
            activePrimaryItems = primaryItems
            activeSecondaryItems = secondaryItems
            activeMainItems = mainItems
        }
        refreshAll()
    }

    fun setLoadMoreItem(item: ModelItem<*, *>?) {
        this.loadMoreItem = item
    }


    /**
     * Replaces any earlier listener; returning false leaves the click unconsumed for FastAdapter.
     */
    fun subscribeItems(listener: (ModelItem<*, *>) -> Unit) {
        getItemsFlow().onClickListener = { _, _, item, _ ->
            listener(item)
            false
        }
    }


    fun setProgressItem(item: ModelItem<*, *>?) {
        this.progressItem = item
    }

    fun showConnectionError(value: Boolean) {
        updateStatusItem(value, connectionErrorItem, "connectionErrorItem")
    }

    fun showEmptyData(value: Boolean) {
        updateStatusItem(value, emptyDataItem, "emptyDataInfo")
    }

    fun showLoadMore(value: Boolean) {
        updateStatusItem(value, loadMoreItem, "loadMore")
    }

    fun showProgress(value: Boolean) {
        updateStatusItem(value, progressItem, "progress")
    }

    /**
     * Any existing SynopsisInfoAdapter is removed first, so the header section holds at most one.
     */
    fun setHeader(header: SynopsisFragment?) {
        val headerAdapter = SynopsisInfoAdapter(component, header!!)
        primaryItems.removeAll(primaryItems.filterIsInstance<SynopsisInfoAdapter>())
        primaryItems.add(headerAdapter)
        submitPrimaryList()
    }

    /**
     * Removing before adding keeps a row from appearing twice, and a re-shown row moves to the
     * end, so the order of show calls sets the row order.
     */
    private fun updateStatusItem(
        value: Boolean,
        item: ModelItem<*, *>?,
        name: String
    ) {
        if (item == null) {
            throw RuntimeException("You should define $name item!")
        }
        secondaryItems.removeAll(listOf(item))
        if (value) {
            secondaryItems.add(item)
        }
        submitLoadMoreList()
    }

    fun sortItems() {
        primaryItems.sortWith(Comparator { item1, item2 -> compareItems(item1, item2) })
    }

    private fun compareItems(item1: ModelItem<*, *>, item2: ModelItem<*, *>): Int {
        return if (item1 is SynopsisInfoAdapter) 0 else 0
    }

    /**
     * The matching preview item is replaced in place by a new wrapper, keeping its position; if no
     * item's model equals the synopsis, nothing changes apart from the resubmit.
     */
    fun updateSynopsis(synopsis: SynopsisFragment) {
        val newAlbum = SynopsisWithPreviewAdapter(component, synopsis)

        val item = mainItems.filterIsInstance<SynopsisWithPreviewAdapter>()
            .firstOrNull { it.model == synopsis }

        if (item != null) {
            val index = mainItems.indexOf(item)
            mainItems[index] = newAlbum
        }
        submitMainList()
    }

    companion object
}
