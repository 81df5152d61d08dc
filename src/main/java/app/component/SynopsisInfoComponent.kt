/*
 * Displays an editorial item with an embedded player above a paged list of synopsis fragments.
 * createView inflates the layout, sets the entity as the list header, registers placeholder items,
 * starts loading fragments and mounts a PlaybackFragment child in the player container. Player
 * progress and play state are forwarded to EditorialSynopsisInteractor. The interactor also
 * supplies loaded pages and reset signals, and each reset clears the list. Orientation changes
 * switch between a fullscreen and a portrait player layout, and liked or edited synopsis events
 * update the list.
 */
package app.component

import alert.AlertManager
import analytics.AnalyticsEvents
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import api.response.ListResponse
import app.action2.ActionFactory
import app.attach.Event
import app.databinding.SeekBarListBinding
import app.editorial.EditorialSynopsisInteractor
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.list2.ItemListManager
import app.listitems.LoadMoreItem
import app.listitems.ProgressSimpleItem
import app.network.errors.ApiResponse
import app.res.R
import app.result.PageResult
import app.state.ComposeState
import app.synopsis.SynopsisFragment
import app.synopsis3.SynopsisListContract
import app.ui.adapter.ConnectionErrorAdapter
import app.ui.adapter.EmptyDataAdapter
import app.ui.adapter.SynopsisWithoutPreviewAdapter
import app.ui.extensions.DefaultBackground
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import orientation.PlaybackFragment
import timber.log.Timber

class SynopsisInfoComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(obj, parent) {

    /**
     * The component is passed to the layout as its view model; this holder receives the landscape
     * state on each configuration change.
     */
    val stateHolder = ComposeState()
    /**
     * Assigned in createView; onConfigurationChanged reads it through the layout methods, so it
     * must run after the view is created or the access throws.
     */
    private lateinit var binding: SeekBarListBinding

    private val adapter = ItemListManager(this)
    private val editorialInteractor = EditorialSynopsisInteractor(this, obj.entity.id)
    private val synopsisManager = manager.SynopsisManager.getInstance()

    /**
     * From construction on, each fragment reset from the interactor clears the list items.
     */
    init {
        editorialInteractor.onFragmentsReset()
                .subscribe({ refreshSynopses() }, { error(it) })
                .addToComposite()
    }

    private fun createSynopsisList(synopsis: Entity): PlaybackFragment {
        val query = Query().apply { setParams(synopsis) }
        // The fragment gets onDeleted as its callback, which finishes this component.
        val fragment = PlaybackFragment(query, this@SynopsisInfoComponent, ::onDeleted)

        with(fragment.exoPlayerManager) {
            // Positions arrive in milliseconds and are forwarded as whole seconds; play state
            // changes go to the interactor.
            addProgressListener(object : player.listeners.PositionListener { override fun onPositionChanged(position: Long, duration: Long) = updatePlaybackProgress(position, duration) })
            addPlayWhenReadyListener(object : player.listeners.PlayingListener { override fun onPlayingChanged(isPlaying: Boolean) = setInfoVisibility(isPlaying) })
        }
        addChild(fragment)
        return fragment
    }

