package app.rx

import android.os.Looper
import b40.w_2
import f40.c_2

object MainThreadCheck {

    /**
     * Ensures that the observer is used on the main thread, otherwise reports an error to it
     * @return true if current thread is main thread
     */
    @JvmStatic
    fun ensureMainThread(observer: w_2<*>): Boolean {
        // Compares loopers, so a background thread that has its own looper still counts as off the
        // main thread.
        return if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.c(c_2.b())
            observer.a(IllegalStateException("Expected to be called on the main thread but was ${Thread.currentThread().name}"))
            false
        } else {
            true
        }
    }
}
