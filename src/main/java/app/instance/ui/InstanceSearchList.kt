/*
 * Shows a pull-to-refresh list of instances loaded page by page, plus a search box that looks one
 * instance up by code and switches to it. PagingLoader fetches pages from the events repository
 * and records the backend's sort flag. The Paginator hands each result to the PagingView callback,
 * which copies it into instances, builds rows through createItems and diffs them into itemAdapter.
 * setState decides which views are visible, and updateRefreshEnabled recomputes the search icon's
 * enabled flag from the state, the trimmed input and searchInProgress.
 */
package app.instance.ui

import app.action2.ActionFactory
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import app.paging.Paginator
import app.paging.inflater
import app.paging.rootContext
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.RecyclerRefreshBinding
import app.filter.nestedoptions.NestedOptionDiffCallback
import app.ui.extensions.setOnDoneAction
import obsanex.EventVm
import obsanex.DividerItem
import obsanex.EventItem
import app.help.HelpDocHelper
import app.instance.Instance as CampuzInstanceInfo
import app.instance.InstanceListResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import item.ModelItem
import data.events.ZalveroInstanceProvider as EventsRepository
import data.events.EventsRepositoryImpl
import app.entity5.EntryObject
import zalvero.instance.SaasInstance
import app.json.ErrorMessages
import app.json.ShareHelper
import app.view.setVisible

