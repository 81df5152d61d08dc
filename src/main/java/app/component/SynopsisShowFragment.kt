/*
 * Shows one synopsis entity as a header above a list of related synopsis items, and switches
 * between a portrait layout and a fullscreen landscape layout. The fragment type read from the
 * entity chooses the list item factory and the analytics event, and decides whether a
 * FullStreamInteractor exists. Only FULL_STREAM gets an interactor, so only that type runs the
 * subscription and load-more paging. Results flow from the interactor through subscribeToFragments
 * into ListInfoHandler, which owns the adapter, the header and the placeholder items. Click,
 * delete and event handlers then update that list or navigate from it.
 */
package app.component

import app.recycler.ModelItem as ListItem
import analytics.AnalyticsEvents
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.R
import app.listitems.LoadMoreItem
import app.listitems.ProgressSimpleItem as LoadingItem
import databinding.ComponentSynopsisShowInfoBinding
import app.attach.Event as EventObject
import flow.ScreenFlow
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import items.ConnectionErrorItem
import items.EditorSynopsisItem
import items.EmptyDataItem
import items.StreamSynopsisItem
import items.SynopsisItemDelegate
import items.UserSynopsisItem
import java.util.EnumMap
import lifecycle.ScreenTracker
import list.ListInfoHandler
import manager.SynopsisManager
import model.ComponentModel
import app.entity5.Entity
import model.ScreenModel
import observable.ObservableModel
import screens.Screens
import state.ScreenState
import stream.FullStreamInteractor
import app.synopsis.SynopsisFragment as Synopsis
import timber.log.Timber
import app.json.ShareHelper
import user.UserProfile
import app.view.ViewUtils

