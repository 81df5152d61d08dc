/*
 * Hosts an expandable search bar driven by SearchBarController and turns each change of its query
 * text into an output event. createView binds the controller to the inflated layout. onViewReady
 * then expands the bar if forced and subscribes to its text changes, keeping that subscription in
 * the component's composite.
 */
package app.search2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.component.BaseComponent
import app.component.EntityComponent
import app.databinding.FabCardBinding
import app.entity5.EntryObject
import app.entity5.Query
import app.map.SearchBarController
import app.paging.inflater
import app.res.LayoutIds
import io.reactivex.android.schedulers.AndroidSchedulers

class ExpandingSearchComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityComponent(obj, parent) {

    private lateinit var binding: FabCardBinding

    private val searchVm =
        SearchBarController(false)

    private fun postSearchEvent(it: CharSequence) {
        val event = contextFactory.create()
        // Passes 0 as the minimum length, whereas SearchBarComponent passes its configured
        // minTextLength.
        event.text(it.toString(), 0)
        event.signalOutput()
    }


    override fun onBackPressed(): Boolean {
        // Back first collapses an expanded search and reports the press as handled. Only a
        // collapsed search lets the parent handle back.
        return if (searchVm.isSearchExpanded()) {
            searchVm.hideSearch()
            true
        } else super.onBackPressed()
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
                ctx.inflater,
                LayoutIds.expanding_search_view, parent, false)
        searchVm.bind(binding)

        return binding.root
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)

        searchVm.showSearchIfForced()

        searchVm.queryTextChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ postSearchEvent(it) }, ::error)
			.let { addToComposite(it) }
    }

    companion object {
        fun create(parent: BaseComponent): ExpandingSearchComponent {
            return ExpandingSearchComponent(createSearchBarModel(), parent)
        }

        /**
         * Builds the searchBar2 query that create passes to the constructor.
         */
        fun createSearchBarModel(): Query {
            val m = Query();
            m.type = "searchBar2";
            return m
        }
    }
}