    private fun loadFragments() {
        // A failed response updates the list state on the main thread and is then dropped. A
        // successful one is wrapped into adapters on the computation scheduler and added on the
        // main thread.
        val disposable = editorialInteractor.onFragmentsLoaded()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { if (!it.isOk) adapter.updateState(it) }
                .observeOn(
                        Schedulers.computation()
                )
                .filter { it.isOk }
                .map { it.data }
                .map { response -> wrapItems(response) }
                .map { PageResult(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { handleLoadedSynopses(it) },
                        { handleLoadError(it) }
                )
        putSubscription("fragmentsLoading", disposable)
    }

    private fun wrapItems(response: ListResponse<SynopsisFragment>): List<SynopsisWithoutPreviewAdapter> {
        val (dataList) = response
        return dataList.map {
            SynopsisWithoutPreviewAdapter(this@SynopsisInfoComponent, it, ::onDeleteClick)
        }
    }

    private fun handleLoadedSynopses(model: PageResult<List<SynopsisWithoutPreviewAdapter>>) {
        // On success the load-more and connection-error placeholders are hidden before the new
        // items are appended; null data appends nothing.
        if (model.isOk) {
            with(adapter) {
                showLoadMore(false)
                showConnectionError(false)
                addItems(model.data.orEmpty())
            }
        } else {
            adapter.updateState(model)
        }
    }

    private fun handleLoadError(e: Throwable) {
        error(e)
        Timber.e(e)
        // A stream error becomes a PageResult with no data and goes through updateState, the same
        // call that handles failed responses.
        adapter.updateState(PageResult<Any>(e, null))
    }

    private fun onDeleteClick(uuid: String) {
        synopsisManager.deleteSynopsis(uuid)
                .subscribe({ onDeleteResult(it) }, { onDeleteError(it) })
                .addToComposite()
    }

    private fun onDeleteResult(result: ApiResponse<Unit>) {
        if (result.success) {
            AlertManager.showSuccessById(
                    R.string.component_show_synopsis_synopsis_deleted_successfully
            )
        } else {
            error(result.error)
        }
    }

    private fun onDeleteError(e: Throwable) {
        AlertManager.error(e)
    }

    private fun onDeleted(uuid: String) {
        finish2()
    }

    private fun setInfoVisibility(isPlaying: Boolean) {
        editorialInteractor.setPlaying(isPlaying)
    }

    private fun updatePlaybackProgress(progress: Long, duration: Long) {
        // Integer division truncates, so 2999 ms becomes 2 seconds.
        val seconds = progress / 1000
        editorialInteractor.updatePosition(seconds)
    }

    private fun refreshSynopses() {
        adapter.clearItems()
    }

    private fun showLandscapeLayout() {
        enterFullscreen()
        editorialInteractor.setFullscreen(true)
        val params = binding.playerContainer.layoutParams as ConstraintLayout.LayoutParams
        // Zero width and height mean match-constraint, and anchoring the bottom to the parent (id
        // 0) with bias 0.5 centres the player vertically.
        params.width = 0
        params.height = 0
        params.bottomToBottom = 0
        params.verticalBias = 0.5f
        binding.playerContainer.layoutParams = params
        adapter.setBackupEnabled(true)
    }

    private fun showPortraitLayout() {
        exitFullscreen()
        editorialInteractor.setFullscreen(false)
        val params = binding.playerContainer.layoutParams as ConstraintLayout.LayoutParams
        params.width = 0
        // Portrait removes the bottom constraint and lets the player wrap its own height.
        params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        binding.playerContainer.layoutParams = params
        adapter.setBackupEnabled(false)
    }

    private fun updateSynopsis(entity: Entity?) {
        entity?.let { adapter.setHeader(SynopsisFragment.fromEntity(it)) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        stateHolder.setLandscape(isLandscape)
        if (isLandscape) showLandscapeLayout()
        else showPortraitLayout()
    }

    /**
     * A liked synopsis goes to updateSynopsis and an edited one replaces the header; eventData is
     * cast unchecked, so any other payload type throws.
     */
    override fun onEvent(e: Event) {
        super.onEvent(e)
        when (e.eventType) {
            "SYNOPSIS_LIKED" -> adapter.updateSynopsis(e.eventData as SynopsisFragment)
            "SYNOPSIS_EDITED" -> adapter.setHeader(e.eventData as SynopsisFragment)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DefaultBackground.restore(currentActivity)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(ctx),
                R.layout.component_editorial_synopsis_show_info,
                parent,
                false
        )
        binding.setViewModel(this)

        // Setup recycler view with adapter
        with(binding.recyclerView) {
            this.adapter = this@SynopsisInfoComponent.adapter.getItemsFlow()
            itemAnimator = null
        }

        // Show synopsis data as header and register the placeholder items
        updateSynopsis(componentObject.entity)
        adapter.setLoadMoreItem(LoadMoreItem())
        adapter.setConnectionErrorItem(ConnectionErrorAdapter())
        adapter.setEmptyItem(EmptyDataAdapter())
        adapter.setProgressItem(ProgressSimpleItem())

        loadFragments()
        // An error or load-more item asks the interactor for more, and a synopsis item dispatches
        // a fullscreen action with its fragment type; other item types are ignored.
        adapter.subscribeItems {
            when (it) {
                is ConnectionErrorAdapter, is LoadMoreItem ->
                    editorialInteractor.loadMore()
                is SynopsisWithoutPreviewAdapter -> {
                    val synopsisAdapter = it as SynopsisWithoutPreviewAdapter
                    val synopsisFragment = synopsisAdapter.fragment
                    val fragmentType = synopsisFragment.fragmentType
                    Timber.d("synopsis type: %s", fragmentType)
                    val action = ActionFactory.synopsisFullscreenAction(synopsisFragment,
                            fragmentType.type)
                    dispatchAction(action)
                }
            }
        }

        // The player fragment is built from the header entity, its view is added to
        // playerContainer, and onViewReady is called only after the view is attached.
        val fragment = createSynopsisList(componentObject.entity)
        val fragmentView = fragment.getOrCreateView(currentActivity, binding.playerContainer).apply {
            binding.playerContainer.addView(this)
        }
        fragment.onViewReady(fragmentView)

        // Log Entering Screen: Fragment
        AnalyticsEvents.logEnterScreen("SCREEN_FRAGMENT")
        // Logs the screen entry and the entry's SOURCE parameter.
        AnalyticsEvents.logEditorialViewed(componentObject.getString("SOURCE"))

        return binding.root
    }

    companion object

}
