/*
 * Adapts Firebase's verification callbacks to optional lambdas, so a caller such as sendSms passes
 * only the events it handles. Every lambda defaults to a no-op. When decorated is given, it
 * receives each event as well.
 */
package app.phoneauth

import com.google.firebase.FirebaseException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider

// Forwards every event to the decorated callbacks first, then to the matching lambda
class VerificationCallbacks(
        private val decorated: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null,
        private val onVerificationCompletedCallback: (PhoneAuthCredential) -> Unit = OnCompletedNoOp,
        private val onVerificationFailedCallback: (err: FirebaseException) -> Unit = OnFailedNoOp,
        private val onCodeSentCallback: (verificationId: String, forceResendingToken: PhoneAuthProvider.ForceResendingToken) -> Unit = OnCodeSentNoOp
): PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

    /**
     * Because decorated runs first, an exception it throws keeps onCodeSentCallback from running.
     */
    override fun onCodeSent(verificationId: String, forceResendingToken: PhoneAuthProvider.ForceResendingToken) {
        decorated?.onCodeSent(verificationId, forceResendingToken)
        onCodeSentCallback(verificationId, forceResendingToken)
    }

    /**
     * With no lambda supplied, completion is seen only by decorated.
     */
    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
        decorated?.onVerificationCompleted(credential)
        onVerificationCompletedCallback(credential)
    }

    /**
     * The error reaches decorated before the lambda, which then receives the same exception
     * object.
     */
    override fun onVerificationFailed(err: FirebaseException) {
        decorated?.onVerificationFailed(err)
        onVerificationFailedCallback(err)
    }

    /**
     * These private no-op defaults let callers leave out any lambda they do not need.
     */
    private object OnCompletedNoOp : (PhoneAuthCredential) -> Unit {
        override fun invoke(credential: PhoneAuthCredential) {}
    }

    private object OnFailedNoOp : (FirebaseException) -> Unit {
        override fun invoke(err: FirebaseException) {}
    }

    private object OnCodeSentNoOp : (String, PhoneAuthProvider.ForceResendingToken) -> Unit {
        override fun invoke(verificationId: String, forceResendingToken: PhoneAuthProvider.ForceResendingToken) {}
    }
}
