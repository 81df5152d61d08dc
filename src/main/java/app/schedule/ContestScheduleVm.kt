/*
 * Lists the user's schedule including contests, merged with events linked to the current user
 * through a relationship filter. The generator combines both sources into one de-duplicated list,
 * and groupEntities splits it into sections with MyScheduleGrouper. Every refresh emission also
 * asks the meetings repository to reload. The filter buttons gain a create item whenever
 * ScheduleMenuBuilder yields one.
 */
package app.schedule

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.agenda.ListComponent
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.entity.EntityGenerator
import app.entity5.EntityObject
import app.entity5.Query
import app.filter4.ContentFilter
import app.filter4.RelationshipFilter
import app.meeting3.MeetingsRepository
import app.options.menu.OptionItem
import app.res.AppResources
import app.schedule.sections.MyScheduleGrouper
import app.schedule3.ScheduleManager
import app.session.UserManager
import app.type.match.ArrayTypeMatcher
import app.ui.widget.DividerItemDecoration
import io.reactivex.Observable

class ContestScheduleVm(obj: Query, parent: BaseComponent?) : ListComponent(obj, parent) {

    /**
     * Fetched once per component and used only to reload meetings on refresh.
     */
    private val refresher = MeetingsRepository.instance.get()

    override fun createModelFlow(): GeneratedCollection =
        GeneratedCollection.create(this, generator = object : EntityGenerator {
        override fun getContentType() = ArrayTypeMatcher("meeting", "event", "contest")

        override fun generate(params: Unit): Observable<List<EntityObject>> {

            val relatedEventsFilter = createEventsFilter()
            var single = ScheduleManager.getInstance().myScheduleWithContests

            if (relatedEventsFilter != null) {
                // The related events are computed once when generate runs, then reused when the
                // schedule emits.
                val eventsRelatedWithMe = relatedEventsFilter.generate()
                single = single.map { mySchedule ->
                    mergeDistinct(eventsRelatedWithMe, mySchedule)
                }
            }

            return single.toObservable()
        }

        override fun canLoadMore() = true

        private fun mergeDistinct(eventsRelatedWithMe: List<EntityObject>, mySchedule: List<EntityObject>): List<EntityObject> {
            // Schedule entries come first, and distinctBy keeps the first occurrence, so a
            // schedule item wins over a related event with the same key. For example, type "event"
            // with id "42" gives the key "event42" in both lists, and only the schedule copy is
            // kept.
            return mySchedule.plus(eventsRelatedWithMe).distinctBy { it.type + it.id }
        }
    })

    /**
     * The favorite trigger replays its latest Unit to each subscriber, so subscribing emits at
     * once and reloadMeetings2 runs immediately.
     */
    override fun createRefreshSignal(): Observable<Unit> = Observable.merge(
        listOfNotNull(
            super.createRefreshSignal(),
            ScheduleEventBus.getFavoriteUpdaterTrigger()
        ))
        .doOnNext { refresher.reloadMeetings2() }

    override fun createFilterButtons() = buildList<OptionItem?> {
        addAll(super.createFilterButtons())
        add(ScheduleMenuBuilder(this@ContestScheduleVm).createMenuItem())
    }.filterNotNull()

    override fun createDecorations(ctx: Context, entities: List<EntityObject>): List<RecyclerView.ItemDecoration> {
        val divider = DividerItemDecoration(ctx, 1)
        val drawable = ContextCompat.getDrawable(ctx, AppResources.divider_dark)
        divider.setDivider(drawable)
        return listOf(divider)
    }

    companion object {}

    override fun groupEntities(data: List<EntityObject>)=MyScheduleGrouper().group(data)

    private fun createEventsFilter(): ContentFilter? {
        val userId = UserManager.FACTORY.getInstance().userId

        // Event content, narrowed by the sub-filter to items related to the current user id.
        val eventsRelatedWithMe = ContentFilter.createDefault("event")
        val relationshipFilter = RelationshipFilter
            .createWithIds("user", userId)
        eventsRelatedWithMe.addSubFilter(relationshipFilter)

        return eventsRelatedWithMe
    }
}
