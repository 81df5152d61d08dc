/*
 * Lists the user's general schedule, grouped into sections by MyScheduleGrouper. Refreshes come
 * from three sources: the parent signal, the shared favorite trigger, and a local subject that
 * onEvent fires for SPECIAL_ENTITY_UPDATED events. The create item is added to the filter buttons
 * only when ScheduleMenuBuilder produces one.
 */
package app.schedule

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.agenda.ListComponent
import app.component.BaseComponent
import app.collection.GeneratedCollection
import app.attach.Event
import app.entity.EntityGenerator
import app.entity5.EntityObject
import app.entity5.Query
import app.options.menu.OptionItem
import app.res.AppResources
import app.schedule.sections.MyScheduleGrouper
import app.schedule3.ScheduleManager
import app.type.match.ArrayTypeMatcher
import app.ui.widget.DividerItemDecoration
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class MyScheduleVm(obj: Query, parent: BaseComponent?) : ListComponent(obj, parent) {

    /**
     * A PublishSubject keeps no value, so a trigger fired before the refresh signal is subscribed
     * is lost.
     */
    private val refreshTrigger = PublishSubject.create<Unit>()

    override fun createModelFlow() = GeneratedCollection.create(this, generator = MyScheduleSource())

    override fun createRefreshSignal(): Observable<Unit> = Observable.merge(
        listOfNotNull(
            super.createRefreshSignal(),
            ScheduleEventBus.getFavoriteUpdaterTrigger(),
            refreshTrigger.hide()
        ))

    override fun onEvent(event: Event) {
        if (event.eventType == "SPECIAL_ENTITY_UPDATED") {
           refreshTrigger.onNext(Unit)
        } else{
            // Every other event type keeps the parent's handling.
            super.onEvent(event)
        }
    }

    override fun createFilterButtons() = buildList<OptionItem?> {
        addAll(super.createFilterButtons())
        add(ScheduleMenuBuilder(this@MyScheduleVm).createMenuItem())
    }.filterNotNull()

    override fun createDecorations(ctx: Context, entities: List<EntityObject>): List<RecyclerView.ItemDecoration> {
        val divider = DividerItemDecoration(ctx, 1)
        val drawable = ContextCompat.getDrawable(ctx, AppResources.divider_dark)
        divider.setDivider(drawable)
        return listOf(divider)
    }


    /**
     * Turns the single schedule load into a one-item observable for GeneratedCollection.
     */
    class MyScheduleSource : EntityGenerator {

        override fun getContentType() = ArrayTypeMatcher("meeting", "event", "contest")

        override fun generate(params: Unit): Observable<List<EntityObject>> {
            return ScheduleManager.getInstance().myGeneralSchedule
                .toObservable()
        }

        override fun canLoadMore() = true
    }

    companion object {}

    override fun groupEntities(data: List<EntityObject>)= MyScheduleGrouper().group(data)
}
