/*
 * Loads the synopses of one dossier, shows each as a tab, and pages the video-set items of the
 * selected synopsis into a recycler view. createView inflates the binding, wires the adapters and
 * tab listener, and emits on refreshSubject, whose subscription runs loadStreams. loadStreams
 * fills synopses and the tabs from one cached request. Selecting a tab calls startPaging for that
 * synopsis's data layer. The info container holds at most one progress, empty or error view, and
 * content stays hidden while it is shown; binding must be inflated before any refresh emission,
 * since every view helper reads it.
 */
package ui.videoset

import app.action2.ActionFactory
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.json.ThemeColors
import com.google.android.material.tabs.TabLayout
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.ImageLabelBinding
import databinding.ItemErrorEmptyBinding
import app.databinding.NoConnectBindingBase
import app.databinding.ProgressBinding
import app.databinding.StreamsBindingBase
import app.disposable.addTo
import app.ui.adapter.EmptyConspectsAdapter
import java.net.UnknownHostException
import navigation.Builder
import app.network2.ProtobrainRepository
import app.paging.Paginator
import app.recycler.ModelItem
import res.DrawableIds
import app.res.LayoutIds
import app.entity5.EntryObject
import app.entity5.Screen
import app.synopsis.SynopsisFragment
import app.colors.ThemeManager
import timber.log.Timber
import app.ui.extensions.UiUtils as ViewUtil
import video.setlist.VideoSetListItem
import app.ui.widget.DividerItemDecoration

