package app.phoneauth

import b40.y_2
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import zw.g_2

class RxFirebaseAuth(private val firebaseAuth: FirebaseAuth) {

    // Wraps firebase task as Single
    companion object {
        /**
         * The factory is called only when the emitter lambda runs, not when toSingle itself is
         * called.
         */
        fun <T>toSingle(taskFactory: () -> g_2<T>): y_2<T> {
            return y_2.t { emitter ->
                taskFactory().c {
                    if (it.p()) {
                        emitter.d(it.l())
                        emitter.onComplete()
                    } else {
                        emitter.a(it.k())
                    }
                }
            }
        }
    }

    fun signIn(credential: PhoneAuthCredential): y_2<AuthResult>{
        // Relies on the task extension in RxTasks.kt.
        return firebaseAuth.signInWithCredential(credential).toSingle()
    }
}
