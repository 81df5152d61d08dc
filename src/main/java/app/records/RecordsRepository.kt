/*
 * Loads record entities from the server. Unless the current user may moderate records, it keeps
 * only the records that user authored. A failed load becomes an empty list, so the stream emits an
 * empty result instead of an error.
 */
package app.records

import app.entity.EntityGenerator
import app.entity5.Entity
import io.reactivex.Observable
import app.session.UserManager
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import app.booking.Reservation
import data.entity.EntityRepository

class RecordsRepository: EntityGenerator {
    /**
     * Read once, when the repository is built, so a later change of user is not picked up by this
     * instance.
     */
    private val userId = UserManager.FACTORY.instance.getUserId()
    private val showAllRecords = app.records2.RecordPermissions.canModerateRecords()

    private fun filterRecords(rawRecords: List<Entity>): List<Entity> {
        // Фильтруем записи, скрываем чужие
        var records = rawRecords
        // Moderators keep the full list with no Reservation wrapping; everyone else is filtered by
        // author against the id read above.
        if (!showAllRecords) {
            records = records.map { Reservation(it) }.filter { it.author == userId }.map { it.entity }
        }
        return records
    }

    override fun getContentType(): TypeMatcher = SingleTypeMatcher("record")

    val cacheable: Boolean
        get() = true

    override fun canLoadMore() = false

    override fun generate(params: Unit): Observable<List<Entity>> {
        return EntityRepository.current().loadEntitiesFromServerAsObject("record")
            .onErrorReturn { emptyList() }
            .map(::filterRecords)
            .toObservable()
    }
}
