/*
 * Holds the typed credentials in one mutable model, trims them as they arrive and runs the login
 * request through AuthInteractor. A progress overlay is shown while the request runs and hidden
 * again in doFinally; success asks the view to close, and failure is only logged.
 */
package app.auth3

import alert.AlertManager
import app.disposable.addToWithTag
import app.entityaction.EntityActionHelper
import app.json.BadgeUtils as ViewUtil
import logging.Logger
import app.registration.RegistrationDialog.RegistrationResult
import app.settings.SettingsManager
import app.ui.base2.ViewPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class AuthEmailPresenter(viewState: AuthEmailFragment, private val authInteractor: AuthInteractor) :
    ViewPresenter<AuthEmailView>(viewState, viewState) {

    /**
     * Handed to the view by render; setLogin, setPassword and onRegistered all write into this
     * same instance.
     */
    private val vm = AuthLoginPasswordVm.Companion.createEmpty()

    fun login() {
        showPlayer().hideKeyboard()
        ViewUtil.showContentProgress()
        if (!SettingsManager.instance.isUserProfileRequiredSetData2()) {
            EntityActionHelper.setNeedGoToEvent(true)
        }
        val disposable = authInteractor.auth(vm.login, vm.password)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { ViewUtil.hideProgressBarAboveWholeScreen() }
            .subscribe({ onAuthorized() }, ::onAuthError)
        disposable.addToWithTag("REQUEST_AUTH", this)
    }

    fun setLogin(login: CharSequence) {
        var trimmed: String? = login.toString().trim().toString()
        if (trimmed.isNullOrBlank()) {
            trimmed = null
        }
        vm.login = trimmed
    }

    private fun onAuthError(th: Throwable) {
        Timber.e(th)
        Logger.logException(AlertManager.instance, th)
    }

    private fun onAuthorized() {
        showPlayer().onCloseRequested()
    }

    fun render() {
        showPlayer().showState(vm)
    }

    fun onRegistered(registerResult: RegistrationResult) {
        vm.login = registerResult.email
        vm.password = registerResult.password
        // Reuses login so the freshly registered credentials go through the same validation and
        // progress handling.
        login()
    }

    fun setPassword(password: CharSequence) {
        var trimmed: String? = password.toString().trim().toString()
        if (trimmed.isNullOrBlank()) {
            trimmed = null
        }
        vm.password = trimmed
    }
}
