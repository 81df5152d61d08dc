/*
 * Shows a paged list of synopses in a RecyclerView built from two adapters: mainItems for synopses
 * and footerItems for progress, error and empty indicators. createView wires clicks and subscribes
 * to two manager streams. The item stream is mapped and diffed into mainItems. The state stream
 * clears the footer and shows at most one indicator. createView then starts a reload and adds an
 * endless-scroll listener for further pages. Subclasses swap the manager, the adapter layout and
 * the progress and empty presentation through the open methods.
 */
package app.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.action2.ActionFactory
import app.attach.Event
import app.databinding.RecyclerListBinding
import app.disposable.addToWithTag
import app.entity5.EntryObject
import app.json.ErrorReporter
import app.listitems.ErrorConnectionEmptyItem
import app.listitems.ErrorEmptyItem
import app.listitems.FullscreenProgressItem
import app.listitems.LoadMoreItem
import app.listitems.ProgressSimpleItem
import app.network.errors.ApiResult
import app.recycler.ModelItem
import app.res.LayoutIds
import app.state.ComposeState
import app.synopsis.SynopsisFragment
import app.synopsis3.ListState
import app.synopsis3.SynopsisListContract
import app.ui.adapter.ConnectionErrorAdapter
import app.ui.adapter.SynopsisDeleteClickHandler
import app.ui.adapter.SynopsisWithPreviewAdapter
import app.ui.extensions.DefaultBackground
import app.util2.EndlessScrollListener
import analytics.AnalyticsEvents
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.adapters.ModelAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import timber.log.Timber

/**
 * Экран отображения списка синопсисов
 */
