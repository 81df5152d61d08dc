/*
 * Adapts Firebase Task results to an RxJava Single for signIn and for the Task.toSingle extension.
 */
package app.phoneauth

import io.reactivex.Single
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.android.gms.tasks.Task

class RxFirebaseAuth(private val firebaseAuth: FirebaseAuth) {

    // Wraps firebase task as Single
    companion object {
        fun <T>toSingle(taskFactory: () -> Task<T>): Single<T> {
            // taskFactory is called inside create, so it runs on each subscription and not when
            // toSingle is called.
            return Single.create<T> { emitter ->
                taskFactory().addOnCompleteListener {
                    if (it.isSuccessful()) {
                        emitter.onSuccess(it.getResult()!!)
                    } else {
                        // A failed task without an exception, such as a cancelled one, is
                        // signalled as CancellationException; tryOnError drops the error if the
                        // subscriber has already disposed.
                        emitter.tryOnError(it.getException() ?: java.util.concurrent.CancellationException())
                    }
                }
            }
        }
    }

    fun signIn(credential: PhoneAuthCredential): Single<AuthResult>{
        return firebaseAuth.signInWithCredential(credential).toSingle()
    }
}
