package app.loyalties

import app.booking.Loyalty
import io.reactivex.Single
import loyalty3.LoyaltyRepository

/** Loads the loyalty programmes of the current user. */
object RealmFactory {

    fun loadMyLoyalties(): Single<List<Loyalty>> = LoyaltyRepository.loadCurrentUserLoyalty()
}
