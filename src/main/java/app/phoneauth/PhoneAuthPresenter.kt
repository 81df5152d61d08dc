/*
 * Drives the phone sign-in screen. It sends code requests and code checks to PhoneAuth, and it
 * maps PhoneAuth's state, progress and error streams onto the view on the main thread. The step
 * field tracks the active part of the screen and is changed both by those streams and by user
 * actions such as back and reset. setMaskedPhone and setVerificationCode store the values that
 * requestCode and submitCode later read, so they must be called first. Each call to observeAll
 * adds another set of subscriptions.
 */
package app.phoneauth

import android.annotation.SuppressLint
import app.disposable.addTo
import app.disposable.addToWithTag
import app.json.BadgeUtils
import app.ui.base2.ViewPresenter
import phoneauth.PhoneAuth

class PhoneAuthPresenter(vs: PhoneSmsAuthFragment, private val phoneAuth: PhoneAuth) : ViewPresenter<PhoneSmsAuthFragment>(vs, vs) {

    private var maskedPhone: String = ""
    private var verificationCode: String = ""
    // The view is only told about the step when it actually changes
    private var step: PhoneAuthStep = PhoneAuthStep.INPUT_PHONE
        set(value) {
            // If the same step is set twice, e.g. by sendSms2 and then by a WaitingCode state,
            // focusMode runs only once.
            if (field != value) {
                viewState.focusMode(value)
            }
            field = value
        }


    private fun sendSms2(){
        // Read once before the request, so the step chosen on success matches the mode that was
        // requested.
        val isFlashCall = viewState.isFlashCall
        phoneAuth.requestCode(maskedPhone, isFlashCall)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs on success, error or disposal, so progress is hidden however
                    // the request ends.
                    BadgeUtils.instance.hideContentProgress()
                }
                .subscribe({
                    step = if (isFlashCall) PhoneAuthStep.ENTER_CALL_CODE else PhoneAuthStep.ENTER_CODE
                }, timber.log.Timber::e)
                .addToWithTag("sendSms", this)
    }



    private fun observeErrors() {
        phoneAuth.errorState
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    // Only Error states reach the view; every other error state is ignored.
                    when(it) {
                        is PhoneAuth.ErrorState.Error -> {
                            viewState.showAuthError(error = it.error)
                        }
                        else -> {

                        }
                    }
                }.addTo(this)
    }

    private fun observeProgress() {
        phoneAuth.progressState
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        PhoneAuth.ProgressState.Gone -> {
                            BadgeUtils.instance.hideContentProgress()
                        }
                        PhoneAuth.ProgressState.Visible -> {
                            BadgeUtils.instance.showContentProgress()
                        }
                        else -> {

                        }
                    }
                }
                .addTo(this)
    }

    @SuppressLint("CheckResult")
    private fun observeStepState() {
        phoneAuth.currentState
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        is PhoneAuth.PhoneAuthState.InputPhone -> {
                           step = PhoneAuthStep.INPUT_PHONE
                        }
                        is PhoneAuth.PhoneAuthState.WaitingCode -> {
                            step = PhoneAuthStep.ENTER_CODE
                            viewState.showMaskedPhone(it.phone)
                            viewState.showTimeLeft(it.timeRemaining)
                        }
                        is PhoneAuth.PhoneAuthState.TimeExpired -> {
                            // An expired timer stays on the code step and only sets the shown time
                            // to zero.
                            step = PhoneAuthStep.ENTER_CODE
                            viewState.showTimeLeft(0)
                        }
                        is PhoneAuth.PhoneAuthState.WaitingCallCode -> {
                            step = PhoneAuthStep.ENTER_CALL_CODE
                            viewState.showMaskedPhone(it.phone)
                        }
                    }
                }
                .addTo(this)
    }


    fun resendSms() {
        sendSms2()
    }

    fun resetPhoneInput() {
        // Resets PhoneAuth as well as the local step; handleBack changes only the step.
        phoneAuth.reset()
        step = PhoneAuthStep.INPUT_PHONE
    }

    fun setVerificationCode(code: String) {
        this.verificationCode = code
    }

    override fun handleBack(): Boolean {
        // Returns false on the phone step, and true after moving back from either code step to
        // phone input.
        return when (step) {
            PhoneAuthStep.INPUT_PHONE -> false
            PhoneAuthStep.ENTER_CODE -> {
                step = PhoneAuthStep.INPUT_PHONE
                true
            }
            PhoneAuthStep.ENTER_CALL_CODE -> {
                step = PhoneAuthStep.INPUT_PHONE
                true
            }
        }
    }

    fun submitCode() {
        // On success the keyboard is hidden and the view is told verification passed; failures are
        // only logged.
        phoneAuth.verifyCode(verificationCode).subscribe({
            viewState.hideKeyboard()
            viewState.notifyVerified()
        }, timber.log.Timber::e).addToWithTag("login", this)
    }

    fun showMaskedPhone() {
        // Passes the stored maskedPhone, which stays empty until setMaskedPhone is called.
        viewState.openMailForPhone(phone = maskedPhone)
    }

    fun observeAll() {
        observeStepState()
        observeProgress()
        observeErrors()
    }

    fun setMaskedPhone(maskedPhone: String) {
        this.maskedPhone = maskedPhone
    }

    fun requestCode() {
        sendSms2()
    }
}
