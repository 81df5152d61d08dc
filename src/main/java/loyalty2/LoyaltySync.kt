/*
 * Sends one user's pending loyalty changes to the server through ApiManager and reports the
 * resulting loyalty ids. sync splits the list into entries flagged for deletion, persisted entries
 * whose value changed, and placeholder entries. It then chains the delete, edit and create
 * requests in that order. Create and edit responses are turned into Loyalty objects through
 * RealmEntityRepository so their ids can be read.
 */
package loyalty2

import app.booking.Loyalty
import app.entity5.Entity
import app.network2.ApiManager
import app.parse.RealmEntityRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import com.google.gson.JsonObject

class LoyaltySync(
    private val userId: Int
) {

    private val api: ApiManager = ApiManager.getInstance()

    private fun createLoyalties(loyalties: List<CreateLoyaltySingleData>): Single<List<Int>> {
        // flatMapSingle subscribes to every request without waiting for the previous one, so ids
        // arrive in response order, not list order; one failed request fails the whole Single.
        return Observable.fromIterable(loyalties)
            .flatMapSingle { api.createEntity("loyalty", it.toJson()) }
            .toList()
            .map { parse(it).map(Loyalty::id) }
    }

    private fun deleteLoyalties(loyalties: List<CreateLoyaltySingleData>): Completable {
        return Observable.fromIterable(loyalties)
            .flatMapSingle { api.deleteEntity("loyalty", it.id) }
            .ignoreElements()
    }


    private fun editLoyalties(loyalties: List<CreateLoyaltySingleData>): Single<List<Int>> {
        return Observable.fromIterable(loyalties)
            .flatMapSingle { api.editEntity("loyalty", it.id, it.toJson()) }
            .toList()
            .map { parse(it).map(Loyalty::id) }
    }

    private fun getTemporaryLoyalties(loyalties: List<CreateLoyaltySingleData>): List<CreateLoyaltySingleData> {
        return loyalties.filter { it.isTemp() }
    }

    private fun getToDeleteLoyalties(loyalties: List<CreateLoyaltySingleData>): List<CreateLoyaltySingleData> {
        return loyalties.filter { it.toDelete }
    }

    private fun getToEditLoyalties(loyalties: List<CreateLoyaltySingleData>): List<CreateLoyaltySingleData> {
        // Skips placeholders, deletions and unchanged values; for example, initial "A" with
        // current "A" is left out, while current "B" is sent as an edit.
        return loyalties.filterNot { it.isTemp() || it.toDelete || it.initialValue == it.currentValue  }
    }

    private fun parse(entitiesRaw: List<JsonObject>): List<Loyalty> {
        return RealmEntityRepository.appInstance
            .fetchEntities(entitiesRaw, "loyalty")
            .map { Loyalty(Entity(it)) }
    }

    private fun CreateLoyaltySingleData.toJson(): JsonObject {
        return JsonObject().apply {
            // Placeholders have id 0, so they send a JSON null id.
            addProperty("id", if (id > 0) id else null)
            // Both uniqueCode and name carry the edited value, not the initial one.
            addProperty("uniqueCode", currentValue)
            addProperty("name", currentValue)
            addProperty("author", userId)
        }
    }

    /**
     * Deletes, then edits, then creates loyalties and
     * returns the ids of all remaining ones.
     */
    fun sync(loyalties: List<CreateLoyaltySingleData>): Single<List<Int>> {
        // Holds ids of persisted entries; for example, ids [3, 5, 0] with 5 flagged leave [3], and
        // created ids are appended afterwards.
        val existingIds = loyalties.map { it.id }.filter { it > 0 }.toMutableList()

        val entitiesToDelete = getToDeleteLoyalties(loyalties)
        val entitiesToEdit = getToEditLoyalties(loyalties)
        val entitiesToCreate = getTemporaryLoyalties(loyalties)

        existingIds.removeAll(entitiesToDelete.map { it.id })

        // Edits start only after every deletion completes, and creates only after the edits, so a
        // failed delete stops the later steps.
        return deleteLoyalties(entitiesToDelete)
            .andThen(editLoyalties(entitiesToEdit).flatMap { editedIds ->
                createLoyalties(entitiesToCreate).map { createdIds ->
                    // id только что созданных добавляем к существующим
                    existingIds.addAll(createdIds)
                    // distinct keeps the first occurrence of each id and preserves order.
                    existingIds.distinct()
                }
            })
    }
}
