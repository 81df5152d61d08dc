/*
 * Forwards Timber calls to Crashlytics, logging every message and recording exceptions only for
 * ERROR priority.
 */
package logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {
    private val crashlytics = FirebaseCrashlytics.getInstance()
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        crashlytics.log(message)
        // A given throwable wins; otherwise a non-blank message is wrapped in RuntimeException,
        // and a blank one records nothing.
        if (priority == Log.ERROR) {
            (t ?: if (message.isBlank()) null else message)
                ?.let { crashlytics.recordException(if (it is Throwable) it else RuntimeException(it.toString())) }
        }
    }
}
