package modules

import accessfilter.EntityStore
import app.booking.Loyalty
import app.profile3.Profile

/** The loyalties of a user, from the stored entities. */
object LoyaltyPointsModule {

    /** The stored "loyalty" entities the user is the author of. */
    fun getLoyaltiesForUser(user: Profile): List<Loyalty> =
        EntityStore.findEntities("loyalty", null, emptyList())
            .map(::Loyalty)
            .filter { it.author == user.id }
}
