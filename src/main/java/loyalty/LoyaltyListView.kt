/*
 * Lists the current user's loyalty entries as a ListComponent whose collection is generated under
 * the "loyalty" content type. The generator loads the "loyalty" entities from the repository and
 * then asks LoyaltyPointsModule for the user's loyalties, emitting each one's entity.
 */
package loyalty

import io.reactivex.Observable
import app.component.BaseComponent
import app.entity5.EntityObject
import app.entity5.Query
import app.entity.EntityGenerator
import app.agenda.ListComponent
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import app.booking.Loyalty
import modules.LoyaltyPointsModule
import data.entity.EntityRepository
import app.session.UserManager
import app.collection.CollectionSource
import app.collection.GeneratedCollection
import app.profile3.Profile

class LoyaltyListView(obj: Query, parent: BaseComponent) : ListComponent(obj, parent) {
    companion object
    /**
     * Read once at construction; a user who signs in later is not picked up by this instance.
     */
    private val user = UserManager.instance
        .currentUser
        ?.let { Profile(it) }

    override fun createModelFlow(): CollectionSource {
        return GeneratedCollection.create(this, generator = object : EntityGenerator {
            override fun getContentType(): TypeMatcher = SingleTypeMatcher("loyalty")
            // The loaded list is not used directly; each emission is replaced by the module's
            // result for the profile.
            override fun generate(params: Unit): Observable<List<EntityObject>> {
                // With no user the server is never asked and load falls back to Observable.just with an
                // empty list.
                return user?.let { profile ->
                    EntityRepository.current().loadEntities("loyalty")
                        .map { LoyaltyPointsModule.getLoyaltiesForUser(profile) }
                        .map { it.map(Loyalty::entity) }
                }?.toObservable() ?: Observable.just(emptyList())
            }
        })
    }
}