open class SynopsisListScreen(component: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(component, parent) {

    /**
     * Set through setProgressOverlayVisible; the base's showEmpty2 uses it as the empty-state
     * display.
     */
    val progressOverlay = ComposeState()

    private val refreshIndicator = ComposeState()

    /**
     * Public alias of refreshIndicator; nothing in this class sets it.
     */
    val footerIndicator: ComposeState
        get() = refreshIndicator

    val emptyIndicator = ComposeState()

    /**
     * Holds only synopsis items; refreshAll clears it and applyItems diffs into it.
     */
    protected val mainItems = ItemAdapter<ModelItem<*, *>>()

    /**
     * Indicator items only; every state change clears it before adding the indicator for that
     * state.
     */
    protected val footerItems = ItemAdapter<ModelItem<*, *>>()

    protected lateinit var binding: RecyclerListBinding

    /**
     * Lazy, so a subclass's buildAdapterItems override is used and called once.
     */
    private val adapter by lazy { buildAdapterItems() }

    /**
     * Created once on first use; each reload, page load and delete goes to this one instance.
     */
    private val synopsisManager by lazy { createSynopsisManager() }

    private val screenActivity by lazy { currentActivity2 }

    val progressItem by lazy { FullscreenProgressItem() }

    private val retryItem by lazy { ErrorConnectionEmptyItem { synopsisManager.reload() } }

    /**
     * Shown for the ERROR state; tapping it reloads the whole list.
     */
    val emptyErrorItem by lazy { ErrorEmptyItem { synopsisManager.reload() } }

    val pageProgressItem by lazy { ProgressSimpleItem() }

    /**
     * Shown for ERROR_PAGE; a click on it goes through onEmptyAction.
     */
    val errorItem by lazy { LoadMoreItem() }

    /**
     * Sent with the fullscreen action and to analytics; subclasses override it.
     */
    protected open val componentTag = "SCREEN_MY_FRAGMENTS"

    override fun onEvent(eventObject: Event) {
        // Any other event type is ignored.
        if (eventObject.eventType == "RECEIVE_NEW_SYNOPSIS") {
            reloadSynopses()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DefaultBackground.reset(currentActivity2)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.component_synopsis_list, parent, false)
        binding.setPresenter(this)
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(ctx)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        val view: View = binding.root

        // With no item animator, diff results and footer swaps appear without animation.
        binding.recyclerView.itemAnimator = null

        adapter.onClickListener = { _, _, item, _ ->
            when (item) {
                is SynopsisWithPreviewAdapter -> {
                    val fragment = item.fragment
                    // Invalid fragments are not opened; the click is simply dropped.
                    if (!fragment.isInvalid) {
                        dispatchAction(ActionFactory.synopsisFullscreenAction(fragment,
                                componentTag))

                    }
                }
                is LoadMoreItem -> {
                    onEmptyAction()
                }
                is ConnectionErrorAdapter -> {
                    onEmptyAction()
                }
            }
            false
        }

        // Both streams are subscribed before refreshAll issues the first reload.
        observeSynopses()
        observeState()
        refreshAll()
        trackScreen()

        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int) {
                // The page number is ignored; the manager tracks paging itself.
                synopsisManager.loadNextPage()
            }
        })

        return view
    }

    /**
     * Запрос обновления данных списка ленты
     */
    private fun onRefresh() {
        // The pull spinner is stopped at once; loading is then shown by the footer items the state
        // stream adds.
        binding.refreshLayout.isRefreshing = false
        refreshAll()
    }

    /**
     * Перезагрузка списка синопсисов.
     */
    private fun reloadSynopses() {
        reloadManager()
    }

    /**
     * Очистка списка элементов синопсисов.
     */
    private fun updateAdapter(): ModelAdapter<ModelItem<*, *>, ModelItem<*, *>> {
        // Despite its name it only empties mainItems and returns the adapter.
        return mainItems.clear()
    }

    /**
     * Наблюдение за списком синопсисов
     */
    private fun observeSynopses() {
        // Both observeOn calls target the main thread, so the mapping runs there too. The
        // subscription is tagged "listenItems".
        synopsisManager.getItemsSubject()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map { items -> toSynopsisItems(items) }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ applyItems(it) },
                        { logError(it) }
                ).addToWithTag("listenItems", this)
    }

    /**
     * Преобразование синопсисов в список элементов адаптера
     */
    private fun toSynopsisItems(synopses: List<SynopsisFragment>): List<SynopsisWithPreviewAdapter> {
        return synopses.map { SynopsisWithPreviewAdapter(this, it) }
    }

    /**
     * Установка в адаптер списка элементов
     */
    private fun applyItems(list: List<ModelItem<*, *>>) {
        // FastAdapterDiffUtil compares the new list with current items and applies only the
        // changes; with [a, b] shown and [a, b, c] arriving, only c is inserted.
        FastAdapterDiffUtil[mainItems] = list
    }

    /**
     * Логирование ошибок
     */
    private fun logError(error: Throwable) {
        Timber.e(error)
    }

    /**
     * Наблюдение за состоянием списка синопсисов
     */
    private fun observeState() {
        // Tagged "listenState"; each emitted ListState goes to onSynopsisState.
        synopsisManager.state
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { onSynopsisState(it) }
                .addToWithTag("listenState", this)
    }

    /**
     * Выбор отображения элементов в соответствии с состоянием ленты синопсисов
     */
    private fun onSynopsisState(state: ListState) {
        // Очищение списков адаптера и скрытие индикаторов
        resetAll2()
        // After the reset, one indicator at most is shown. PROGRESS_PAGE leaves footer
        // [pageProgressItem]; ERROR shows emptyErrorItem only if state.error is non-null. Any
        // other state leaves the footer empty.
        when (state.state) {
            ListState.State.PROGRESS -> showProgress3(true)
            ListState.State.PROGRESS_PAGE -> showFooterItem2(true, pageProgressItem)
            ListState.State.ERROR -> {
                state.error?.let { showFooterItem2(true, emptyErrorItem) }
            }
            ListState.State.ERROR_PAGE -> showFooterItem2(true, errorItem)
            ListState.State.EMPTY -> showEmpty2(true)
            else -> {
            }
        }
    }

    /**
     * Сброс отображения списка и его индикаторов
     */
    private fun resetAll2() {
        // The footer is cleared first. In overrides that keep the overlay as a footer item, it is
        // already gone when the overlay is hidden.
        footerItems.clear()
        setProgressOverlayVisible(false)
    }

    /**
     * Удаление синопсиса из списка
     */
    private fun deleteSynopsis(id: String) {
        // Deletion runs through the manager; this screen only reports failures.
        synopsisManager.deleteSynopsis(id)
                .subscribe({ onDeleteResult(it) }, { onDeleteError(it) })
    }

    /**
     * Обработка результата удаления синопсиса из списка
     */
    private fun onDeleteResult(result: ApiResult) {
        // A result carrying a failure is reported; a success causes no direct change here.
        if (!result.isSuccess()) {
            ErrorReporter.report(result.error())
        }
    }

    /**
     * Обработка ошибки удаления синопсиса
     */
    private fun onDeleteError(error: Throwable?) {
        ErrorReporter.report(error)
    }

    /**
     * Отображение элемента прогресса на весь экран
     */
    protected open fun setProgressOverlayVisible(isVisible: Boolean) {
        progressOverlay.set(isVisible)
    }

    /**
     * Отображение плейсхолдера загрузки
     */
    protected open fun showProgress3(isVisible: Boolean) {
        showFooterItem2(isVisible, progressItem)
    }

    /**
     * Отображение сообщения от пустых данных
     */
    protected open fun showEmpty2(isVisible: Boolean) {
        // The base shows the empty state through the same flag as the overlay.
        setProgressOverlayVisible(isVisible)
    }

    /**
     * Добавление или удаление компонента в нижнем колонтитуле списка
     */
    protected fun showFooterItem2(isVisible: Boolean, item: ModelItem<*, *>) {
        // Remove-then-add keeps one copy and moves it to the end: footer [A, B] with A shown
        // becomes [B, A].
        val p = footerItems.getAdapterPosition(item)
        if (p > -1) {
            footerItems.remove(p)
        }
        if (isVisible) {
            footerItems.add(item)
        }
    }

    /**
     * Действие при нажатии на элемент ошибки списка
     */
    protected open fun onEmptyAction() {
        // Default tap action on an error or load-more item is to request the next page.
        synopsisManager.loadNextPage()
    }

    /**
     * Передача события отображения экрана в аналитику
     */
    protected open fun trackScreen() {
        AnalyticsEvents.logEnterScreen(componentTag)
    }

    fun openFavorites() {
        dispatchAction(ActionFactory.menuAction())
    }

    /**
     * Создание менеджера по загрузке данных списка синопсисов
     */
    protected open fun createSynopsisManager(): SynopsisListContract {
        return SynopsisListContract.factory.createMyFragments()
    }

    /**
     * Перезагрузка менеджера по загрузке данных списка синопсисов
     */
    protected fun reloadManager() {
        synopsisManager.reload()
    }

    /**
     * Загрузка синопсисов
     */
    private fun loadSynopses() {
        synopsisManager.reload()
    }

    /**
     * Общее обновление данных компонента: адаптера и синопсисов.
     */
    fun refreshAll() {
        // mainItems is emptied before the reload, so the list stays blank until the manager emits
        // items.
        updateAdapter()
        loadSynopses()
    }

    protected open fun buildAdapterItems(): FastAdapter<IItem<*>> {
        return FastAdapter.with<IItem<*>>(listOf(
                mainItems, footerItems
        )).addEventHook(SynopsisDeleteClickHandler(currentActivity2) { id -> deleteSynopsis(id) })
    }

}