class SynopsisShowFragment (
    obj: ComponentModel<*, *>, parent: Component
) : ViewComponent(obj, parent)
{
    private lateinit var binding: ComponentSynopsisShowInfoBinding
    private var state = ScreenState()
    private val infoHandler = ListInfoHandler(this)
    /**
     * Falls back to USER_VIDEO_FRAGMENT when the entity's "type" string matches no FragmentType.
     */
    private val type = Synopsis.FragmentType.fromValue(obj.entity.getString("type"))
        ?: Synopsis.FragmentType.USER_VIDEO_FRAGMENT

    /**
     * Non-null only for FULL_STREAM. loadMoreItems checks for null, and createView calls
     * subscribeToFragments only when this is set, which that method's !! depends on.
     */
    private val interactor = if (type == Synopsis.FragmentType.FULL_STREAM)
        FullStreamInteractor(this, obj.entity.id)
    else
        null

    // Must be ready before isShareAvailable() reads it
    private val userProfile = UserProfile.getInstance()
    /**
     * Computed once at construction, so later changes to the profile or the entity do not change
     * the share button's visibility.
     */
    private val shareAvailable = isShareAvailable(obj)
    private val synopsisManager = SynopsisManager.getInstance()
    /**
     * Built at construction. mapFragments looks up the current type in this map.
     */
    private val itemByTypeMap = createItemFactories()
    private var subscription: Disposable? = null

    private fun subscribeToFragments()
    {
        // Disposing any earlier subscription first keeps a second call from delivering each batch
        // twice.
        subscription?.dispose()
        subscription = addDisposable(interactor!!
            .newFragments
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Failed results are reported on the main thread here, then dropped by the filter
                // below, so the mapping on the computation scheduler sees only successful data.
                if(! it.isOk) {
                    infoHandler.handleListError(it)
                }

            }
            .observeOn(Schedulers.computation())
            .filter { it.isOk }
            .map { it.data }
            .map(::mapFragments)
            .map(::ObservableModel)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                if(it.isOk) {
                    infoHandler.apply {
                        showLoadMoreItem(false)
                        showConnectionErrorItem(false)
                        val items = it.data
                        addItems(items)
                        // For example, an empty first page shows the empty placeholder. An empty
                        // later page hides it and keeps the earlier items, because itemsCount is
                        // already above zero.
                        if (items.isEmpty() && itemsCount == 0) {
                            showEmptyDataInfoItem(true)
                        } else {
                            showEmptyDataInfoItem(false)
                        }
                    }
                } else {
                    infoHandler.handleListError(it)
                }
            }, {
                // A stream error ends this subscription. handleFragmentsError reports it and hands
                // it to the list as a failed ObservableModel.
                handleFragmentsError(it)
            }))
    }

    private fun mapFragments(fragments: List<Synopsis>) : List<ListItem<*, *>> {
        // Fragments are mapped with the factory registered for this screen's type.
        val mapper = itemByTypeMap[type]!!
        return fragments.map { mapper(it) }
    }

    private fun handleFragmentsError(err: Throwable) {
        error(err)
        Timber.e(err)
        infoHandler.handleListError(ObservableModel<Any>(err, null))
    }

    /**
     * A null entity leaves the header unset.
     */
    private fun bindSynopsisInfo(entity: Entity?) {
        if(entity != null) {
            infoHandler.setHeader(Synopsis.fromEntity(entity))
        }
    }

    // Builds the list item for a synopsis, depending on the list type
    private fun createItemFactories() : Map<Synopsis.FragmentType, (Synopsis) -> ListItem<*, *>> {
        return EnumMap<Synopsis.FragmentType, (Synopsis) -> ListItem<*, *>>(Synopsis.FragmentType::class.java).apply {
            put(Synopsis.FragmentType.EDITOR_VIDEO_FRAGMENT) { EditorSynopsisItem(this@SynopsisShowFragment, it) }
            put(Synopsis.FragmentType.USER_VIDEO_FRAGMENT) { UserSynopsisItem(this@SynopsisShowFragment, it) }
            put(Synopsis.FragmentType.FULL_STREAM) { fragment -> StreamSynopsisItem(fragment) }
        }
    }

    private fun isShareAvailable(obj: ComponentModel<*, *>) : Boolean {
        // Without a user id the comparison uses -1. Sharing also requires a non-blank share_uri.
        val userId = userProfile.userId ?: -1
        val synopsis = obj.entity
        return synopsis.getInt("PROFILE_ID") == userId &&
            ! synopsis.getString("share_uri").isNullOrBlank()
    }

    private fun loadMoreItems()
    {
        if(interactor == null) {
            return
        }

        Timber.d("loadMoreItems")
        // The load-more item is hidden before the request, and the next successful batch handled
        // in subscribeToFragments keeps it hidden.
        infoHandler.showLoadMoreItem(false)
        interactor.loadMore()
    }

    private fun logScreenEvent() {
        // USER_VIDEO_FRAGMENT logs a view only when PROFILE_ID equals the current user id. Editor
        // lists log their SOURCE parameter, and streams log unconditionally.
        when(type) {
            Synopsis.FragmentType.USER_VIDEO_FRAGMENT -> {
                val userId = userProfile.userId
                val synopsis = model.entity
                if(userId != null && synopsis.getInt("PROFILE_ID") == userId.toInt()) {
                    AnalyticsEvents.logMyFragmentViewed()
                }
            }

            Synopsis.FragmentType.EDITOR_VIDEO_FRAGMENT -> {
                val bundle = model
                val scheduleTitle = bundle.getString("SOURCE")
                AnalyticsEvents.logEditorialViewed(scheduleTitle)
            }

            Synopsis.FragmentType.FULL_STREAM ->
                AnalyticsEvents.logStreamViewed()

            else ->
                return
        }
    }

    private fun onDeleteClick(fragmentUuid: String) {
        val disposable = synopsisManager
            .deleteSynopsis(fragmentUuid)
            .subscribe({ onDeleteSuccess() }, ::onDeleteError)
        // Stored under the "delete" key so the component holds it together with its other
        // disposables.
        putDisposable("delete", disposable)
    }

    private fun onDeleteSuccess() {
        success(R.string.component_show_synopsis_synopsis_deleted_successfully)
    }

    private fun onDeleteError(err: Throwable) {
        error(err, null)
        Timber.e(err)
    }

    private fun retryLoad() {
        reload()
    }

    private fun applyLandscapeLayout() {
        enterFullscreen()

        // The info container fills the screen in landscape
        val infoContainerLp = (binding.infoContainer
            .layoutParams as ConstraintLayout.LayoutParams).apply {
                // A width and height of zero act as match-constraint. With the bottom tied to the
                // parent and a 0.5 bias, the container is centred vertically.
                width = 0
                height = 0
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                verticalBias = 0.5f
        }
        // Reassigning the params makes the view apply the changed values.
        binding.infoContainer.layoutParams = infoContainerLp

        // The share button is hidden in landscape whatever shareAvailable says.
        infoHandler.setBackupEnabled(true)
        ViewUtils.setVisible(binding.shareButtonContainer, false)
    }

    private fun applyPortraitLayout() {
        exitFullscreen()
        val infoContainerLp = (binding.infoContainer
            .layoutParams as ConstraintLayout.LayoutParams).apply {
            width = 0
            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            // Wrapping the height and clearing the bottom constraint lets the container take its
            // natural height instead of the full screen.
            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        }
        binding.infoContainer.layoutParams = infoContainerLp

        infoHandler.setBackupEnabled(false)
        // Restores the share visibility that was computed at construction.
        ViewUtils.setVisible(binding.shareButtonContainer, shareAvailable)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The state is updated before the layout changes, so getState already reports the new
        // orientation.
        state.setLandscape(isLandscape)
        if(isLandscape) {
            applyLandscapeLayout()
        } else {
            applyPortraitLayout()
        }
    }

    fun getState(): ScreenState {
        return state
    }

    override fun onEvent(eventObject: EventObject) {
        super.onEvent(eventObject)
        // The casts expect the event data to be a Synopsis. SYNOPSIS_EDITED also accepts null for
        // the header.
        when(eventObject.type) {
            "SYNOPSIS_LIKED" -> {
                infoHandler.updateSynopsis(eventObject.data as Synopsis)
            }

            "SYNOPSIS_EDITED" -> {
                infoHandler.setHeader(eventObject.data as Synopsis?)
            }
        }
    }

    fun shareSynopsis() {
        val currentActivity = currentActivity2
        // Shares the entity's share_uri string from the current activity.
        ShareHelper.share(currentActivity,
            model.entity.getString("share_uri"))
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        // The binding is assigned here, and both layout methods read this lateinit field, so they
        // need createView to have run first.
        binding = DataBindingUtil
            .inflate<ComponentSynopsisShowInfoBinding>(LayoutInflater.from(ctx),
                R.layout.component_synopsis_show_info, parent, false)
            .apply {
            ViewUtils.setVisible(shareButtonContainer, shareAvailable)
            setComponent(this@SynopsisShowFragment)
            list.adapter = infoHandler
                .adapter
                .withDelegate(SynopsisItemDelegate(currentActivity2, ::onDeleteClick))
            list.itemAnimator = null
        }


        val bundle = model.entity
        bindSynopsisInfo(bundle)

        val activity = currentActivity2
        // USER_VIDEO_FRAGMENT lists get no placeholder items and no subscription. Other types get
        // the placeholders, but only FULL_STREAM has an interactor to subscribe to.
        if(type != Synopsis.FragmentType.USER_VIDEO_FRAGMENT) {
            infoHandler.apply {
                setLoadMoreItem(LoadMoreItem())
                setConnectionErrorItem(ConnectionErrorItem())
                setEmptyDataItem(EmptyDataItem())
                val progressItem = LoadingItem()
                setProgressItem(progressItem)
                if (interactor != null) {
                    subscribeToFragments()
                }
            }
        }

        infoHandler.setOnItemClickListener { item ->
            when (item) {
                is ConnectionErrorItem, is LoadMoreItem -> {
                    // Retry and load-more clicks both show progress and then ask the interactor
                    // for more. Without an interactor, only the progress item changes.
                    infoHandler.showProgressItem(true)
                    loadMoreItems()
                }

                is EditorSynopsisItem -> {
                    val synopsis = item.synopsis
                    Timber.d("synopsis type: %s", synopsis.typeName)
                    // FULL_STREAM is passed on as "STREAM"; every other type passes its own type
                    // value.
                    val placeType = if(type == Synopsis.FragmentType.FULL_STREAM)
                        "STREAM" else type.type
                    open(Screens.synopsis(synopsis, placeType))
                }

                is StreamSynopsisItem -> {
                    val synopsis = item.synopsis
                    Timber.d("synopsis type: %s", synopsis.typeName)
                    // Stream items always open with the fixed "SCREEN_STREAM" place type.
                    open(Screens.synopsis(synopsis, "SCREEN_STREAM"))
                }
            }
        }

        val model = ScreenModel().apply {
            setParams(bundle)
        }

        // The flow gets retryLoad as its retry callback and is registered as a child before its
        // view is inflated into infoContainer.
        val screenFlow = ScreenFlow(model, navigator) { retryLoad() }
            .apply { this@SynopsisShowFragment.addChild(this) }

        val flowView = screenFlow
            .inflate(activity, binding.infoContainer)
            .also(binding.infoContainer::addView)

        // The flow is told its view exists only after that view has been added to the container.
        screenFlow.onViewCreated(flowView)

        AnalyticsEvents.logEnterScreen("SCREEN_FRAGMENT")
        // The generic screen-entry event is logged first, then the type-specific event.
        logScreenEvent()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leave tracking runs after the parent's own teardown.
        ScreenTracker.onLeave(currentActivity2)
    }
}
