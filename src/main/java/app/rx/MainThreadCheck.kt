package app.rx

import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

object MainThreadCheck {

    /**
     * Ensures that the observer is used on the main thread, otherwise reports an error to it
     * @return true if current thread is main thread
     */
    @JvmStatic
    fun ensureMainThread(observer: Observer<*>): Boolean {
        // Compares loopers, so a background thread that has its own looper still counts as off the
        // main thread.
        return if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Disposables.empty())
            observer.onError(IllegalStateException("Expected to be called on the main thread but was ${Thread.currentThread().name}"))
            false
        } else {
            true
        }
    }
}
