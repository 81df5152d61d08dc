/*
 * Shows the current events of one playlist as a list and opens a matching screen when a row is
 * tapped. A query built by byPlaylistId or bySubUrl carries the playlist id or sub-URL, and
 * createInteractor reads it during construction to choose the feed request, whose items are parsed
 * into ActInfo. onViewReady binds the adapter, subscribes to the interactor's stream and only then
 * triggers the first refresh. Each later refresh() shows the progress bar and starts another
 * round. Each loaded Response either fills the list through setData or shows a server-error alert.
 */
package app.currentevents

import telrarex.ActExtendedFragment
import app.action2.ActionFactory
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import app.R
import app.broadcast2.BroadcastFragment
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.component.BaseComponent
import app.component.ViewComponent
import app.databinding.ListBinding
import app.dialog.Dialogs
import app.entity5.Query
import eventitems.CurrentEventItem
import eventitems.CurrentEventSimpleItem
import events.CurrentEvent
import app.feed.FeedResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import adapter.BindingAdapter
import model.ActInfo
import network.Response
import go.ContentRepositoryImpl
import app.ralrobex.ActScenesView
import app.state.ComposeState
import app.json.BadgeUtils as ViewUtil

class CurrentEventsView(obj: Query, parent: BaseComponent?) : ViewComponent(obj, parent) {

    companion object {
        /**
         * Both query builders set the same type and differ only in which parameter they store.
         */
        fun byPlaylistId(playlistId: Int): Query {
            val query = Query()
            query.setType("CURRENT_EVENTS")
            query.putParam("PARAM_CURRENT_PLAYLIST_ID", playlistId)
            return query
        }

        fun bySubUrl(playlistSubUrl: String): Query {
            val query = Query()
            query.setType("CURRENT_EVENTS")
            query.putParam("PARAM_CURRENT_PLAYLIST_SUB_URL", playlistSubUrl)
            return query
        }

        private fun onItemClicked(view: CurrentEventsView, item: CurrentEvent) {
            view.navigateToItem(item)
        }

        private fun hideProgressBar() {
            ViewUtil.hideProgressBarAboveWholeScreen()
        }

        private fun onEventsLoaded(view: CurrentEventsView, v: View, response: Response<List<CurrentEvent>>) {
            if (response.success) {
                val list = response.data!!
                // An empty list shows the empty view. Otherwise it is hidden while the rows are
                // replaced.
                view.emptyViewVisible.set(list.isEmpty())
                view.setData(list)
            } else {
                // On failure the earlier rows stay in the list, and only an alert is shown.
                Dialogs.alert(v.context, R.string.server_error).show()
            }
        }
    }

    private lateinit var binding: ListBinding
    val emptyViewVisible: ComposeState = ComposeState()

    private val adapter = ItemAdapter<BindingAdapter<*, *>>()
    val gson: Gson = GsonBuilder().serializeNulls().create()
    /**
     * This runs during construction, after gson is set. The request lambda uses gson only later,
     * when a feed reply arrives.
     */
    private val interactor = createInteractor()

    private fun createInteractor(): CurrentEventsInteractor {
        val repo = ContentRepositoryImpl()
        val playlistId = findPlaylistId()
        val subUrl = findPlaylistSubUrl()
        // A playlist id takes precedence over a sub-URL. With neither one, Single.never means no
        // round ever completes, so the progress bar stays and no list appears.
        var request: Single<FeedResponse> = when {
            playlistId != null -> repo.getPlaylistItems(playlistId, 1000, 0)
            subUrl != null -> repo.getPlaylistItemsByUrl(subUrl, 1000, 0)
            else -> {
                Single.never()
            }
        }

        // The same request Single is handed back for every refresh round.
        return CurrentEventsInteractor({
            request.map { mapFeedItems(it) }
        })
    }

    private fun findPlaylistId(): Int? {
        return params.getIntOrNull("PARAM_CURRENT_PLAYLIST_ID")
    }

    private fun findPlaylistSubUrl(): String? {
        return params.getStringOrNull("PARAM_CURRENT_PLAYLIST_SUB_URL")
    }

    private fun mapFeedItems(it: FeedResponse): List<ActInfo> {
        return it.feedItems.map { item ->
            // Feed items may wrap the act under meta.reference_entity
            val actJson = item.getAsJsonObject("meta")?.getAsJsonObject("reference_entity") ?: item
            // If meta or reference_entity is missing, the whole item is parsed as the act.
            gson.fromJson(actJson, ActInfo::class.java)
        }
    }

    private fun navigateToItem(item: CurrentEvent) {
        val act = item.act

        val meta = act.meta
        // A non-empty table of contents takes precedence over the live check, so such acts always
        // open the scenes view.
        val hasToc = meta?.tableOfContents?.isNotEmpty() == true
        when {
            hasToc -> {
                val target = ActScenesView.create(act)
                dispatchAction(ActionFactory.componentAction(target, act.getTitle()))
            }
            !act.isLive -> {
                // The event id falls back to 0 when the item has no view model.
                val id = item.currentEvent?.event?.id ?: 0
                val actId = act.id
                val target = BroadcastFragment.create(actId, id)
                dispatchAction(ActionFactory.componentAction(target, "", "content_fullscreen"))
            }
            else -> {
                val target = ActExtendedFragment.create(act.createTracker())
                dispatchAction(ActionFactory.componentAction(target, "", "content_fullscreen"))
            }
        }
    }

    fun refresh() {
        ViewUtil.showProgressBarAboveWholeScreen()
        // The empty view stays hidden until the next result decides whether it is needed.
        emptyViewVisible.set(false)
        interactor.refresh()
    }

    fun setData(data: List<CurrentEvent>) {
        // Rows with a view model become the full item, which shares the component's disposables.
        // Rows without one become the simple item.
        val list = data.map {
            if (it.currentEvent == null) {
                return@map CurrentEventSimpleItem(it)
            } else {
                return@map CurrentEventItem(it, compositeDisposable)
            }
        }
        // The call replaces all rows rather than appending to them.
        adapter.set(list)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(ctx),
            R.layout.view_current_events,
            parent,
            false
        ) as ListBinding
        binding.setListModel(this)
        return binding.getRoot()
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        val context = v.context

        val fastAdapter: FastAdapter<BindingAdapter<*, *>> = FastAdapter.with(adapter)
        // The click handler unwraps the CurrentEvent from either item type and returns true to
        // mark the click as handled.
        fastAdapter.onClickListener = { v, adapter, item, position ->
            val event = ((item as? CurrentEventItem)?.event ?: (item as? CurrentEventSimpleItem)?.event)
            if (event != null) {
                CurrentEventsView.onItemClicked(this@CurrentEventsView, event)
            }
            true
        }

        binding.list.setAdapter(fastAdapter)

        // The value 1 is the vertical orientation, so dividers are drawn between rows.
        val divider = DividerItemDecoration(context, 1)
        var drawable = ContextCompat.getDrawable(context, R.drawable.divider_16dp)
        divider.setDrawable(drawable!!)
        binding.list.addItemDecoration(divider)

        ViewUtil.showProgressBarAboveWholeScreen()

        val disposable = interactor.getCurrentEvents()
            .observeOn(AndroidSchedulers.mainThread()).doFinally {
                hideProgressBar()
            }
            .subscribe {
                hideProgressBar()
                onEventsLoaded(this, v, it)
            }

        // Adding the disposable to the component's composite ties the subscription to the
        // component's lifetime.
        addToComposite(disposable)

        // The refresh must come after subscribing, because the PublishSubject drops any push made
        // before it has a subscriber.
        interactor.refresh()
    }
}
