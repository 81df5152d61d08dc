/*
 * Tracks whether the whole process is in the foreground by observing ProcessLifecycleOwner, and
 * passes each transition on to registered listeners. getInstance creates one shared instance and
 * registers it as an observer. ON_STOP and ON_START then update the flags and call every listener,
 * logging listener exceptions instead of propagating them.
 */
package biz.i20.campuzcore.util

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.paging.getCurrentScreen
import logging.Logger
import java.util.concurrent.CopyOnWriteArrayList

class Foreground(private val app: Application) : LifecycleObserver {

    companion object {
        private val TAG = Foreground::class.java.name

        fun getInstance(): Foreground {
            return getInstance(getCurrentScreen().application)
        }

        private var instance: Foreground? = null

        fun getInstance(application: Application): Foreground {
            // Once an instance exists it is returned as is, so the application passed on later
            // calls is ignored and the observer is registered only once.
            if (instance != null) return instance!!

            instance = Foreground(application)
            // Adding an observer brings it up to the current lifecycle state, so if the process is
            // already started, onMoveToForeground runs during this call.
            ProcessLifecycleOwner.get().lifecycle.addObserver(instance!!)

            return instance!!
        }
    }

    /**
     * A copy-on-write list lets a listener add or remove listeners from inside a callback, because
     * each loop iterates over a snapshot.
     */
    private val listeners: MutableList<Listener> = CopyOnWriteArrayList()

    private var foreground = false
    private var wasInBackground = false

    interface Listener {
        fun onBecameForeground()
        fun onBecameBackground()
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    val isBackground: Boolean
        get() = !foreground

    val isForeground: Boolean get() = foreground

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        wasInBackground = true
        foreground = false
        Logger.info("went background")

        for (listener in listeners) {
            try {
                listener.onBecameBackground()
            } catch (exc: Exception) {
                Logger.error(exc, "Listener threw exception!")
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        foreground = true
        Logger.info("went foreground")

        // The launch-time ON_START sees wasInBackground false and notifies nobody. The flag is
        // never cleared, so after the first ON_STOP every later ON_START calls onBecameForeground
        // on each listener.
        if (!wasInBackground) return

        for (listener in listeners) {
            try {
                listener.onBecameForeground()
            } catch (exc: Exception) {
                Logger.error(exc, "Listener threw exception!")
            }
        }
    }
}
