/*
 * Shows a search screen listing the most popular hashtags and turns taps or typed text into a
 * replace-search action. Creating the view binds this component as the layout's view model, joins
 * a title adapter and a hashtag adapter, and starts the load. The repository result is split into
 * single hashtags, prefixed with '#', gathered back into a list and handled on the main thread.
 * Three observable flags drive the progress, error and list views; the private setters keep the
 * error and the list from showing together.
 */
package app.component

import app.hashtag3.HashtagItem
import api.model.Hashtag
import api.response.ListResponse
import app.action2.ActionFactory
import app.databinding.SearchBinding
import app.entity5.EntryObject
import app.entity5.Query
import app.entity5.Screen
import app.listitems.TitleItem
import app.network2.ProtobrainRepository
import app.paging.getAppContext
import app.res.LayoutIds
import app.res.StringResources
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import timber.log.Timber
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import app.state.ComposeState
import java.net.UnknownHostException

class SearchByHashtagComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(obj, parent) {

    /**
     * The layout reads these flags through the binding; the component only sets them.
     */
    val fullscreenProgressVisible = ComposeState()
    val connectionErrorVisible = ComposeState()
    val hashtagsVisible = ComposeState()

    private val titleAdapter = ItemAdapter<TitleItem>()
    private val hashtagAdapter = ItemAdapter<HashtagItem>()

    private lateinit var binding: SearchBinding

    companion object {

        fun onHashtagItemClick(component: SearchByHashtagComponent, item: HashtagItem) {
            component.openHashtagSearch(item)
        }

        private fun flattenHashtags(list: List<Hashtag>): Observable<Hashtag> {
            return Observable.fromIterable(list)
        }

        /**
         * Changes the model in place, so "pop" becomes "#pop" and "#pop" stays unchanged. The
         * search later opened for that item then uses the prefixed text.
         */
        private fun prefixHashtag(hashtag: Hashtag) {
            if (hashtag.tag[0] != '#') {
                hashtag.tag = "#" + hashtag.tag
            }
        }

        /**
         * Runs in doOnSuccess, so the spinner is hidden just before onHashtagsLoaded fills the
         * lists; the list argument is not read.
         */
        private fun hideFullscreenProgress(component: SearchByHashtagComponent, list: List<Hashtag>) {
            component.fullscreenProgressVisible.set(false)
        }

        /**
         * An empty result also removes the "most popular" title, so no header sits over an empty
         * list. Otherwise both adapters are diff-updated, the title as a single item.
         */
        private fun onHashtagsLoaded(component: SearchByHashtagComponent, list: List<Hashtag>) {
            if (list.isEmpty()) {
                component.titleAdapter.clear()
                component.hashtagAdapter.clear()
            } else {
                FastAdapterDiffUtil[component.titleAdapter] = listOf(TitleItem(component.getString(StringResources.most_popular)))
                FastAdapterDiffUtil[component.hashtagAdapter] = list.map { HashtagItem(it) }
            }
            component.hashtagsVisible.set(true)
        }

        private fun onHashtagsLoadError(component: SearchByHashtagComponent, e: Throwable) {
            Timber.e(e)
            // The spinner is hidden on every failure, because the success path that normally hides
            // it never runs.
            component.fullscreenProgressVisible.set(false)

            // Only a failed host lookup shows the connection error. Every other failure is just
            // logged and leaves the other views as they are.
            if (e is UnknownHostException) {
                component.setConnectionError(true)
            }
        }

        /**
         * Builds a standalone screen titled from resources whose "content" region holds one query
         * of type "search_by_hashtags". If that region is not found, the screen is returned
         * without the query.
         */
        fun buildContent(): Screen {
            val screen = Screen("content")
            screen.setValue("name", getAppContext().getString(StringResources.search_by_hashtags_title))

            screen.findRegion("content")?.apply {
                val q = Query()
                q.setType("search_by_hashtags")
                addComponents(listOf(q))
            }
            return screen
        }
    }

    private fun openHashtagSearch(item: HashtagItem) {
        openSearch(item.model.tag)
    }

    private fun openSearch(text: String) {
        dispatchAction(ActionFactory.replaceSearchAction(text))
    }

    /**
     * Showing the error hides the hashtag list, but hiding the error leaves the list as it was.
     */
    private fun setConnectionError(show: Boolean) {
        if (show) {
            hashtagsVisible.set(false)
        }
        connectionErrorVisible.set(show)
    }

    /**
     * The mirror of setConnectionError: showing the list hides any earlier connection error.
     */
    private fun setHashtagsVisible(show: Boolean) {
        if (show) {
            connectionErrorVisible.set(false)
        }
        hashtagsVisible.set(show)
    }

    /**
     * Uses the binding set in createView, so calling this or searchFromInput before the view
     * exists throws.
     */
    fun clearSearchText() {
        binding.searchInput.setText("")
    }

    fun searchFromInput() {
        val text = binding.searchInput.text.toString()
        openSearch(text)
    }

    /**
     * Calling setHashtagsVisible(true) before the request clears an error left by an earlier
     * failed load.
     */
    fun loadMostPopularHashtags() {
        fullscreenProgressVisible.set(true)
        setHashtagsVisible(true)

        // Failures from any step, including the mapping and prefixing, reach onHashtagsLoadError.
        // The subscription is stored with the component's other disposables.
        val disposable = (ProtobrainRepository.get() as ProtobrainRepository).getMostPopularHashtags()
                .map<List<Hashtag>>(ListResponse<Hashtag>::data)
                .flatMapObservable(::flattenHashtags)
                .doOnNext(::prefixHashtag)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { hideFullscreenProgress(this, it) }
                .subscribe({ it -> onHashtagsLoaded(this, it) }, {
                    onHashtagsLoadError(this, it)
                })

        addToCompositeDisposable(disposable)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.component_search_by_hashtag, parent, false) as SearchBinding
        binding.viewModel = this

        val recyclerView = binding.recyclerView

        // The title adapter comes first, so the header sits above the hashtags in the same list.
        val manager = FastAdapter.with(listOf(titleAdapter, hashtagAdapter))
        // Only hashtag rows react; the listener returns true for every row, including the title.
        manager.onClickListener = { v, adapter, item, position ->
            when (item) {
                is HashtagItem -> onHashtagItemClick(this, item)
            }
            true
        }

        recyclerView.adapter = manager

        // Each new view starts a fresh request.
        loadMostPopularHashtags()

        return binding.root
    }
}
