/*
 * Builds one LoyaltyInteractor per provider and hands out a single LoyaltySelectPresenter over it,
 * reusing that instance on later calls.
 */
package loyalty.select

import androidx.fragment.app.FragmentActivity
import app.booking.Loyalty
import app.disposable.Trackable
import app.profile3.Profile

class LoyaltyPresenterProvider(
    user: Profile,
    onLoyaltiesChanged: (List<Loyalty>) -> Unit,
    private val rxTrackable: Trackable,
) {
    private var presenter: LoyaltySelectPresenter? = null
    private val interactor =
        LoyaltyInteractor(
            user,
            onLoyaltiesChanged = onLoyaltiesChanged,
        )

    fun setPresenter(presenter: LoyaltySelectPresenter) {
        this.presenter = presenter
    }

    fun providePresenter(activity: FragmentActivity): LoyaltySelectPresenter {
        // A presenter is created only when none was stored, and it is then kept through
        // setPresenter, so a later activity gets the first presenter.
        return presenter ?: interactor.run {
            LoyaltySelectPresenter(activity, interactor, rxTrackable).also(::setPresenter)
        }
    }
}
