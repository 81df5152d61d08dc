/*
 * Collects the login and password as they are typed, checks them, and sends an authorization
 * request while content progress is shown. On success it returns through the fragment's goBack; on
 * failure it logs the error and shows it in an alert.
 */
package app.login

import alert.AlertManager
import app.disposable.addToWithTag
import app.json.BadgeUtils
import app.request2.AuthRequest
import app.res.StringResources
import app.session.AuthManager
import app.ui.base2.ViewPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class LoginViewState(vs: LoginFragment) : ViewPresenter<LoginFragment>(vs, vs) {

    private var loginText: CharSequence = ""

    private var passwordText: CharSequence = ""

    fun setLogin(text: CharSequence) {
        loginText = text
    }

    fun setPassword(text: CharSequence) {
        passwordText = text
    }

    /**
     * Login is checked first and must not be blank; the password is only checked for being empty,
     * so a password made only of spaces passes. Only the first failing check shows a message.
     */
    private fun validateInput(): Boolean {
        when {
            loginText.toString().isBlank() -> {
                showPlayer().showMessageRes(StringResources.component_auth_ng_error_you_should_enter_name)
                return false
            }
            passwordText.isEmpty() -> {
                showPlayer().showMessageRes(StringResources.component_auth_ng_error_you_should_enter_password)
                return false
            }
            else -> return true
        }
    }

    fun authorize() {
        if (!validateInput()) return
        showPlayer().hideKeyboard()
        // The login is trimmed, but the password is sent exactly as typed.
        val request = AuthRequest.fromLogin(loginText.toString().trim(), passwordText.toString())
        BadgeUtils.showContentProgress()
        // Results are observed on the main thread because both callbacks touch the UI, and
        // doFinally hides the progress after either success or error.
        AuthManager().authorize(request)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { BadgeUtils.hideContentProgress() }
            .subscribe({
                showPlayer().goBack()
            }, {
                Timber.e(it)
                AlertManager.error(it)
            })
            .addToWithTag("REQUEST_AUTH", this)
    }
}
