/*
 * Checks an email address and asks the shared API client to send a sign-in link to it. auth wraps
 * a constant 1 in a Single and validates the email as a side effect of that value. Only then does
 * it switch to the network call, so a bad address fails the stream before any request is made.
 */
package app.auth

import androidx.core.util.PatternsCompat
import app.network2.ApiManager
import app.paging.mapErrorsToNetworkException
import app.user2.BaseResponse
import io.reactivex.SingleSource
import io.reactivex.Single
import biz.i20.campuzcore.ng.engine.component.auth.registration.exception.ApiAuthException

class AuthInteractor {
    private val api: ApiManager = ApiManager.getInstance()

    private fun authenticate(email: String?, attemptNum: Int): SingleSource<BaseResponse> {
        return api.getMagicLinkOnEmail(email ?: throw ApiAuthException.wrongEmailFormatException())
            .mapErrorsToNetworkException()
    }

    private fun validateEmail(email: String?, attemptNum: Int?) {
        val emailPattern = PatternsCompat.EMAIL_ADDRESS
        // A null email and any string that does not match the platform email pattern both raise
        // the same format exception.
        if (!emailPattern.matcher(email ?: throw ApiAuthException.wrongEmailFormatException()).matches()) {
            throw ApiAuthException.wrongEmailFormatException()
        }
    }

    /**
     * Nothing is thrown directly: validation and request errors both arrive through the returned
     * Single's error channel.
     */
    fun auth(email: String?): Single<BaseResponse> {
        return Single.just(1)
            .doOnSuccess { attemptNum: Int? -> validateEmail(email, attemptNum) }
            .flatMap { attemptNum: Int -> authenticate(email, attemptNum) }
    }
}
