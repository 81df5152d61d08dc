/*
 * Runs phone sign-in through Firebase. sendSms starts phone-number verification and keeps the
 * verification id that Firebase reports. authByCode combines that id with the user's code into a
 * credential, signs in, fetches an ID token and passes it to AuthManager. The two methods share
 * only verificationId, so authByCode must run after sendSms has completed; otherwise it builds the
 * credential from an empty id.
 */
package app.phoneauth

import android.app.Activity
import app.request2.AuthRequest
import app.request2.SessionData
import app.session.AuthManager
import io.reactivex.Completable
import io.reactivex.Single
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import phoneauth.BasePhoneAuthService
import java.util.concurrent.TimeUnit

class FirebasePhoneAuthService(
        private val activity: Activity,
        private val auth: FirebaseAuth,
        private val rxFirebaseAuth: RxFirebaseAuth = RxFirebaseAuth(auth)
): BasePhoneAuthService<Single<SessionData>>() {

    /**
     * Set by onCodeSent and reset to empty after a failure is emitted.
     */
    var verificationId: String = ""

    override fun authByCode(code: String): Completable {
        return PhoneAuthProvider
                .getCredential(verificationId, code)
                .let(rxFirebaseAuth::signIn)
                .flatMap { authResult ->
                    (authResult.user ?: throw RuntimeException("Failed to authorize"))
                            .getIdToken(true)
                            .toSingle()
                }
                .map { tokenResult -> tokenResult.token }
                .flatMapCompletable { AuthManager().authorize(AuthRequest.forFirebase(it)) }
    }

    override fun sendSms(phone: String): Completable {
        // Only the code-sent and failure callbacks are passed, so a completed verification reaches
        // the no-op default and does not end this Completable.
        return Completable.create { emitter ->
            val callbacks = VerificationCallbacks(
                    onVerificationFailedCallback = {
                        emitter.onError(it)
                        this.verificationId = ""
                    },
                    onCodeSentCallback = { vId, _ ->
                        this.verificationId = vId
                        emitter.onComplete()
                    }
            )

            // A missing plus is added, e.g. "123456" becomes "+123456"; an already prefixed number
            // is kept as is.
            val fullPhoneNumber = if (phone.startsWith("+")) phone else "+${phone}"

            // The value from getTimerDuration is applied as seconds.
            PhoneAuthOptions.newBuilder(auth)
                    .setActivity(activity)
                    .setPhoneNumber(fullPhoneNumber)
                    .setTimeout(getTimerDuration(), TimeUnit.SECONDS)
                    .setCallbacks(callbacks)
                    .build()
                    .let(PhoneAuthProvider::verifyPhoneNumber)

        }
    }


}