class VideoSetListComponent(
    obj: EntryObject<*, *>,
    parent: BaseComponent?
) : ViewComponent(obj, parent) {
    private lateinit var binding: StreamsBindingBase
    /**
     * Replaced on every tab selection; null until the first tab is selected.
     */
    private var pagingLoader: Paginator<VideoSetListItem>? = null
    private val adapter = com.mikepenz.fastadapter.adapters.ItemAdapter<ModelItem<*, *>>()
    private val footerAdapter = com.mikepenz.fastadapter.adapters.ItemAdapter<ModelItem<*, *>>()
    /**
     * The listener writes page data into adapter and the empty footer into footerAdapter, the two
     * adapters the FastAdapter in createView is built from.
     */
    private val loadStateListener = LoadStateListener(adapter, footerAdapter) {
        pagingLoader?.start()
    }
    /**
     * Each emission reruns loadStreams through the subscription in init; its error handler ignores
     * failures.
     */
    private val refreshSubject = io.reactivex.subjects.BehaviorSubject.create<Unit>()
    /**
     * Lazy so one listener instance is created and registered in createView.
     */
    private val tabListener by lazy { createTabSelectionListener() }
    /**
     * Indexed by tab position, because tabs are built from the same response in the same order.
     */
    private val synopses = mutableListOf<SynopsisFragment>()

    companion object {
        // Packs the dossier id and title into the query; they come back through componentObject as
        // EXTRA_DOSSIER_ID for loadStreams and EXTRA_DOSSIER_NAME for showDossierName. For
        // example, create("Math", 7) yields a content screen titled Math whose query carries
        // dossier id 7.
        fun create(componentTitle: String,
                   dossierId: Int): Screen {
            val query = Builder()
                    .type("VIDEO_SET_LIST")
                    .param("EXTRA_DOSSIER_ID", dossierId)
                    .param("EXTRA_DOSSIER_NAME", componentTitle)
                    .buildQuery()

            return Builder()
                    .screenType("content")
                    .title(componentTitle)
                    .query(query, "content")
                    .build()
        }
    }

    init {
        refreshSubject
                .subscribe({ loadStreams() }, { })
                .addTo(this)
    }

    private fun createTabSelectionListener(): TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // Guards against a tab whose synopsis has not been added yet.
                if (synopses.size > position) {
                    startPaging(synopses[position].dataLayerId)
                    showDossierName(synopses[position])
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }
    }

    private fun loadStreams() {
        showProgress(true)

        // Asks for at most 1000 streams from offset 0. cache() shares one request between the two
        // subscriptions below, so the network is hit once.
        val streamsObservable = ProtobrainRepository.current().getStreamsByDossier(componentObject.getInt("EXTRA_DOSSIER_ID"), 1000, 0)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .cache()

        // Subscribed before the tab pipeline, so the cached result reaches this subscriber first
        // and synopses is filled before tabs are added and selected.
        streamsObservable
                .subscribe({ response -> synopses.addAll(response.data) }, Timber::e)
                .addTo(this)

        // Old tabs are removed only on success, so a failed reload leaves the previous tabs in
        // place behind the error view.
        val layout = binding.streamsList
        streamsObservable
                .map { response -> response.data }
                .doOnSuccess { layout.removeAllTabs() }
                .flatMapObservable { dataPage -> io.reactivex.Observable.fromIterable(dataPage) }
                .map { value ->
                    if (value.shortTitle.isNullOrBlank()) value.description
                    else value.shortTitle
                }
                .map { title -> layout.newTab().apply { text = title } }
                .toList()
                .subscribe({ tabs ->
                    showEmptyState(tabs.isEmpty())

                    layout.run {
                        tabMode = TabLayout.MODE_SCROLLABLE
                        tabs.forEach { tab -> addTab(tab) }
                        getTabAt(0)?.select()
                        // Tab widths are known only after layout, so the mode is chosen then:
                        // scrollable if the strip overflows in either direction, otherwise fixed
                        // so a few tabs spread evenly.
                        ViewUtil.onGlobalLayout(layout) {
                            tabMode = if (layout.canScrollHorizontally(1) || layout.canScrollHorizontally(-1))
                                TabLayout.MODE_SCROLLABLE
                            else
                                TabLayout.MODE_FIXED
                        }
                    }
                }) { e ->
                    showErrorState(true, e)
                    Timber.e(e)
                }
                .addTo(this)
    }

    private fun refresh() {
        refreshSubject.onNext(Unit)
    }

    /**
     * UnknownHostException gets the no-connection view, any other error the generic one. Both
     * retry buttons call refresh, which reloads the whole tab list through refreshSubject.
     */
    private fun showErrorState(show: Boolean, error: Throwable) {
        if (!show) {
            showInfoView(show, null)
        } else {
            val inflater = LayoutInflater.from(binding.content.context)
            val layout = binding.infoMessagesContainer

            val view: View
            if (error is UnknownHostException) {
                val noConnectionBinding = DataBindingUtil.inflate<NoConnectBindingBase>(inflater, LayoutIds.item_error_connection_empty, layout, false)
                noConnectionBinding.retryButton.setOnClickListener { this@VideoSetListComponent.refresh() }
                view = noConnectionBinding.root
            } else {
                val emptyItemsBinding = DataBindingUtil.inflate<ItemErrorEmptyBinding>(inflater, LayoutIds.item_error_empty, layout, false)
                emptyItemsBinding.refresh.setOnClickListener { this@VideoSetListComponent.refresh() }
                view = emptyItemsBinding.root
            }
            showInfoView(show, view)
        }
    }

    private fun showInfoView(show: Boolean, view: View?) {
        // Clearing first keeps at most one info view in the container.
        binding.infoMessagesContainer.removeAllViews()
        if (show) {
            binding.content.visibility = View.GONE
            binding.infoMessagesContainer.addView(view)
        } else {
            binding.content.visibility = View.VISIBLE
        }
    }

    private fun showEmptyState(show: Boolean) {
        if (!show) {
            showInfoView(show, null)
        } else {
            val inflater = LayoutInflater.from(binding.content.context)
            val emptyBinding = DataBindingUtil.inflate<ImageLabelBinding>(inflater, LayoutIds.item_empty_conspects_in_stream, binding.infoMessagesContainer, false)
            showInfoView(show, emptyBinding.root)
        }
    }

    private fun showProgress(show: Boolean) {
        if (!show) {
            showInfoView(show, null)
        } else {
            val inflater = LayoutInflater.from(binding.content.context)
            val progressBinding = DataBindingUtil.inflate<ProgressBinding>(inflater, LayoutIds.item_fullscreen_progress, binding.infoMessagesContainer, false)
            // The spinner is tinted with the theme gradient start colour.
            progressBinding.progressBar.indeterminateTintList = ColorStateList.valueOf(ThemeColors.getThemeColorWithAlpha(ThemeManager.ColorType.GRADIENT_START_COLOR))
            showInfoView(show, progressBinding.root)
        }
    }

    private fun showDossierName(d: SynopsisFragment) {
        // For example, dossier name "Math" and description "Algebra" give "Math: Algebra".
        binding.dossierName.text = componentObject.getString("EXTRA_DOSSIER_NAME") + ": " + d.description
    }

    /**
     * Stopping the old paginator and clearing the adapter keep pages of the previously selected
     * tab from mixing with the new one.
     */
    private fun startPaging(dataLayerId: Int) {
        pagingLoader?.stop()
        adapter.clear()
        // Pages are 1-based with 1000 items each: page 1 reads offset 0, page 2 offset 1000.
        // Results are mapped to list items and delivered on the main thread for the adapter.
        pagingLoader = Paginator.create({ page ->
            ProtobrainRepository.current().getFragmentsByDataLayerId(dataLayerId, 1000, (page - 1) * 1000)
                    .map { response -> response.data }
                    .flatMapObservable { dataPage -> io.reactivex.Observable.fromIterable(dataPage) }
                    .map { value -> VideoSetListItem(this, value) }
                    .toList()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        }, loadStateListener)
        pagingLoader?.start()
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        // The component itself is set as the layout's viewModel.
        binding = DataBindingUtil.inflate<StreamsBindingBase>(LayoutInflater.from(ctx), LayoutIds.component_video_set_list,
                parent, false).apply { viewModel = this@VideoSetListComponent }
        // Cleared because a recreated view reloads the synopses from scratch.
        synopses.clear()

        val divider = DividerItemDecoration(ctx, 1)
        val d = ContextCompat.getDrawable(ctx, DrawableIds.divider_dark)
        divider.setDivider(d!!)

        binding.recyclerView.adapter = com.mikepenz.fastadapter.FastAdapter.with(listOf(adapter, footerAdapter)) // todo define this statement like class field typed FastAdapter<>
                .apply {
                    // Only VideoSetListItem rows open the synopsis fullscreen; returning true
                    // marks every click as handled.
                    onClickListener = { _, _, item, _ ->
                        if (item is VideoSetListItem) {
                            dispatchAction(ActionFactory.synopsisFullscreenAction(item.model,
                                    "SCREEN_STREAM"))
                        }
                        true
                    }
                }
        binding.recyclerView.addItemDecoration(divider)

        // Emitting before the tab listener is added is fine, since the results arrive
        // asynchronously on the main thread.
        refresh()
        binding.streamsList.addOnTabSelectedListener(tabListener)
        // Content stays hidden until loadStreams reports tabs or an error.
        binding.content.visibility = View.GONE
        return binding.root
    }

    /**
     * Adapts paginator callbacks to the two item adapters; loading callbacks are ignored.
     */
    class LoadStateListener(
            private val adapter: com.mikepenz.fastadapter.adapters.ItemAdapter<ModelItem<*, *>>,
            private val footerAdapter: com.mikepenz.fastadapter.adapters.ItemAdapter<ModelItem<*, *>>,
            onErrorRefresh: () -> Unit
    ) : Paginator.PagingView<VideoSetListItem> {
        private val footerItem: EmptyConspectsAdapter = EmptyConspectsAdapter()

        override fun showData(show: Boolean, data: List<VideoSetListItem>) {
            // Replaces the adapter contents with the given list, dispatching only the differences.
            com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.set(adapter, data)
        }

        override fun showLoading(show: Boolean) {}

        override fun showNextPageLoading(show: Boolean) {}

        override fun showEmptyState(show: Boolean) {
            // Shows a single empty footer row when the paginator reports no data, and clears it
            // otherwise.
            if (show) footerAdapter.setNewList(listOf(footerItem)) else footerAdapter.clear()
        }

        override fun showEmptyError(show: Boolean, error: Throwable?) {
            if (!show) {
                onLoadEmpty()
            }
        }

        private fun onLoadEmpty() {
        }
    }
}
