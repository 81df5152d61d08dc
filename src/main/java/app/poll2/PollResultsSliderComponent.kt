/*
 * Loads the polls of one section and shows them as swipeable ViewPager pages. The generator
 * requests the section's polls, parses the "poll" entries into EntityObject instances, passes them
 * through PollListComponent.getVotedPollsList and copies each id into a "pollId" value.
 * createBinding must run before createViewPager, which reuses the stored binding and hands the
 * pager the inherited adapter. onViewReady then sets the top-bar title.
 */
package app.poll2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import app.collection.CollectionSource
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.data.PollsResponse
import app.databinding.PollsBinding
import app.databinding.PollsSliderBinding
import app.entity.EntityGenerator
import app.entity5.EntityObject
import app.entity5.EntryObject
import app.network2.ApiManager
import app.paging.inflater
import app.paging.mapErrorsToNetworkException
import app.parse.NgWrapper
import app.polls.PollListComponent
import app.res.LayoutIds
import app.res.StringResources
import app.slider.PagerComponent
import io.reactivex.Observable

/**
 * PollResultsSliderComponent - used to show different polls in swipable pages
 */
class PollResultsSliderComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : PagerComponent(obj, parent) {
    /**
     * The section type and id come from the entry object and select which polls the API returns.
     */
    private val sectionType: String = obj.getString("PARAM_SECTION_TYPE")
    private val sectionId: Int = obj.getInt("PARAM_SECTION_ID")

    private lateinit var binding: PollsSliderBinding

    override fun createModelFlow(): CollectionSource = GeneratedCollection.create(
            this, generator = object : EntityGenerator {
        override fun generate(params: Unit): Observable<List<EntityObject>> {
            fun parsePolls(response: PollsResponse): (List<EntityObject>) = NgWrapper.current().parseEntitiesOutside(response.polls, "poll")
                    .map(::EntityObject)

            // Each poll gets a "pollId" value equal to its own id.
            fun assignPollIds(pollsList: List<EntityObject>) = pollsList.forEach { it.setValue("pollId", it.id) }

            // API errors are first mapped by mapErrorsToNetworkException. The Single becomes an
            // Observable, so each generate call emits a single list.
            return ApiManager.current().loadPollsListForEntity(sectionType, sectionId).mapErrorsToNetworkException()
                    .map(::parsePolls)
                    .map { PollListComponent.getVotedPollsList(it) }
                    .doOnSuccess(::assignPollIds)
                    .toObservable()
        }

        override fun isAvailable(): Boolean = true
    })

    override fun createBinding(context: Context, parent: ViewGroup?): ViewDataBinding {
        binding = DataBindingUtil.inflate(context.inflater, LayoutIds.component_votes_result_slider,
                parent, false)

        return binding
    }

    override fun createViewPager(binding: ViewDataBinding): ViewPager {
        // The cast relies on the binding created by createBinding. The pager gets the component's
        // adapter before it is returned.
        return (binding as PollsSliderBinding).let {
            it.pager.adapter = adapter
            it.pager
        }
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        rootComponent.topBar?.setTitleRes(StringResources.polls_result)
    }
}
