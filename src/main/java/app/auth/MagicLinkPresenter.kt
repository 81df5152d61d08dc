/*
 * Drives the magic-link request for MagicLinkFragment. It holds a normalized email set from the
 * view. On request it shows a progress overlay, runs the interactor's auth call and reports
 * success or failure through alerts. The overlay is hidden in doFinally, so it clears on success,
 * on error and on disposal alike.
 */
package app.auth

import alert.AlertManager
import app.disposable.addToWithTag
import app.json.BadgeUtils as ZalveroViewUtil
import app.res.StringResources
import app.ui.base2.ViewPresenter
import logging.Logger

class MagicLinkPresenter(viewState: MagicLinkFragment, private val authInteractor: AuthInteractor) :
    ViewPresenter<MagicLinkFragment>(viewState, viewState) {
    private var email: String? = null

    private fun sendMagicLink() {
        showPlayer().hideKeyboard()
        ZalveroViewUtil.showContentProgress()
        // Results are observed on the Android main thread because both callbacks show alerts.
        val request = authInteractor.auth(email)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally { onSendStart() }
            .subscribe({ onMagicLinkSent() }, { e1 -> onAuthError(e1) }
            )
        // The subscription is registered under a fixed tag together with this presenter.
        request.addToWithTag(REQUEST_TAG, this)
    }

    private fun onMagicLinkSent() {
        AlertManager.instance.showSuccessById(StringResources.check_email_for_auth_link)
    }

    private fun onAuthError(e: Throwable) {
        Logger.logError(e)
        AlertManager.instance.logAndAlert(e)
    }

    private fun onSendStart() {
        ZalveroViewUtil.hideProgressBarAboveWholeScreen()
    }

    fun setEmail(email: CharSequence) {
        this.email = email.toString().trim()
            .takeIf { it.isNotBlank() }
            ?.lowercase()
    }

    fun requestMagicLink() {
        sendMagicLink()
    }

    companion object {
        private const val REQUEST_TAG = "REQUEST_AUTH"
    }
}
