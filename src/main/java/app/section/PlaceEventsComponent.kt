/*
 * Lists the events linked to an entity, place, section or user, grouped into date sections.
 * Factory queries carry a type and a "strategy" string. ScheduleStrategy turns the params into a
 * generator for the collection source. SectionComponent then renders the data through the
 * grouping, mapping and decoration callbacks that this class passes to it.
 */
package app.section

import app.booking.Section
import app.booking.EventSummary
import app.collection.CollectionSource
import app.collection.GeneratedCollection
import app.component.BaseComponent
import app.entity5.Entity
import app.entity5.Query
import app.list.component.ListViewComponent
import app.place2.Venue
import app.profile3.Profile
import app.schedule.sections.DateSectionGrouper
import app.schedule.sections.EntityGroup
import app.schedule.strategy.ScheduleStrategy
import app.agenda.ListComponent

class PlaceEventsComponent(obj: Query, parent: BaseComponent?) : ListComponent(obj, parent) {

    override fun createHowToListView(): ListViewComponent {
        // Passing member functions as callbacks keeps grouping and item creation in this class,
        // while SectionComponent runs the data flow.
        return SectionComponent(
            params.entity,
            this,
            ::groupDataEntity,
            ::mapEntitiesToComponents,
            ::computeItemDecorations
        )
    }

    override fun createModelFlow(): CollectionSource {
        val generator = ScheduleStrategy.FACTORY.create(params)
        return GeneratedCollection.create(this, generator = generator)
    }

    /**
     * A new grouper is created on each call, with includeTodayTomorrow set.
     */
    override fun groupDataEntity(data: List<Entity>): List<EntityGroup> =
        DateSectionGrouper(context, includeTodayTomorrow = true).group(data)

    companion object FACTORY {
        // The same queries under the names the tab adapters use
        fun create(entity: Entity): Query = forEntity(entity)
        fun create(section: EventSummary): Query = build(section.entity, "section")
        fun createQuery(place: Venue): Query = forPlace(place)

        fun forEntity(entity: Entity): Query = build(entity, "default")
        fun forPlace(place: Venue): Query = build(place.entity, "place")
        fun forSection(section: Section): Query = build(section.entity, "section")
        // The strategy name depends on whether the profile is the current user. Both
        // foreign-schedule values are set on the query in either case.
        fun forUser(user: Profile): Query =
            build(
                user.entity,
                if (user.isCurrentUser) "user_me" else "user_another"
            )
                .apply {
                    setValue("IS_FOREIGN_SCHEDULE", true)
                    setValue("FOREIGN_USER_ID", user.id)
                }

        // Each call returns a new Query. SectionComponent and ScheduleStrategy.FACTORY read the
        // "strategy" value back from the component params.
        fun build(e: Entity, strategyType: String): Query {
            return Query().apply {
                type = "PLACE_EVENTS_SECTION_COMPONENT"
                putString("strategy", strategyType)
                entity = e
            }
        }
    }
}
