/*
 * Drives a two-step sign-in by emailed code: the user enters an email and sends a code, then
 * enters that code to authorize. Listeners wired in onViewBound store trimmed input on the
 * interactor and start its Rx calls, whose results are observed on the Android main thread. An
 * EmailCodeAuthException is shown on the field of the step that failed, and any other error is
 * logged. The agreement adapter gets its holder when the view is created and must validate before
 * any code is sent.
 */
package app.emailcode

import auth.agreement.AgreementAdapter
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.auth2.AuthTextBinder
import biz.i20.campuzcore.ng.engine.component.auth.ng.emailcode.EmailCodeAuthException
import app.ui.list.BaseItemAdapter
import app.network2.ApiManager

class EmailCodeAuthPresenter(
    private val activity: Activity,
    private val interactor: EmailCodeAuthInteractor,
    private val agreementsModule: AgreementAdapter,
    private val authTopAndBottomText: AuthTextBinder,
    private var overrideEmail: String?
) : BaseItemAdapter<EmailCodeAuthView>(EmailCodeAuthView.FACTORY) {

    /**
     * Attaches the agreement adapter to the new holder's email-step agreements and shows the email
     * step, so each created view opens on email entry.
     */
    override fun createHolder(ctx: Context, parent: ViewGroup?): EmailCodeAuthView {
        return super.createHolder(ctx, parent).also {
            agreementsModule.setHolder(it.emailStep.agreements)
            it.showEmailStep()
        }
    }

    override fun onViewBound(v: EmailCodeAuthView) {
        super.onViewBound(v)

        v.emailStep.emailChangedListener = ::onEmailInputChanged
        v.emailStep.sendClickListener = ::onSendClick

        v.codeStep.codeChangedListener = ::onCodeInputChanged
        v.codeStep.registerAction = ::onRegisterClick
        v.codeStep.resendAction = ::onResendClick
        v.codeStep.changeEmailAction = ::onChangeEmailClick

        v.applyTopAndBottomText(authTopAndBottomText)
        v.setContactAdminText(activity, overrideEmail)
    }

    /**
     * Reuses the whole send path, so the agreements are validated again and a success shows the
     * code step again.
     */
    private fun onResendClick() {
        onSendClick()
    }

    /**
     * Clears any earlier code error before the request, and the doFinally hides the progress
     * overlay after both success and error.
     */
    private fun onRegisterClick() {
        requireView().codeStep.clearError()
        requireView().trackHidden()
        interactor.authorize()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally { requireView().hideProgressBarAboveWholeScreen() }
            .subscribe({ onRegisterByCode() }, ::onRegisterByCodeError)
            .addToComposite()
    }

    private fun onRegisterByCode() {

    }

    /**
     * Only an EmailCodeAuthException reaches the code field; every other error goes to logError.
     */
    private fun onRegisterByCodeError(err: Throwable) {
        val view = requireView()
        when(err) {
            is EmailCodeAuthException -> view.codeStep.showError(err)
            else -> view.logError(err)
        }
    }

    /**
     * Null input is stored as an empty string, and " 1234 " is stored as "1234".
     */
    private fun onCodeInputChanged(code: CharSequence?) {
        interactor.code = code?.toString()?.trim() ?: ""
    }

    /**
     * Returns without a request when the agreements fail validation; otherwise it clears the old
     * email error, and the success handler moves to the code step.
     */
    private fun onSendClick() {
        if (!agreementsModule.validate()) return
        requireView().emailStep.clearError()
        requireView().trackHidden()
        interactor.sendCode()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doFinally { requireView().hideProgressBarAboveWholeScreen() }
            .subscribe({ onCodeSentToEmail() }, ::onSendCodeError)
            .addToComposite()
    }

    private fun onSendCodeError(err: Throwable) {
        val view = requireView()
        when(err) {
            is EmailCodeAuthException -> view.emailStep.showError(err)
            else -> view.logError(err)
        }
    }

    /**
     * Uses the same trimming as the code input, with null stored as an empty string.
     */
    private fun onEmailInputChanged(email: CharSequence?) {
        interactor.email = email?.toString()?.trim() ?: ""
    }

    private fun onCodeSentToEmail() {
        requireView().showCodeStep()
    }

    /**
     * Only switches the visible step; the interactor keeps the last email typed until the input
     * changes.
     */
    private fun onChangeEmailClick() {
        requireView().showEmailStep()
    }

    companion object FACTORY {

        /**
         * Builds the presenter with a new interactor over ApiManager.instance and a new
         * AgreementAdapter, so callers pass only the activity, override email and text binder.
         */
        operator fun invoke(activity: Activity, overrideEmail: String?, authTopAndBottomText: AuthTextBinder) =
            EmailCodeAuthPresenter(
                activity,
                EmailCodeAuthInteractor(ApiManager.instance),
                AgreementAdapter(),
                authTopAndBottomText,
                overrideEmail
            )

    }
}
