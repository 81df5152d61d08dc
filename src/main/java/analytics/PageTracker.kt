/*
 * Declares the paging events a screen can report. Its companion wraps the current screen's tracker
 * in a BroadcastPageTracker, or returns null when that screen has no tracker.
 */
package analytics

import app.paging.getCurrentScreen

interface PageTracker {

    fun trackAskQuestionSubmit(currentItem: Int)

    fun trackProgramOpen(currentItem: Int)

    fun trackBannerClick(currentItem: Int)

    fun trackTabSelected(s: String, currentItem: Int)

    fun trackPageClose(currentItem: Int)

    fun trackOpenPage(currentItem: Int)

    companion object {

        fun createTracker(): PageTracker? {
            // Nothing is cached, so every call yields a new BroadcastPageTracker, and each one
            // sets the user id on the tracker again.
            val highestTracker = getCurrentScreen().tracker ?: return null

            return BroadcastPageTracker(highestTracker)
        }

        // The names callers reach the tracker by; each builds it anew, like createTracker.
        fun getInstance(): PageTracker? = createTracker()
        // @JvmName gives this getter the JVM name instanceValue, because its default name
        // getInstance would clash with the function above.
        val instance: PageTracker? @JvmName("instanceValue") get() = createTracker()
        val tracker: PageTracker? get() = createTracker()
    }

}
