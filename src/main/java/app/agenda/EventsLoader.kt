/*
 * Fetches agenda data for a date range, rebuilds the cached entities from it, and emits only the
 * items that the query's event filter accepts. generate drives the chain: it computes the range,
 * calls the API, clears four cached types once the response succeeds, parses sessions, meetings,
 * workshops and sections, then filters. canLoadMore always reports true.
 */
package app.agenda

import api.response.AgendaResponse
import app.database.repository.EntityCache
import app.entity5.Query
import app.filter4.ContentFilter
import app.entity5.Entity
import app.network2.ApiManager
import app.parse.RealmEntityRepository
import app.permissions.PermissionChecker
import app.settings.SettingsManager
import io.reactivex.Observable
import loader.Generator
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import org.threeten.bp.ZonedDateTime

class EventsLoader(
    private val viewObj: Query? = null
) : Generator<Unit> {

    private val settings = SettingsManager.getInstance()
    private val api = ApiManager.getInstance()
    private val eventFilter = RealmEntityRepository.getInstance()

    override fun canLoadMore(): Boolean = true

    override fun getContentType(): TypeMatcher = SingleTypeMatcher("event")

    override fun generate(params: Unit): Observable<List<Entity>> {
        val (minDate, maxDate) = getDateRange()

        return api.getEventsRemote(minDate, maxDate)
            .doOnSuccess { clearBeforeParse() }
            .map { parseResult(it.data) }
            .map { filterEvents(it) }
            .toObservable()
    }

    private fun clearBeforeParse() {
        val cache = EntityCache()
        cache.deleteByType("event")
        cache.deleteByType("meeting")
        cache.deleteByType("contest")
        cache.deleteByType("section")
    }

    private fun getDateRange(): Pair<Long, Long> {
        val permissions = PermissionChecker

        // With this permission the range is built around the current time from ZonedDateTime; otherwise it
        // comes from the stored dates.
        return if (permissions.allowsGlobalFunction("showYearEventOnProgram")) {
            val now = ZonedDateTime.now()
            val minusSixMonths = now.minusMonths(6L).toEpochSecond()
            val plusSixMonths = now.plusMonths(6L).toEpochSecond()
            minusSixMonths to plusSixMonths
        } else {
            val dates = settings.dates

            // Without stored dates the range stays unbounded
            (dates.minOrNull() ?: Long.MIN_VALUE) to (dates.maxOrNull() ?: Long.MAX_VALUE)
        }
    }

    /**
     * A null response yields an empty list. Workshops are tagged "contest", so the tags match what
     * clearBeforeParse deletes.
     */
    private fun parseResult(eventsData: AgendaResponse.AgendaData?): List<Entity> {
        val entities = eventFilter.fetchEntities(eventsData?.sessions.orEmpty(), "event", true) +
                eventFilter.fetchEntities(eventsData?.meetings.orEmpty(), "meeting", true) +
                eventFilter.fetchEntities(eventsData?.workshops.orEmpty(), "contest", true) +
                eventFilter.fetchEntities(eventsData?.sections.orEmpty(), "section", true)

        return entities.map { Entity(it) }
    }

    /**
     * Meetings, contests and sections are parsed but dropped here; only the "event" group reaches
     * the filter.
     */
    private fun filterEvents(entities: List<Entity>): List<Entity> {
        val entityMap = entities.groupBy { it.type }

        val events = entityMap["event"].orEmpty()

        // Without a matching filter the result is empty, not the unfiltered events.
        return listOfNotNull(getEventGroup()?.filterEntities(events)).flatten()
    }

    /**
     * The first ContentFilter whose entityType is "event" is used; a null query gives null.
     */
    private fun findEventGroup(): ContentFilter? {
        return viewObj?.filters
            ?.filterIsInstance<ContentFilter>()
            ?.firstOrNull { it.entityType == "event" }
    }

    private fun getEventGroup(): ContentFilter? {
        return findEventGroup()
    }
}
