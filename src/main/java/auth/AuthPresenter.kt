/*
 * Runs the authentication request for an AuthView, showing a content progress indicator while it
 * runs and reporting failures through logging and an alert.
 */
package auth

import alert.AlertManager
import app.ui.base2.ViewPresenter
import app.disposable.addToWithTag
import io.reactivex.android.schedulers.AndroidSchedulers
import app.json.BadgeUtils
import timber.log.Timber

class AuthPresenter(
        viewState: AuthJwtFragment,
        private val interactor: AuthInteractor
) : ViewPresenter<AuthView>(viewState, viewState) {

    fun requestAuth() {

        BadgeUtils.showContentProgress()

        val authFlow = interactor.authenticate()

        val authRequest = authFlow
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { BadgeUtils.hideContentProgress() }
                .subscribe({ onAuthorized() }, { onAuthError(it) })

        // Registered under a fixed tag on this presenter.
        authRequest.addToWithTag("REQUEST_AUTH", this)
    }

    private fun onAuthError(e: Throwable) {
        Timber.e(e)
        AlertManager.logToAlert(e)
    }

    private fun onAuthorized() = view.onAuthSuccess()
}
