package app.phoneauth

import app.network2.ApiManager
import app.request2.AuthRequest
import app.request2.SessionData
import app.session.AuthManager
import app.util2.handleNetworkErrors
import b40.b_2
import b40.y_2
import phoneauth.BasePhoneAuthService

class PhoneCodeRepository(val storage: VerificationStorage): BasePhoneAuthService<y_2<SessionData>>() {

    private val api = ApiManager.instance

    override fun authByCode(code: String): b_2 {
        // Uses the token saved by the last sendSms, so sendSms must have finished before this is
        // called.
        return AuthManager().authorize(AuthRequest.forPhoneCode(code, storage.verificationToken2))
    }

    override fun sendSms(phone: String): b_2 {
        return api
                .requestCode(phone)
                .handleNetworkErrors()
                .j {
                    // A response without data stores an empty string, replacing any earlier token.
                    storage.verificationToken2 = it.data?.verificationToken ?: ""
                }
                .u()
    }



}
