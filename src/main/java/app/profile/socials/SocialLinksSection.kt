/*
 * Owns one social links block: the interactor is built from the starting links, and the presenter
 * is created on the first getPresenter call and reused after that. hasChanged compares the link
 * texts in order, and validate decides whether the block passes, reporting problems through the
 * presenter when one exists.
 */
package app.profile.socials

import androidx.fragment.app.FragmentActivity
import app.booking.SocialLink

class SocialLinksSection(
    private val initialLinks: List<SocialLink>,
    private val isRequired: Boolean
) {

    private var presenter: SocialLinksPresenter? = null
    val interactor = SocialLinksInteractor(initialLinks)

    fun getPresenter(activity: FragmentActivity): SocialLinksPresenter {
        if (presenter == null) {
            presenter = SocialLinksPresenter(activity, interactor)
        }

        return presenter!!
    }

    fun setPresenter(presenter: SocialLinksPresenter?) {
        this.presenter = presenter
    }

    // Returns true when the current links differ from the initial ones
    fun hasChanged(): Boolean {
        val initialSocialLinksWithFormat = initialLinks.map { it.link }
        val currentSocialLinksWithFormat = interactor.links.map { it.editLink }

        // Lists are compared in order, so the same texts in a new order also count as a change.
        return (initialSocialLinksWithFormat != currentSocialLinksWithFormat)
    }

    fun validate(): Boolean {

        var isValid: Boolean

        val validationResult = interactor.validate()
        if (validationResult.errors.isEmpty()) {
            isValid = true
            // No link has an error here, yet a required block with no links at all still fails and
            // shows a toast.
            if (interactor.links.isEmpty() && isRequired) {
                presenter?.showRequiredError()
                isValid = false
            }
        } else {
            presenter?.setValidateResult(validationResult)
            isValid = false

        }

        return isValid
    }

}
