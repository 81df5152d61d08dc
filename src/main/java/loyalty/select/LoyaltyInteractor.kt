/*
 * Keeps the loyalty programmes a profile holds and the subset picked from them, and passes the
 * picked list to a callback after each change. loadLoyalties fills the held list once and serves
 * it from memory afterwards, while addLoyalty and removeLoyalty edit only the picked list.
 */
package loyalty.select

import app.booking.Loyalty
import app.loyalties.RealmFactory
import app.profile3.Profile
import io.reactivex.Single

class LoyaltyInteractor(
    private val user: Profile,
    private val onLoyaltiesChanged: (List<Loyalty>) -> Unit,
) {
    /**
     * Null until the first successful load, and getUnselectedLoyalties treats null as empty.
     */
    private var userLoyalties: List<Loyalty>? = null

    private val selectedLoyalties = ArrayList<Loyalty>()

    private val loyaltiesSnapshot = ArrayList<Loyalty>()

    private fun onLoyaltiesObtained(loyalties: List<Loyalty>) {
        // Codes of the profile's relationships. A loaded loyalty is kept only when its uniqueCode
        // is here, so codes A and C keep A and C out of A, B and C.
        val userLoyalties = user.advancedRelationships.map { it.uniqueCode }

        // Keep only the loyalties the user has a relationship with
        this.userLoyalties =
            loyalties.filter {
                it.uniqueCode in userLoyalties
            }
        with(loyaltiesSnapshot) {
            clear()
            addAll(emptyList())
        }
        with(selectedLoyalties) {
            clear()
            addAll(emptyList())
        }
        notifyLoyaltiesChanged()
    }

    private fun notifyLoyaltiesChanged() {
        onLoyaltiesChanged(selectedLoyalties)
    }

    fun loadLoyalties(): Single<List<Loyalty>> {
        // Only the first call reaches RealmFactory, and that call emits the unfiltered list while
        // the filtered copy is stored. Later calls emit the stored list without running
        // onLoyaltiesObtained, so the selection is kept.
        return userLoyalties?.let { Single.just(it) } ?: RealmFactory
            .loadMyLoyalties()
            .doOnSuccess(::onLoyaltiesObtained)
    }
    fun getUnselectedLoyalties(): List<Loyalty> {
        val selectedCodes = selectedLoyalties.map { it.uniqueCode }
        return userLoyalties.orEmpty().filterNot { it.uniqueCode in selectedCodes }
    }

    fun getSelectedLoyalties(): List<Loyalty> {
        // Returns the backing list itself, so holders see later adds and removes.
        return selectedLoyalties
    }

    fun addLoyalty(loyalty: Loyalty) {
        // There is no duplicate check, so the same loyalty can be added twice.
        selectedLoyalties.add(loyalty)
        notifyLoyaltiesChanged()
    }

    fun removeLoyalty(uniqueCode: String) {
        // Drops every entry with this code, duplicates included.
        selectedLoyalties.removeAll { it.uniqueCode == uniqueCode }
        notifyLoyaltiesChanged()
    }

    fun getUser(): Profile {
        return user
    }
}
