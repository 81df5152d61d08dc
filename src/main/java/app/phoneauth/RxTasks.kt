/*
 * Lets any Firebase Task be turned into a Single.
 */
package app.phoneauth

import io.reactivex.Single
import com.google.android.gms.tasks.Task

fun <T> Task<T>.toSingle(): Single<T> {
    // The factory returns this same task, so each subscriber adds a listener to it rather than
    // starting a new task.
    return RxFirebaseAuth.toSingle { this }
}
