/*
 * Loads loyalty entities through the entity repository and narrows them to one author, defaulting
 * to the session's current user.
 */
package loyalty3

import app.booking.Loyalty
import app.entity5.Entity
import app.session.UserManager
import io.reactivex.Single
import data.entity.EntityRepository

object LoyaltyRepository {

    private fun mapToLoyalty(list: List<Entity>) = list.map { Loyalty(it) }

    private fun filterByAuthor(userId: Int, list: List<Loyalty>) = list.filter { it.author == userId }

    /**
     * Fetches every loyalty entity and then filters locally, so the whole set is loaded before any
     * entries are dropped.
     */
    fun loadLoyaltyByUser(userId: Int): Single<List<Loyalty>> {
        return EntityRepository.current().loadEntities("loyalty")
                .map(::mapToLoyalty)
                .map { filterByAuthor(userId, it) }
    }

    fun loadCurrentUserLoyalty() = loadLoyaltyByUser(UserManager.getInstance().userId)
}
