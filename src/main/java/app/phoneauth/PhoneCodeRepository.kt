/*
 * Signs in by phone through the app's own API. sendSms requests a code and saves the returned
 * verification token in storage. authByCode then sends the code together with that token to
 * AuthManager.
 */
package app.phoneauth

import app.network2.ApiManager
import app.request2.AuthRequest
import app.request2.SessionData
import app.session.AuthManager
import app.util2.handleNetworkErrors
import io.reactivex.Completable
import io.reactivex.Single
import phoneauth.BasePhoneAuthService

class PhoneCodeRepository(val storage: VerificationStorage): BasePhoneAuthService<Single<SessionData>>() {

    private val api = ApiManager.instance

    override fun authByCode(code: String): Completable {
        // The token is read when authByCode is called, not on subscription, so sendSms must have
        // succeeded before then.
        return AuthManager().authorize(AuthRequest.forPhoneCode(code, storage.verificationToken2))
    }

    override fun sendSms(phone: String): Completable {
        return api
                .requestCode(phone)
                .handleNetworkErrors()
                .doOnSuccess {
                    // A response without data or a token stores an empty string.
                    storage.verificationToken2 = it.data?.verificationToken ?: ""
                }
                .ignoreElement()
    }



}