internal class InstanceSearchList(
    obj: EntryObject<*, *>, parent: BaseComponent?
) : ViewComponent(obj, parent) {
    /**
     * setState uses this to drive view visibility. The state field stays null until the first
     * setState call, and updateRefreshEnabled treats null as neither LOADING nor REFRESHING.
     */
    enum class ScreenState {
        READY,

        EMPTY, ERROR,

        /**
         * Used while data is being loaded.
         */
        LOADING,

        /**
         * Used when data is being refreshed while a list is shown (eg. pull to refresh)
         */
        REFRESHING
    }

    /**
     * Assigned only in createView. setState, every paging callback and updateRefreshEnabled read
     * it, so calling any of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecyclerRefreshBinding

    private var state: ScreenState? = null

    /**
     * True if the order received from the backend is kept.
     */
    private var useBackendSort = false

    /**
     * True from the start of search() until its request finishes. searchInput always holds trimmed
     * text.
     */
    private var searchInProgress = false
    private var searchInput = ""

    /**
     * Mirrors the list last passed to showData. The click listener uses it to map a clicked
     * EventItem back to its instance.
     */
    private val instances = arrayListOf<CampuzInstanceInfo>()
    /**
     * Built on first access, which is either refresh() (start) or onResume() (stop).
     */
    private val pagedList by lazy {
        Paginator.create(PagingLoader(this), createPagingCallback(instances))
    }

    private val instancesProvider: EventsRepository = EventsRepositoryImpl.getInstance()

    private val itemAdapter = ItemAdapter<ModelItem<*, *>>()
    private val fastAdapter = FastAdapter.with(itemAdapter).also {
        // Returns true for every click, so each click counts as handled. Only an EventItem whose
        // model id equals an instance id converted to Long dispatches an action.
        it.onClickListener = { _, _, item, _ ->
            if (item is EventItem) {
                val instance = instances.firstOrNull { it.id.toLong() == item.model.id }
                if (instance != null) {
                    dispatchAction(ActionFactory.instanceAction(instance))
                }
            }
            true
        }
    }

    /**
     * Turns Paginator events into state changes and clears the swipe spinner where needed. Every
     * handler ignores isRefresh, and showNextPageLoading does nothing.
     */
    private fun createPagingCallback(target: MutableList<CampuzInstanceInfo>): Paginator.PagingView<CampuzInstanceInfo> =
        object : Paginator.PagingView<CampuzInstanceInfo> {
            override fun showData(isRefresh: Boolean, data: List<CampuzInstanceInfo>) {
                // Replaces the contents rather than appending, so instances matches exactly what
                // is on screen.
                target.clear()
                target.addAll(data)

                val items = createItems(data)
                // Diffs the new rows against the current ones instead of resetting the adapter, so
                // only changed rows are updated.
                FastAdapterDiffUtil.set(itemAdapter, items, NestedOptionDiffCallback())

                binding.refreshLayout.isRefreshing = false
                setState(ScreenState.READY)
            }

            override fun showLoading(isRefresh: Boolean) {
                setState(ScreenState.LOADING)
            }

            override fun showNextPageLoading(isRefresh: Boolean) {}

            override fun showEmptyState(isRefresh: Boolean) {
                binding.refreshLayout.isRefreshing = false
                setState(ScreenState.EMPTY)
            }

            override fun showEmptyError(isRefresh: Boolean, e: Throwable?) {
                // The user-facing text comes from ErrorMessages. ERROR then hides the list and
                // shows the gap view.
                this@InstanceSearchList.showErrorMessage(ErrorMessages.userMessage(e))
                binding.refreshLayout.isRefreshing = false
                setState(ScreenState.ERROR)
            }
        }

    private fun showErrorMessage(message: CharSequence?) = showError(message)

    /**
     * Only toggles the search icon's enabled flag. It is enabled when the input is non-blank, the
     * state is not LOADING or REFRESHING, and no search is running. For example, input "abc" in
     * READY enables it, while the same input in REFRESHING disables it.
     */
    private fun updateRefreshEnabled() {
        val isSearchButtonEnabled = !searchInput.isBlank()
                && state !in arrayOf(ScreenState.LOADING, ScreenState.REFRESHING)
                && !searchInProgress
        binding.progressBar.searchIcon.isEnabled = isSearchButtonEnabled
    }

    /**
     * Not-ended instances come first; then, if any instance has ended, a divider followed by the
     * ended ones. Unless the latest page asked for backend order, not-ended instances sort by end
     * time ascending and ended ones by start time descending. For example, not-ended end times 300
     * and 100 with ended start times 50 and 80 give rows 100, 300, divider, 80, 50.
     */
    private fun createItems(data: List<CampuzInstanceInfo>): List<ModelItem<*, *>> {
        val subList = data.groupBy { it.isEnded }
        // groupBy creates no key for an empty group, so a group with no instances is null and gets
        // skipped below.
        val earlierSorted = if (useBackendSort) subList[true] else subList[true]?.sortedWith(
            DescendingComparator()
        )
        val laterSorted =
            if (useBackendSort) subList[false] else subList[false]?.sortedWith(
                AscendingComparator()
            )
        val context = currentActivity

        return arrayListOf<ModelItem<*, *>>().apply {
            laterSorted?.map { EventVm.fromInstance(context, it) }
                ?.map { EventItem(it) }
                ?.let {
                    addAll(it)
                }
            if (earlierSorted != null) {
                DividerItem(currentActivity.getString(R.string.item_zalvero_event_divider_title))
                    .let { add(it) }

                earlierSorted.map { EventVm.fromInstance(context, it) }
                    .map { EventItem(it) }
                    .let { addAll(it) }
            }
        }
    }

    /**
     * While a search is in progress the icon bitmap is cleared and the progress bar shows.
     * Afterwards ic_search is restored, and the enabled flag is recomputed either way.
     */
    private fun setSearchInProgress(inProgress: Boolean) {
        searchInProgress = inProgress

        binding.progressBar.searchIcon.setImageBitmap(
            if (inProgress) null else ShareHelper.getDrawableBitmap(
                binding.rootContext, R.drawable.ic_search
            )
        )
        binding.progressBar.progressBar.setVisible(inProgress)

        updateRefreshEnabled()
    }

    fun submitSearch() {
        search()
    }

    /**
     * Looks up one instance by trimmed code. On success it switches to that instance; otherwise
     * the error goes to error. doFinally sits after observeOn, so the progress flag is reset on
     * the main thread after either outcome.
     */
    private fun search() {
        setSearchInProgress(true)
        addToComposite(
            InstanceFetcher.getInstanceByCode(searchInput.trim())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { setSearchInProgress(false) }
                .subscribe(
                    { InstanceFetcher.switchToInstance(it) },
                    ::error
                )
        )
    }

    fun setSearchInput(input: CharSequence) {
        // Whitespace-only input becomes blank here, which keeps the search icon disabled.
        searchInput = input.toString().trim()

        updateRefreshEnabled()
    }

    /**
     * REFRESHING is shown first. The paginator's callbacks then move the state on to LOADING,
     * READY, EMPTY or ERROR.
     */
    fun refresh() {
        setState(ScreenState.REFRESHING)
        pagedList.start()
    }

    /**
     * The list shows in READY, LOADING and REFRESHING, and the gap view in EMPTY and ERROR. The
     * included progressBar layout, which also holds the search icon and input field, shows only in
     * LOADING and REFRESHING. The swipe spinner runs only in REFRESHING.
     */
    fun setState(state: ScreenState) {
        this.state = state

        binding.list.setVisible(state == ScreenState.READY || state == ScreenState.LOADING || state == ScreenState.REFRESHING)
        binding.gap.setVisible(state == ScreenState.EMPTY || state == ScreenState.ERROR)
        binding.progressBar.root.setVisible(state == ScreenState.LOADING || state == ScreenState.REFRESHING)

        binding.refreshLayout.isRefreshing = state == ScreenState.REFRESHING

        updateRefreshEnabled()
    }

    // The hosts call onDestroy on resume and onResume on teardown (BaseComponent).
    override fun onDestroy() {
        super.onDestroy()

        // Each time this hook fires, the paginator restarts under REFRESHING.
        refresh()
    }

    override fun onResume() {
        super.onResume()

        // If this is the first access to pagedList, the paginator is created here just to be
        // stopped.
        pagedList.stop()
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding =
            DataBindingUtil.inflate(
                ctx.inflater,
                R.layout.component_saas_event_list, parent, false
            )
        // Binds this component as the layout's viewModel. The search icon is then tinted from the
        // current SaasInstance theme.
        binding.viewModel = this

        binding.list.adapter = fastAdapter

        binding.refreshLayout.setOnRefreshListener {
            refresh()
        }

        binding.progressBar.searchIcon.setBackgroundTintList(
            SaasInstance.current().theme.getDefaultTintStateList()
        )

        return binding.root
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)

        // Runs with state still null and empty input, so only the blank input keeps the icon
        // disabled at first.
        updateRefreshEnabled()

        // The keyboard's done action calls search directly.
        binding.progressBar.inputField.setOnDoneAction(::search)

        HelpDocHelper.addHelpMenuItem(this)
    }

    companion object {
        /**
         * Used as both the limit and the offset step: page index 2 requests 10 items starting at
         * offset 20.
         */
        private const val PAGE_SIZE = 10
    }

    /**
     * After each page arrives, useBackendSort is stored on the owner on the main thread, before
     * mapping. showData's createItems therefore reads the latest page's flag.
     */
    private class PagingLoader(private val owner: InstanceSearchList) :
        Function1<Int, Single<List<CampuzInstanceInfo>>> {
        override fun invoke(pageIndex: Int): Single<List<CampuzInstanceInfo>> = loadPage(pageIndex)

        private fun loadPage(pageIndex: Int): Single<List<CampuzInstanceInfo>> {
            return owner.instancesProvider
                .getZalveroInstances(PAGE_SIZE, pageIndex * PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { response ->
                    owner.useBackendSort = response.useBackendSort
                }.map { response ->
                    toInstanceInfos(response)
                }
        }

        private fun toInstanceInfos(response: InstanceListResponse): List<CampuzInstanceInfo> {
            // Converts each server record in response order.
            return response.data.map { CampuzInstanceInfo.byServerInfo(it) }
        }

    }

    /**
     * Sorts by timeEndMillis ascending. compareValues places a null end time before any value.
     */
    private class AscendingComparator : Comparator<CampuzInstanceInfo> {
        override fun compare(o1: CampuzInstanceInfo, o2: CampuzInstanceInfo): Int {
            return compareValues(justLaterEnded(o1), justLaterEnded(o2))
        }

        private fun justLaterEnded(data: CampuzInstanceInfo): Long? {
            return data.timeEndMillis
        }
    }

    /**
     * Swapping the arguments sorts timeStartMillis in descending order, and instances with a null
     * start time sort after those that have one.
     */
    private class DescendingComparator : Comparator<CampuzInstanceInfo> {
        override fun compare(o1: CampuzInstanceInfo, o2: CampuzInstanceInfo): Int {
            return compareValues(latestEndedFirst(o2), latestEndedFirst(o1))
        }

        private fun latestEndedFirst(data: CampuzInstanceInfo): Long? {
            return data.timeStartMillis
        }
    }
}
