/*
 * Lists contests from the shared ContestRepository, grouped into sections by
 * RegistrationSectionGrouper. Its generator emits the repository's contest list, mapped to
 * entities, each time that list changes. Creating the view and each refresh signal both ask the
 * repository to reload, so new data arrives through that same stream.
 */
package app.contest

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.agenda.ListComponent
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.entity.EntityGenerator
import app.entity5.Entity
import app.entity5.Query
import app.schedule.sections.EntityGroup
import app.schedule.sections.RegistrationSectionGrouper
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import io.reactivex.Observable

class ContestsComponent(obj: Query, parent: BaseComponent?) : ListComponent(obj, parent) {

    companion object {}

    private val repository = ContestRepository.current

    /**
     * The reload runs as a side effect of each signal; the signal itself passes through unchanged.
     */
    override fun createRefreshSignal(): Observable<Unit> =
        super.createRefreshSignal().doOnNext { repository.refresh() }

    override fun createModelFlow(): GeneratedCollection {
        return GeneratedCollection.Factory.create(this, generator = object : EntityGenerator {
            override fun getContentType(): TypeMatcher {
                return SingleTypeMatcher("contest")
            }

            // Emits once per assignment of the repository list, and replays the latest list on
            // subscribe.
            override fun generate(params: Unit): Observable<List<Entity>> {
                return repository.observeContests()
                    .map { contests ->
                        contests.map { it.entity }
                    }
            }

            override fun canLoadMore(): Boolean {
                return true
            }
        })
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        return super.createView(ctx, parent)
            .also { repository.refresh() }
    }

    override fun groupEntities(data: List<Entity>): List<EntityGroup> {
        return RegistrationSectionGrouper().group(data)
    }

}
