/*
 * Runs the two network steps of email-code sign-in, with state kept between them. sendCode
 * validates email, requests a code and stores the returned verification token, and authorize then
 * validates code and signs in with that token. authorize sends whatever token is stored, which
 * stays empty until a sendCode succeeds.
 */
package app.emailcode

import android.util.Patterns
import api.response.SendCodeToEmailResponse
import app.network2.ApiManager
import app.request2.AuthRequest
import app.session.AuthManager
import io.reactivex.Completable
import io.reactivex.Single
import biz.i20.campuzcore.ng.engine.component.auth.ng.emailcode.EmailCodeAuthException

class EmailCodeAuthInteractor(
    private val api: ApiManager
) {

    var email = ""

    var code = ""

    private var verificationToken = ""

    /**
     * Validation runs inside the Single, so a blank code ends the Completable with
     * EmailCodeAuthException(3) rather than throwing to the caller.
     */
    fun authorize(): Completable {
        return Single.just(code)
            .map(::validateCode)
            .flatMapCompletable {
                val request = AuthRequest.forZalveroEmailCode(verificationToken, code)
                AuthManager().authorize(request)
            }
    }

    fun sendCode(): Single<SendCodeToEmailResponse> {
        return Single.just(email)
            .map(this::validateEmail)
            .flatMap {
                api.sendCodeTo(email)
            }
            .doOnSuccess {
                verificationToken = it.data.verificationToken
            }
    }

    /**
     * Error code 1 means a blank email, and code 2 means an email that fails Android's
     * EMAIL_ADDRESS pattern.
     */
    private fun validateEmail(email: String) {
        if (email.isBlank()) throw EmailCodeAuthException(1)
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) throw EmailCodeAuthException(
            2
        )
    }

    private fun validateCode(email: String) {
        if (email.isBlank()) throw EmailCodeAuthException(3)
    }


}
